/*
 * Keeps the app's single binding to RemoteService and tracks its state. bind, start and stop are
 * coroutine state machines: each saves its step in a resume frame and returns the suspended marker
 * whenever an awaited call suspends. bind and start take sessionLock and return the cached remote
 * when the state allows it. Otherwise they mark the state PENDING and call connect, which binds
 * the service, waits for its binder and stores remote and connection. unbind, release and the
 * disconnect callback clear remote and reset the state to STOP.
 */
package app.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import app.ipc.RemoteInterface;
import app.ipc.RemoteProxy;
import com.micat.app.service.RemoteService;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** The app's connection to RemoteService in the service process. */
public class ServiceBridge {
    public final Context context;
    public final MethodChannel methodChannel;
    /**
     * Serialises bind, start and stop, so only one of them checks and changes state at a time.
     * connect and unbind do not take the lock themselves.
     */
    public final Mutex sessionLock = MutexKt.Mutex(false);
    /**
     * Also written by the connection callback in connect, which resets it to STOP on a disconnect
     * without taking sessionLock.
     */
    public ServiceState state = ServiceState.STOP;
    /**
     * Null until connect finishes, and null again after unbind or a disconnect.
     */
    public RemoteInterface remote;
    /**
     * Kept so that unbind can pass the same ServiceConnection to unbindService.
     */
    public ServiceConnection connection;

    public ServiceBridge(Context context, MethodChannel methodChannel) {
        this.context = context;
        this.methodChannel = methodChannel;
    }

    /** The bound remote, connecting first unless it is bound already. */
    public final Object bind(Continuation completion) {
        BindContinuation frame;
        // A frame with the sign bit set is being resumed. The bit is cleared and the saved
        // stepIndex decides where to continue. Any other continuation gets a new frame.
        if (completion instanceof BindContinuation && (((BindContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (BindContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new BindContinuation(this, completion);
        }
        // Step 0 takes the lock. If lock suspends, the frame is resumed later with stepIndex 1 and
        // skips this block.
        if (frame.stepIndex == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.sessionLock = sessionLock;
            frame.stepIndex = 1;
            if (sessionLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // Read from the frame so that a resumed call unlocks the same mutex it locked.
        Mutex lock = frame.sessionLock;
        try {
            ResultKt.throwOnFailure(frame.result);
            if (frame.stepIndex == 1) {
                // When the switch map gives 1 for the current state, the remote already bound is
                // returned without connecting again. The finally block still unlocks.
                if (StartPendingStopSwitchMap.$SwitchMap$app$bridge$ServiceState[state.ordinal()] == 1) {
                    return remote;
                }
                // PENDING marks the state while connect waits for the binder.
                state = ServiceState.PENDING;
                frame.stepIndex = 2;
                if (connect(frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // Nulling lock stops the finally block from unlocking while connect is
                    // suspended. The mutex stays held across the suspension and is released when
                    // the frame resumes at step 2 and returns.
                    lock = null;
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
            // Reached directly when connect finished without suspending, or on resume at step 2.
            // Either way the state becomes START before the remote is returned.
            state = ServiceState.START;
            return remote;
        } finally {
            if (lock != null) {
                lock.unlock(null);
            }
        }
    }

    /** Starts RemoteService so that it outlives the binding, then connects as bind does. */
    public final Object start(Continuation completion) {
        StartContinuation frame;
        if (completion instanceof StartContinuation && (((StartContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (StartContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new StartContinuation(this, completion);
        }
        if (frame.stepIndex == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.sessionLock = sessionLock;
            frame.stepIndex = 1;
            if (sessionLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        Mutex lock = frame.sessionLock;
        try {
            ResultKt.throwOnFailure(frame.result);
            if (frame.stepIndex == 1) {
                // startService is issued on every start call before the state check, so a call
                // that finds a binding still starts the service.
                context.startService(new Intent(context, RemoteService.class));
                if (StartPendingStopSwitchMap.$SwitchMap$app$bridge$ServiceState[state.ordinal()] == 1) {
                    return remote;
                }
                state = ServiceState.PENDING;
                frame.stepIndex = 2;
                if (connect(frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    lock = null;
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
            state = ServiceState.START;
            return remote;
        } finally {
            if (lock != null) {
                lock.unlock(null);
            }
        }
    }

    /** Binds RemoteService and waits for it; its events go to Dart. */
    public final Object connect(Continuation completion) {
        ConnectContinuation frame;
        if (completion instanceof ConnectContinuation && (((ConnectContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (ConnectContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new ConnectContinuation(this, completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        // connect uses mask itself as its step label: 0 on the first call, and 1 once the wait for
        // the binder has begun.
        if (frame.mask == 0) {
            // onServiceConnected completes this with the IBinder. Awaiting it is how connect waits
            // for the asynchronous bind.
            CompletableDeferred serviceHandle = CompletableDeferredKt.CompletableDeferred((Job) null);
            frame.serviceHandle = serviceHandle;
            // The connection sits in a Ref held by the frame, so it survives the suspension and
            // can be copied into the field after resume.
            frame.connection = new Ref.ObjectRef();
            frame.connection.element = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    serviceHandle.complete(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // A disconnect clears remote and state without taking sessionLock.
                    remote = null;
                    state = ServiceState.STOP;
                }
            };
            // Set before bindService and the await, so a resumed frame skips this block and does
            // not create a second connection.
            frame.mask = 1;
            context.bindService(new Intent(context, RemoteService.class), (ServiceConnection) frame.connection.element, Context.BIND_AUTO_CREATE);
            // If the binder has already arrived, await returns it at once. Otherwise connect
            // suspends and is later resumed with the binder as its result.
            result = serviceHandle.await(frame);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        IBinder binder = (IBinder) result;
        connection = (ServiceConnection) frame.connection.element;
        // In the same process the binder carries the local object, which is used directly.
        // Otherwise a RemoteProxy wraps the binder for cross-process calls.
        IInterface local = binder.queryLocalInterface("com.micat.app.service.IRemoteInterface");
        if (local instanceof RemoteInterface) {
            remote = (RemoteInterface) local;
        } else {
            RemoteProxy proxy = new RemoteProxy();
            proxy.remote = binder;
            remote = proxy;
        }
        // Every event from the service is forwarded over methodChannel as the method event. Each
        // connect registers a new listener.
        remote.registerEventListener(new EventCallbackStub(new HashMap(), data -> {
            methodChannel.invokeMethod("event", data, new ErrorThrowingCallback());
            return Unit.INSTANCE;
        }));
        return remote;
    }

    /** Stops RemoteService unless it is stopped already. */
    public final Object stop(Continuation completion) {
        StopContinuation frame;
        if (completion instanceof StopContinuation && (((StopContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (StopContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new StopContinuation(this, completion);
        }
        if (frame.stepIndex == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.sessionLock = sessionLock;
            frame.stepIndex = 1;
            if (sessionLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // Unlike bind, stop always unlocks in finally, because nothing after the lock suspends.
        try {
            ResultKt.throwOnFailure(frame.result);
            // Only the states the switch map gives 1 or 2 for call stopService. Any other state
            // returns Unit at once. stop changes neither state nor the binding.
            switch (PendingStartStopSwitchMap.$SwitchMap$app$bridge$ServiceState[state.ordinal()]) {
                case 1:
                case 2:
                    context.stopService(new Intent(context, RemoteService.class));
                    break;
            }
            return Unit.INSTANCE;
        } finally {
            frame.sessionLock.unlock(null);
        }
    }

    /**
     * Runs without sessionLock and never suspends. A second call finds connection null and only
     * resets remote and state.
     */
    public final Object unbind(Continuation completion) {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        remote = null;
        state = ServiceState.STOP;
        return Unit.INSTANCE;
    }

    /** stop, then unbind. */
    public final Object release(Continuation completion) {
        ReleaseContinuation frame;
        if (completion instanceof ReleaseContinuation && (((ReleaseContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ReleaseContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReleaseContinuation(this, completion);
        }
        ResultKt.throwOnFailure(frame.result);
        // The label is set to 1 before stop is called, so if stop suspends, the resumed frame goes
        // straight to unbind.
        if (frame.label == 0) {
            frame.label = 1;
            if (stop(frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return unbind(frame);
    }

    /** The bound remote; before bind, an IllegalStateException. */
    public final RemoteInterface requireRemote() {
        if (remote == null) {
            throw new IllegalStateException("Service is not bound");
        }
        return remote;
    }
}

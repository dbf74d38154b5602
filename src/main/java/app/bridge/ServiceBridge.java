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
import java.util.HashMap;
import s2.G6;

/** The app's connection to RemoteService in the service process. */
public class ServiceBridge {
    public final Context context;
    public final U4.MethodChannel methodChannel;
    public final L5.a sessionLock = L5.d_2.a();
    public ServiceState state = ServiceState.STOP;
    public RemoteInterface remote;
    public ServiceConnection connection;

    public ServiceBridge(Context context, U4.MethodChannel methodChannel) {
        this.context = context;
        this.methodChannel = methodChannel;
    }

    /** The bound remote, connecting first unless it is bound already. */
    public final Object bind(l5.c_2 completion) {
        BindContinuation frame;
        if (completion instanceof BindContinuation && (((BindContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (BindContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new BindContinuation(this, completion);
        }
        if (frame.stepIndex == 0) {
            G6.b(frame.result);
            frame.sessionLock = sessionLock;
            frame.stepIndex = 1;
            if (sessionLock.lock(frame) == k5.a.COROUTINE_SUSPENDED) {
                return k5.a.COROUTINE_SUSPENDED;
            }
        }
        L5.a lock = frame.sessionLock;
        try {
            G6.b(frame.result);
            if (frame.stepIndex == 1) {
                if (StartPendingStopSwitchMap.$SwitchMap$app$bridge$ServiceState[state.ordinal()] == 1) {
                    return remote;
                }
                state = ServiceState.PENDING;
                frame.stepIndex = 2;
                if (connect(frame) == k5.a.COROUTINE_SUSPENDED) {
                    lock = null;
                    return k5.a.COROUTINE_SUSPENDED;
                }
            }
            state = ServiceState.START;
            return remote;
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
    }

    /** Starts RemoteService so that it outlives the binding, then connects as bind does. */
    public final Object start(l5.c_2 completion) {
        StartContinuation frame;
        if (completion instanceof StartContinuation && (((StartContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (StartContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new StartContinuation(this, completion);
        }
        if (frame.stepIndex == 0) {
            G6.b(frame.result);
            frame.sessionLock = sessionLock;
            frame.stepIndex = 1;
            if (sessionLock.lock(frame) == k5.a.COROUTINE_SUSPENDED) {
                return k5.a.COROUTINE_SUSPENDED;
            }
        }
        L5.a lock = frame.sessionLock;
        try {
            G6.b(frame.result);
            if (frame.stepIndex == 1) {
                context.startService(new Intent(context, RemoteService.class));
                if (StartPendingStopSwitchMap.$SwitchMap$app$bridge$ServiceState[state.ordinal()] == 1) {
                    return remote;
                }
                state = ServiceState.PENDING;
                frame.stepIndex = 2;
                if (connect(frame) == k5.a.COROUTINE_SUSPENDED) {
                    lock = null;
                    return k5.a.COROUTINE_SUSPENDED;
                }
            }
            state = ServiceState.START;
            return remote;
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }
    }

    /** Binds RemoteService and waits for it; its events go to Dart. */
    public final Object connect(l5.c_2 completion) {
        ConnectContinuation frame;
        if (completion instanceof ConnectContinuation && (((ConnectContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (ConnectContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new ConnectContinuation(this, completion);
        }
        Object result = frame.result;
        G6.b(result);
        if (frame.mask == 0) {
            D5.n_2 serviceHandle = new D5.n_2();
            frame.serviceHandle = serviceHandle;
            frame.channel = new t5.s_2();
            frame.channel.a = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    serviceHandle.complete(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    remote = null;
                    state = ServiceState.STOP;
                }
            };
            frame.mask = 1;
            context.bindService(new Intent(context, RemoteService.class), (ServiceConnection) frame.channel.a, Context.BIND_AUTO_CREATE);
            result = serviceHandle.await(frame);
            if (result == k5.a.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        IBinder binder = (IBinder) result;
        connection = (ServiceConnection) frame.channel.a;
        IInterface local = binder.queryLocalInterface("com.micat.app.service.IRemoteInterface");
        if (local instanceof RemoteInterface) {
            remote = (RemoteInterface) local;
        } else {
            RemoteProxy proxy = new RemoteProxy();
            proxy.remote = binder;
            remote = proxy;
        }
        remote.registerEventListener(new EventCallbackStub(new HashMap(), data -> {
            methodChannel.invokeMethod("event", data, new ErrorThrowingCallback());
            return g5.m_2.a;
        }));
        return remote;
    }

    /** Stops RemoteService unless it is stopped already. */
    public final Object stop(l5.c_2 completion) {
        StopContinuation frame;
        if (completion instanceof StopContinuation && (((StopContinuation) completion).mask & Integer.MIN_VALUE) != 0) {
            frame = (StopContinuation) completion;
            frame.mask -= Integer.MIN_VALUE;
        } else {
            frame = new StopContinuation(this, completion);
        }
        if (frame.stepIndex == 0) {
            G6.b(frame.result);
            frame.sessionLock = sessionLock;
            frame.stepIndex = 1;
            if (sessionLock.lock(frame) == k5.a.COROUTINE_SUSPENDED) {
                return k5.a.COROUTINE_SUSPENDED;
            }
        }
        try {
            G6.b(frame.result);
            switch (PendingStartStopSwitchMap.$SwitchMap$app$bridge$ServiceState[state.ordinal()]) {
                case 1:
                case 2:
                    context.stopService(new Intent(context, RemoteService.class));
                    break;
            }
            return g5.m_2.a;
        } finally {
            frame.sessionLock.unlock();
        }
    }

    public final Object unbind(l5.c_2 completion) {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        remote = null;
        state = ServiceState.STOP;
        return g5.m_2.a;
    }

    /** stop, then unbind. */
    public final Object release(l5.c_2 completion) {
        ReleaseContinuation frame;
        if (completion instanceof ReleaseContinuation && (((ReleaseContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ReleaseContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReleaseContinuation(this, completion);
        }
        G6.b(frame.result);
        if (frame.label == 0) {
            frame.label = 1;
            if (stop(frame) == k5.a.COROUTINE_SUSPENDED) {
                return k5.a.COROUTINE_SUSPENDED;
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

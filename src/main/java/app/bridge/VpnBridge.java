/*
 * Exposes the service binding as the operations the Dart side calls, each reaching the remote
 * through requireRemote. The plain calls run their body at once inside runCatching. startVpn,
 * stopVpn and readVersion build a CancellableContinuationImpl on their own resume frame and hand
 * it to a binder callback or a method-channel result. They then return its result, or the
 * suspended marker, through runCatching. close only runs the release inherited from ServiceBridge.
 */
package app.bridge;

import D5.z_2;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.micat.app.service.models.VpnOptions;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/** The calls that Dart makes; each but close returns a Result, failed while nothing is bound. */
public final class VpnBridge extends ServiceBridge {
    /**
     * Passed to VpnStartAction as the time the service process gets to report that it started,
     * 10000 ms.
     */
    public static final long START_TIMEOUT_MILLIS = 10000L;

    public VpnBridge(Context context, MethodChannel methodChannel) {
        super(context, methodChannel);
    }

    /** The core's answer to action goes to onAnswer. */
    public final Object prepare(String action, Function1 onAnswer, Continuation completion) {
        return runCatching(() -> {
            // Mode 0 chunk callback with its own empty buffer. Each prepare call registers a new
            // one.
            requireRemote().registerCallback(action, new ChunkCallbackStub(new ArrayList(), onAnswer, 0));
            return Unit.INSTANCE;
        });
    }

    /** Starts the core's session: its data goes to onData, and onStarted runs once it is set up. */
    public final Object configure(String init, String setup, Function1 onData, Function0 onStarted, Continuation completion) {
        // The coroutine is invoked with a null continuation and finishes at once. configure
        // therefore returns once startSession has been sent, not once onStarted runs.
        return runCatching(() -> new StartSessionCoroutine(requireRemote(), null, init, setup, new ArrayList(), onData, onStarted).invoke(null, null));
    }

    /** The start time of the started service, 0 when it did not start. */
    public final Object startVpn(VpnOptions options, Continuation completion) {
        VpnStartContinuation frame;
        if (completion instanceof VpnStartContinuation && (((VpnStartContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (VpnStartContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VpnStartContinuation(this, completion);
        }
        return runCatching(() -> {
            Object result = frame.result;
            if (frame.label == 0) {
                // Resume mode 1 makes the continuation cancellable. It resumes this frame when
                // ResultCallbackStub receives the start time.
                CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
                frame.label = 1;
                new VpnStartAction(requireRemote(), options, START_TIMEOUT_MILLIS).invoke(new ResultCallbackStub(continuation));
                // getResult returns the value if the callback has already answered, or else the
                // suspended marker, which runCatching passes up unchanged.
                result = continuation.getResult();
            }
            ResultKt.throwOnFailure(result);
            return result;
        });
    }

    /** Stops the service; the milliseconds it ran. */
    public final Object stopVpn(String reason, Continuation completion) {
        VpnStopContinuation frame;
        if (completion instanceof VpnStopContinuation && (((VpnStopContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (VpnStopContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VpnStopContinuation(this, completion);
        }
        return runCatching(() -> {
            Object result = frame.result;
            if (frame.label == 0) {
                // reason is logged only on the first pass. The resume frame re-enters with a null
                // reason but with label past 0.
                s4.Logger.log("stopVpn: " + reason);
                CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
                frame.label = 1;
                // On the remote side setResultCallback performs the stop. The value it answers
                // with is the uptime read before stopping.
                requireRemote().setResultCallback(new ResultCallbackStub(continuation));
                result = continuation.getResult();
            }
            ResultKt.throwOnFailure(result);
            return result;
        });
    }

    /** Switches the service process's log on or off. */
    public final Object queryStatus(boolean enabled, Continuation completion) {
        return runCatching(() -> new SetEnabledCoroutine(requireRemote(), null, enabled).invoke(null, null));
    }

    /** The milliseconds the service has run. */
    public final Object readStatus(Continuation completion) {
        // A synchronous binder call. Before bind, requireRemote's exception comes back as a
        // failure value.
        return runCatching(() -> requireRemote().getUptime());
    }

    /** Dart's answer to method (null for an error), failed when none comes within timeoutMillis. */
    public final Object readVersion(String method, long timeoutMillis, Continuation completion) {
        ReadVersionContinuation frame;
        if (completion instanceof ReadVersionContinuation && (((ReadVersionContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ReadVersionContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReadVersionContinuation(this, completion);
        }
        return runCatching(() -> {
            Object result = frame.result;
            if (frame.label == 0) {
                CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
                frame.label = 1;
                // After timeoutMillis the continuation is cancelled with a z_2 error. If Dart
                // answered first, cancelling the already resumed continuation has no effect.
                new Handler(Looper.getMainLooper()).postDelayed(() -> continuation.cancel(new z_2("No answer to " + method + " within " + timeoutMillis + " ms")), timeoutMillis);
                // ResumeResultCallback resumes the continuation with Dart's reply.
                methodChannel.invokeMethod(method, null, new ResumeResultCallback(continuation));
                result = continuation.getResult();
            }
            ResultKt.throwOnFailure(result);
            return result;
        });
    }

    public final Object close(Continuation completion) {
        CloseContinuation frame;
        if (completion instanceof CloseContinuation && (((CloseContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CloseContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CloseContinuation(this, completion);
        }
        ResultKt.throwOnFailure(frame.result);
        // The label is set to 1 before release, so a resumed frame returns Unit.
        if (frame.label == 0) {
            frame.label = 1;
            return release(frame);
        }
        return Unit.INSTANCE;
    }

    /**
     * Any Throwable, including the IllegalStateException from requireRemote, is returned as a
     * kotlin failure value instead of being rethrown.
     */
    private static Object runCatching(Callable<Object> block) {
        try {
            return block.call();
        } catch (Throwable e) {
            return ResultKt.createFailure(e);
        }
    }
}

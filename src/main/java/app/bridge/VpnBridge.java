package app.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.micat.app.service.models.VpnOptions;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import s2.G6;
import s5.l_2;

/** The calls that Dart makes; each but close returns a Result, failed while nothing is bound. */
public final class VpnBridge extends ServiceBridge {
    public static final long START_TIMEOUT_MILLIS = 10000L;

    public VpnBridge(Context context, U4.MethodChannel methodChannel) {
        super(context, methodChannel);
    }

    /** The core's answer to action goes to onAnswer. */
    public final Object prepare(String action, l_2 onAnswer, l5.c_2 completion) {
        return runCatching(() -> {
            requireRemote().registerCallback(action, new ChunkCallbackStub(new ArrayList(), onAnswer, 0));
            return g5.m_2.a;
        });
    }

    /** Starts the core's session: its data goes to onData, and onStarted runs once it is set up. */
    public final Object configure(String init, String setup, l_2 onData, s5.a onStarted, l5.c_2 completion) {
        return runCatching(() -> new StartVpnCoroutine(requireRemote(), null, init, setup, new ArrayList(), onData, onStarted).e(null, null));
    }

    /** The start time of the started service, 0 when it did not start. */
    public final Object startVpn(VpnOptions options, l5.c_2 completion) {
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
                D5.h_2 continuation = new D5.h_2(frame);
                frame.label = 1;
                new VpnStartAction(requireRemote(), options, START_TIMEOUT_MILLIS).g(new ResultCallbackStub(continuation));
                result = continuation.getResult();
            }
            G6.b(result);
            return result;
        });
    }

    /** Stops the service; the milliseconds it ran. */
    public final Object stopVpn(String reason, l5.c_2 completion) {
        StopContinuation2 frame;
        if (completion instanceof StopContinuation2 && (((StopContinuation2) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (StopContinuation2) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StopContinuation2(this, completion);
        }
        return runCatching(() -> {
            Object result = frame.result;
            if (frame.label == 0) {
                s4.Logger.log("stopVpn: " + reason);
                D5.h_2 continuation = new D5.h_2(frame);
                frame.label = 1;
                requireRemote().setResultCallback(new ResultCallbackStub(continuation));
                result = continuation.getResult();
            }
            G6.b(result);
            return result;
        });
    }

    /** Switches the service process's log on or off. */
    public final Object queryStatus(boolean enabled, l5.c_2 completion) {
        return runCatching(() -> new SetEnabledCoroutine(requireRemote(), null, enabled).e(null, null));
    }

    /** The milliseconds the service has run. */
    public final Object readStatus(l5.c_2 completion) {
        return runCatching(() -> requireRemote().getUptime());
    }

    /** Dart's answer to method (null for an error), failed when none comes within timeoutMillis. */
    public final Object readVersion(String method, long timeoutMillis, l5.c_2 completion) {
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
                D5.h_2 continuation = new D5.h_2(frame);
                frame.label = 1;
                new Handler(Looper.getMainLooper()).postDelayed(() -> continuation.resumeWith(new g5.g_2(new D5.z_2("No answer to " + method + " within " + timeoutMillis + " ms"))), timeoutMillis);
                methodChannel.invokeMethod(method, null, new ResumeResultCallback(continuation));
                result = continuation.getResult();
            }
            G6.b(result);
            return result;
        });
    }

    public final Object close(l5.c_2 completion) {
        CloseContinuation frame;
        if (completion instanceof CloseContinuation && (((CloseContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CloseContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CloseContinuation(this, completion);
        }
        G6.b(frame.result);
        if (frame.label == 0) {
            frame.label = 1;
            return release(frame);
        }
        return g5.m_2.a;
    }

    private static Object runCatching(Callable<Object> block) {
        try {
            return block.call();
        } catch (Throwable e) {
            return new g5.g_2(e);
        }
    }
}

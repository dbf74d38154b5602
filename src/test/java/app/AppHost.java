/*
 * Android's side of the tests. Robolectric creates each service, and each service's onBind binder
 * is registered so that bindService with an explicit Intent for that class connects in the same
 * process. await turns a suspend call in frame form into a blocking call on the test thread by
 * polling its outcome while it advances the main looper.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import app.ipc.VpnSharedState;
import com.micat.app.service.CommonService;
import com.micat.app.service.RemoteService;
import com.micat.app.service.VpnService;
import g5.h_2;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Android's part of the host: builds the three services and lets bindService reach them. */
public final class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final RemoteService remoteService = Robolectric.buildService(RemoteService.class).create().get();
    public final VpnService vpnService = Robolectric.buildService(VpnService.class).create().get();
    public final CommonService commonService = Robolectric.buildService(CommonService.class).create().get();

    public AppHost() {
        // The service process's state outlives a test in Robolectric's class loader.
        VpnSharedState.vpnState = null;
        // The listener and the log flag are static too, so each host starts with no listener and
        // logging off.
        s2.EventDispatcher.listener = null;
        s4.Logger.enabled = false;
        // onBind is called once per service, and that one binder answers every later bindService.
        register(RemoteService.class, remoteService.onBind(null));
        register(VpnService.class, vpnService.onBind(null));
        register(CommonService.class, commonService.onBind(null));
    }

    private void register(Class service, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** Runs a suspend call to its end, idling the main looper while it waits; a boxed result is unboxed. */
    public static Object await(Function<Continuation, Object> call) {
        // Starting at COROUTINE_SUSPENDED lets the loop tell "no answer yet" from an answer of
        // null.
        AtomicReference<Object> outcome = new AtomicReference<>(CoroutineSingletons.COROUTINE_SUSPENDED);
        Object result = call.apply(new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object obj) {
                // resumeWith may run on any thread, and the AtomicReference makes the value
                // visible to the polling loop.
                outcome.set(obj instanceof h_2 ? ((h_2) obj).a : obj);
            }
        });
        // At most 2000 rounds of 10 ms looper time plus 1 ms real wait, so about 2 s of real time.
        // A call still suspended after that returns COROUTINE_SUSPENDED.
        for (int i = 0; result == CoroutineSingletons.COROUTINE_SUSPENDED && i < 2000; i++) {
            // Idling the main looper runs posted callbacks, such as a service connection, that the
            // call may be waiting on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(1_000_000);
            result = outcome.get();
        }
        return result;
    }
}

/*
 * Tests VpnBridge against the in-process services from AppHost, using a MethodChannel whose dart
 * handler each test sets. The tests check that two binds share one connection and that every call
 * reaches RemoteService and returns its answer. They also check that a Dart error or a missing
 * handler for an event surfaces as an exception on the main looper, that calls before bind fail,
 * and that readVersion gives up after its limit.
 */
package app.bridge;

import static app.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import D5.z_2;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import app.AppHost;
import com.micat.app.service.RemoteService;
import com.micat.app.service.models.VpnOptions;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import shadows.ShadowVpnServiceBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class VpnBridgeTest {
    private AppHost host;
    private final MethodChannel channel = new MethodChannel();
    private VpnBridge bridge;
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        host = new AppHost();
        bridge = new VpnBridge(host.app, channel);
    }

    @Test
    public void bindConnectsOnceForTwoCallers() {
        Continuation collect = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object remote) {
                got.add(remote);
            }
        };
        // Neither bind resumes until the main looper delivers the connection, so both first return
        // COROUTINE_SUSPENDED.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, bridge.bind(collect));
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, bridge.bind(collect));
        shadowOf(Looper.getMainLooper()).idle();
        // Both waiters receive the same RemoteService binder while only one connection is bound.
        assertEquals(List.of(host.remoteService, host.remoteService), got);
        assertEquals(ServiceState.START, bridge.state);
        assertEquals(1, shadowOf(host.app).getBoundServiceConnections().size());
    }

    @Test
    public void eachCallReachesTheServiceAndReturnsItsAnswer() throws Exception {
        // Records each call Dart receives as "method arguments" in the same list as the core's
        // answers.
        channel.dart = (method, arguments, result) -> got.add(method + " " + arguments);
        await(bridge::start);
        // start asks for RemoteService to be started as a service.
        assertEquals(RemoteService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        assertEquals(Unit.INSTANCE, await(frame -> bridge.prepare("action", got::add, frame)));
        assertEquals(Unit.INSTANCE, await(frame -> bridge.configure("init", "setup", got::add, () -> got.add("started"), frame)));
        // The order is prepare's answer, then configure's setup answer, then the started callback.
        assertEquals(List.of("action", "setup", "started"), got);
        // The answer is the start time, which is positive once the VPN is up.
        long started = (Long) await(frame -> bridge.startVpn(new VpnOptions(true, "10.0.0.2/30", "10.0.0.1", null, List.of()), frame));
        assertTrue(started > 0);
        assertEquals(Unit.INSTANCE, await(frame -> bridge.queryStatus(true, frame)));
        // queryStatus(true) has switched the service log on.
        assertTrue(s4.Logger.enabled);
        // The 5 ms sleep makes stop's answer, an elapsed time in milliseconds, at least 5.
        Thread.sleep(5);
        assertTrue((Long) await(bridge::readStatus) > 0);
        assertTrue((Long) await(frame -> bridge.stopVpn("user", frame)) >= 5);
        // The VpnService binder does not handle code 1000 and sends SERVICE_DESTROYED in response,
        // which the bridge passes to Dart as the fourth recorded call.
        host.vpnService.onBind(null).transact(1000, android.os.Parcel.obtain(), null, 0);
        assertEquals("event SERVICE_DESTROYED", got.get(3));
        assertEquals(Unit.INSTANCE, await(bridge::close));
        // close drops the remote and unbinds, leaving no bound connection.
        assertEquals(ServiceState.STOP, bridge.state);
        assertNull(bridge.remote);
        assertTrue(shadowOf(host.app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void dartFailingAnEventThrows() throws Exception {
        await(bridge::start);
        Handler main = new Handler(Looper.getMainLooper());
        // Dart's reply is posted to the main looper, so the failure only shows when the looper is
        // idled.
        channel.dart = (method, arguments, result) -> main.post(() -> result.error("code", "message", null));
        host.vpnService.onBind(null).transact(1000, Parcel.obtain(), null, 0);
        // The error code and the message both reach the exception text.
        assertEquals("MethodChannel error: code - message", assertThrows(RuntimeException.class, shadowOf(Looper.getMainLooper())::idle).getMessage());
        channel.dart = (method, arguments, result) -> main.post(result::notImplemented);
        host.vpnService.onBind(null).transact(1000, Parcel.obtain(), null, 0);
        // notImplemented ends in a z_2 thrown on the looper.
        assertThrows(z_2.class, shadowOf(Looper.getMainLooper())::idle);
    }

    @Test
    public void aCallBeforeBindFails() {
        // Without a bind, the call resumes with a failure holding an IllegalStateException, which
        // await returns as it is.
        assertTrue(((Result.Failure) await(bridge::readStatus)).exception instanceof IllegalStateException);
    }

    @Test
    public void readVersionWaitsForDartAtMostTheLimit() {
        channel.dart = (method, arguments, result) -> result.success(method + " 1.0");
        // The reply is the method name followed by " 1.0".
        assertEquals("version 1.0", await(frame -> bridge.readVersion("version", 100, frame)));
        channel.dart = (method, arguments, result) -> result.error("code", "message", null);
        // A Dart error yields null instead of a failure.
        assertNull(await(frame -> bridge.readVersion("version", 100, frame)));
        channel.dart = (method, arguments, result) -> { };
        // With no reply at all, the call fails with z_2 after the 100 ms limit.
        assertTrue(((Result.Failure) await(frame -> bridge.readVersion("version", 100, frame))).exception instanceof z_2);
    }
}

/*
 * Tests RemoteService through RemoteProxy over the binder from AppHost, the way a client in
 * another process would reach it. The callbacks are the bridge's stubs: ChunkCallbackStub
 * reassembles chunked answers into the answers list, and ResultCallbackStub resumes a
 * CancellableContinuationImpl, so start and stop become blocking calls through AppHost.await. The
 * tests cover core answers and chunking, TUN settings and the notification, both access-control
 * modes, running without VpnService, a service that never binds, the destroyed event and the log
 * switch.
 */
package com.micat.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import app.AppHost;
import app.bridge.ChunkCallbackStub;
import app.bridge.EventCallbackStub;
import app.bridge.ResultCallbackStub;
import app.bridge.VoidCallbackStub;
import app.ipc.CallbackTask;
import app.ipc.RemoteProxy;
import app.ipc.VpnSharedState;
import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import shadows.ShadowVpnServiceBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class RemoteServiceTest {
    private AppHost host;
    private final RemoteProxy remote = new RemoteProxy();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        host = new AppHost();
        remote.remote = host.remoteService.onBind(null);
    }

    private ChunkCallbackStub collector(ArrayList chunks) {
        // Each collector adds whole answers to the shared answers list and keeps the raw chunks in
        // its own list.
        return new ChunkCallbackStub(chunks, answer -> answers.add(answer), 0);
    }

    /** Starts through the remote and waits for the answer, which it returns. */
    private long start(VpnOptions options, long timeoutMillis) {
        return (Long) AppHost.await(frame -> {
            CancellableContinuationImpl answer = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
            remote.startWithOptions(options, timeoutMillis, new ResultCallbackStub(answer));
            // getResult returns COROUTINE_SUSPENDED until the stub resumes the answer, and that is
            // the value await polls on.
            return answer.getResult();
        });
    }

    private long stop() {
        return (Long) AppHost.await(frame -> {
            CancellableContinuationImpl answer = new CancellableContinuationImpl(IntrinsicsKt.intercepted(frame), 1);
            // Registering a result callback is what triggers the stop here; the second stop in the
            // common-service test shows it answers 0 when nothing runs.
            remote.setResultCallback(new ResultCallbackStub(answer));
            return answer.getResult();
        });
    }

    @Test
    public void registerCallbackAndStartSessionSendTheCoresAnswers() {
        boolean[] done = {false};
        remote.registerCallback("action", collector(new ArrayList()));
        remote.startSession("init", "setup", collector(new ArrayList()), new VoidCallbackStub(() -> done[0] = true));
        // Each answer echoes its input: the action, then the setup string.
        assertEquals(List.of("action", "setup"), answers);
        assertTrue(done[0]);
    }

    @Test
    public void answersArriveWholeInChunks() {
        // Each "é" takes two UTF-8 bytes, so the answer is 2 × (CHUNK_SIZE + 7) bytes, which fills
        // two full chunks and a third of 14 bytes. A character may straddle a chunk boundary,
        // which joining before decoding handles.
        String big = "é".repeat(CallbackTask.CHUNK_SIZE + 7);
        ArrayList chunks = new ArrayList();
        remote.registerCallback(big, collector(chunks));
        ArrayList empty = new ArrayList();
        // An empty answer still arrives as a single chunk.
        remote.registerCallback("", collector(empty));
        assertEquals(List.of(big, ""), answers);
        assertEquals(3, chunks.size());
        assertEquals(1, empty.size());
    }

    @Test
    public void vpnStartsWithTheOptionsAndNotificationAndStops() throws Exception {
        remote.setNotification(new NotificationParams("Title", "Text", true));
        long started = start(new VpnOptions(true, "10.0.0.2/30", "10.0.0.1", s4.SelectionAction.ACCEPT_SELECTED, List.of("a.b")), 5000);
        // The answer to start is the recorded start time.
        assertEquals(VpnSharedState.startTime, started);
        ShadowVpnServiceBuilder tun = ShadowVpnServiceBuilder.last;
        assertEquals(List.of("10.0.0.2/30"), tun.addresses);
        assertEquals(List.of("0.0.0.0/0"), tun.routes);
        assertEquals(List.of("10.0.0.1"), tun.dnsServers);
        assertEquals(List.of("a.b"), tun.allowed);
        assertEquals(List.of(), tun.disallowed);
        // The notification set beforehand is the one shown when VpnService goes to the foreground.
        assertEquals("Title", shadowOf(shadowOf(host.vpnService).getLastForegroundNotification()).getContentTitle());
        // The 5 ms sleep makes the uptime positive and the stop's answer at least 5.
        Thread.sleep(5);
        assertTrue(remote.getUptime() > 0);
        assertTrue(stop() >= 5);
        // Uptime reads 0 once the VPN has stopped.
        assertEquals(0, remote.getUptime());
        assertNull(host.vpnService.tun);
        assertTrue(shadowOf(host.vpnService).isForegroundStopped());
    }

    @Test
    public void rejectSelectedKeepsThePackagesOut() {
        start(new VpnOptions(true, "10.0.0.2/30", "10.0.0.1", s4.SelectionAction.REJECT_SELECTED, List.of("a.b")), 5000);
        assertEquals(List.of(), ShadowVpnServiceBuilder.last.allowed);
        assertEquals(List.of("a.b"), ShadowVpnServiceBuilder.last.disallowed);
        stop();
    }

    @Test
    public void withoutEnableCommonServiceRuns() {
        // Cleared so that a builder appearing afterwards would show that VpnService was used.
        ShadowVpnServiceBuilder.last = null;
        assertTrue(start(new VpnOptions(false, "10.0.0.2/30", "10.0.0.1", null, List.of()), 5000) > 0);
        assertNotNull(shadowOf(host.commonService).getLastForegroundNotification());
        assertNull(ShadowVpnServiceBuilder.last);
        assertTrue(stop() >= 0);
        // A second stop while stopped answers 0.
        assertEquals(0, stop());
    }

    @Test
    public void aServiceThatNeverComesUpAnswersZeroAfterTheLimit() {
        // Binding VpnService is made to fail, so start waits out its 100 ms limit and answers 0.
        shadowOf(host.app).declareComponentUnbindable(new ComponentName(host.app, VpnService.class));
        assertEquals(0, start(new VpnOptions(true, "10.0.0.2/30", "10.0.0.1", null, List.of()), 100));
    }

    @Test
    public void unhandledTransactionSendsServiceDestroyed() throws Exception {
        remote.registerEventListener(new EventCallbackStub(new HashMap(), event -> answers.add(event)));
        IBinder binder = host.vpnService.onBind(null);
        // INTERFACE_TRANSACTION is handled and sends no event.
        assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(List.of(), answers);
        // An unhandled code returns false and fires SERVICE_DESTROYED to the registered listener.
        assertFalse(binder.transact(1000, Parcel.obtain(), Parcel.obtain(), 0));
        assertEquals(List.of("SERVICE_DESTROYED"), answers);
    }

    @Test
    public void setEnabledSwitchesTheLog() {
        remote.setEnabled(false);
        s4.Logger.log("hidden");
        remote.setEnabled(true);
        s4.Logger.log("shown");
        // Only the message logged while logging was enabled is kept.
        assertEquals(1, ShadowLog.getLogsForTag("Logger").size());
        assertEquals("shown", ShadowLog.getLogsForTag("Logger").get(0).msg);
    }
}

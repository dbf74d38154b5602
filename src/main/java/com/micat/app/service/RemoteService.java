/*
 * Implements the remote interface inside the service process, with RemoteStub turning binder calls
 * into these methods. Core requests go to core.Core with a CallbackLauncher per call. The VPN
 * lifecycle uses a second binding, to VpnService or CommonService, whose ServiceOperations are
 * kept in operations. startWithOptions and setResultCallback run those suspend operations with
 * startCoroutine on the unconfined context and answer through ResultInterface. VpnSharedState
 * holds the options, intent, start time and state shared by both sides.
 */
package com.micat.app.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import app.ipc.CallbackInterface;
import app.ipc.CallbackLauncher;
import app.ipc.CommonServiceBinder;
import app.ipc.EventInterface;
import app.ipc.RemoteInterface;
import app.ipc.RemoteStub;
import app.ipc.ResultInterface;
import app.ipc.ServiceOperations;
import app.ipc.VoidInterface;
import app.ipc.VpnServiceBinder;
import app.ipc.VpnSharedState;
import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import s2.EventDispatcher;

/** The service process's answer to the app: the receiving end of the remote interface. */
public final class RemoteService extends Service implements RemoteInterface, CoroutineScope {
    /**
     * Created with the instance, so onBind and asBinder always hand out the same binder.
     */
    public final RemoteStub binder = new RemoteStub(this);
    public ServiceConnection connection;
    /**
     * Non-null while a started service is bound. The stop path clears it before stopping, so a
     * second stop answers 0.
     */
    public ServiceOperations operations;

    /** Unconfined: a launched block starts at once on the calling thread. */
    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getUnconfined();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void registerCallback(String action, CallbackInterface callback) {
        // Mode 0 matches the mode 0 chunk stub that VpnBridge.prepare registers.
        core.Core.invokeAction(action, new CallbackLauncher(this, callback, 0));
    }

    @Override
    public void startSession(String init, String setup, CallbackInterface callback, VoidInterface done) {
        core.Core.setup(init, setup, new CallbackLauncher(this, callback, 1));
        // done is called right after Core.setup returns.
        done.onComplete();
    }

    @Override
    public void setNotification(NotificationParams notificationParams) {
        VpnSharedState.notificationParams.setValue(notificationParams);
    }

    /** Starts and binds the service that options ask for; result gets its start time, or 0 when it is not up in time. */
    @Override
    public void startWithOptions(VpnOptions vpnOptions, long timeoutMillis, ResultInterface result) {
        VpnSharedState.vpnOptions = vpnOptions;
        // options.enable picks VpnService, otherwise CommonService. The intent is kept for the
        // later stopService.
        VpnSharedState.startIntent = new Intent(this, vpnOptions.enable ? VpnService.class : CommonService.class);
        // Makes sure result is called only once: the timeout and the start completion race, and
        // whichever flips the flag first answers.
        AtomicBoolean answered = new AtomicBoolean();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (answered.compareAndSet(false, true)) {
                answer(result, 0L);
            }
        }, timeoutMillis);
        Continuation started = new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return getCoroutineContext();
            }

            @Override
            public void resumeWith(Object outcome) {
                s4.Logger.log("startVpn: " + outcome);
                if (answered.compareAndSet(false, true)) {
                    // A failed start answers 0. A successful one answers the startTime set by
                    // started, which is the earlier time if the service was already STARTED.
                    answer(result, outcome instanceof Result.Failure ? 0L : VpnSharedState.startTime);
                }
            }
        };
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder type shows which service answered, and each binder type carries its
                // ServiceOperations.
                operations = service instanceof VpnServiceBinder ? ((VpnServiceBinder) service).service : ((CommonServiceBinder) service).service;
                // startVpn begins on the calling thread in the unconfined context, and started
                // receives its outcome.
                ContinuationKt.startCoroutine(frame -> operations.startVpn(frame), started);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                operations = null;
            }
        };
        // Started as well as bound, so the service stays up when the binding ends, until
        // stopService.
        startService(VpnSharedState.startIntent);
        bindService(VpnSharedState.startIntent, connection, BIND_AUTO_CREATE);
    }

    /** The stop: result gets the milliseconds the service ran, 0 when nothing ran. */
    @Override
    public void setResultCallback(ResultInterface result) {
        // Uptime is read before stopping, because getUptime reads 0 once vpnState leaves STARTED.
        long ran = getUptime();
        ServiceOperations running = operations;
        if (running == null) {
            answer(result, 0L);
            return;
        }
        operations = null;
        // Once stopVpn completes, whether it succeeded or failed, the binding is dropped, the
        // service stopped and the earlier uptime sent.
        ContinuationKt.startCoroutine(frame -> running.stopVpn(frame), new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return getCoroutineContext();
            }

            @Override
            public void resumeWith(Object outcome) {
                s4.Logger.log("stopVpn: " + outcome);
                unbindService(connection);
                stopService(VpnSharedState.startIntent);
                answer(result, ran);
            }
        });
    }

    @Override
    public void registerEventListener(EventInterface eventInterface) {
        EventDispatcher.listener = eventInterface;
    }

    @Override
    public void setEnabled(boolean enabled) {
        s4.Logger.enabled = enabled;
    }

    @Override
    public long getUptime() {
        // In STARTED the uptime counts from startTime. Any other state reads 0.
        return VpnSharedState.vpnState == s4.VpnState.STARTED ? System.currentTimeMillis() - VpnSharedState.startTime : 0L;
    }

    /**
     * A RemoteException from the app side is logged and dropped, so answer never throws back into
     * its caller.
     */
    private static void answer(ResultInterface result, long value) {
        try {
            result.onResult(value);
        } catch (RemoteException e) {
            s4.Logger.log("RemoteService result " + e);
        }
    }
}

/*
 * Foreground service started in the service process when the options leave the TUN off.
 * RemoteService binds it and drives it through startVpn and stopVpn. Both methods take
 * VpnSharedState.stateLock and change vpnState only on a real transition, so a repeated start or
 * stop does nothing. started and stopped are static and take any Service. They update the shared
 * start time and state that RemoteService reads for its answers and uptime.
 */
package com.micat.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import app.ipc.CommonServiceBinder;
import app.ipc.CommonServiceStartContinuation;
import app.ipc.CommonServiceStopContinuation;
import app.ipc.ServiceOperations;
import app.ipc.VpnSharedState;
import com.micat.app.service.models.NotificationParams;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** The plain foreground service that runs when the options do not enable the TUN. */
public final class CommonService extends Service implements ServiceOperations {
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new CommonServiceBinder around this instance. RemoteService unwraps
        // it to reach the operations.
        return new CommonServiceBinder(this);
    }

    @Override
    public final Object startVpn(Continuation completion) {
        CommonServiceStartContinuation frame;
        if (completion instanceof CommonServiceStartContinuation && (((CommonServiceStartContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CommonServiceStartContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CommonServiceStartContinuation(this, completion);
        }
        ResultKt.throwOnFailure(frame.value);
        if (frame.label == 0) {
            frame.label = 1;
            // If the lock suspends, the frame resumes with label 1 and goes straight to the state
            // check.
            if (VpnSharedState.stateLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        try {
            // A second start while STARTED leaves startTime and the notification untouched.
            if (VpnSharedState.vpnState != s4.VpnState.STARTED) {
                started(this);
            }
            return Unit.INSTANCE;
        } finally {
            VpnSharedState.stateLock.unlock(null);
        }
    }

    @Override
    public final Object stopVpn(Continuation completion) {
        CommonServiceStopContinuation frame;
        if (completion instanceof CommonServiceStopContinuation && (((CommonServiceStopContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CommonServiceStopContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CommonServiceStopContinuation(this, completion);
        }
        ResultKt.throwOnFailure(frame.value);
        if (frame.label == 0) {
            frame.label = 1;
            if (VpnSharedState.stateLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        try {
            // Only a STARTED service is stopped. Otherwise the call just releases the lock.
            if (VpnSharedState.vpnState == s4.VpnState.STARTED) {
                stopped(this);
            }
            return Unit.INSTANCE;
        } finally {
            VpnSharedState.stateLock.unlock(null);
        }
    }

    /** Marks the process started now and shows the foreground notification. */
    static void started(Service service) {
        // startTime is set before the notification, so setWhen and the chronometer count from the
        // same instant that getUptime measures from.
        VpnSharedState.startTime = System.currentTimeMillis();
        VpnSharedState.vpnState = s4.VpnState.STARTED;
        // Reads the value RemoteService.setNotification last stored.
        NotificationParams params = (NotificationParams) VpnSharedState.notificationParams.getValue();
        // Runs on every start, so the channel named service exists before the notification refers
        // to it.
        service.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("service", "Service", NotificationManager.IMPORTANCE_LOW));
        service.startForeground(1, new Notification.Builder(service, "service")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(params.title)
                .setContentText(params.content)
                .setOngoing(true)
                .setWhen(VpnSharedState.startTime)
                .setUsesChronometer(params.showUptime)
                .build());
    }

    static void stopped(Service service) {
        VpnSharedState.vpnState = s4.VpnState.STOPPED;
        // Removes the notification along with the foreground status. startTime keeps its value,
        // but getUptime reads 0 once vpnState is STOPPED.
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}

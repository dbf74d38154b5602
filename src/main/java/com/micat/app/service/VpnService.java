/*
 * Brings the device TUN up and down for the service process. Binding hands out a VpnServiceBinder
 * over this service. startVpn and stopVpn each take VpnSharedState.stateLock before reading
 * vpnState, so a start and a stop never interleave, and the finally releases the lock on every way
 * out. Both are suspend functions in frame form: they return COROUTINE_SUSPENDED while the lock is
 * busy and are re-entered with the same frame once it is held.
 */
package com.micat.app.service;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import app.ipc.ActionSwitchMap;
import app.ipc.ServiceOperations;
import app.ipc.VpnServiceBinder;
import app.ipc.VpnSharedState;
import app.ipc.VpnStartContinuation;
import app.ipc.VpnStopContinuation;
import com.micat.app.service.models.VpnOptions;
import java.io.IOException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

/** Runs the TUN that VpnSharedState.vpnOptions describes. */
public final class VpnService extends android.net.VpnService implements ServiceOperations {
    /**
     * The established interface; set by a successful startVpn and cleared by stopVpn.
     */
    public ParcelFileDescriptor tun;

    @Override
    public IBinder onBind(Intent intent) {
        return new VpnServiceBinder(this);
    }

    @Override
    public final Object startVpn(Continuation completion) {
        VpnStartContinuation frame;
        // A frame whose label has the sign bit set is this same call being resumed, so the bit is
        // cleared and the frame reused; any other continuation gets a fresh frame that wraps it as
        // the caller.
        if (completion instanceof VpnStartContinuation && (((VpnStartContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (VpnStartContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VpnStartContinuation(this, completion);
        }
        // Rethrows a failure delivered on resumption, such as a cancelled wait for the lock.
        ResultKt.throwOnFailure(frame.value);
        if (frame.label == 0) {
            // Label 1 is recorded before locking so that a resumed call skips straight to the try
            // with the lock already held.
            frame.label = 1;
            if (VpnSharedState.stateLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        try {
            if (VpnSharedState.vpnState != s4.VpnState.STARTED) {
                VpnOptions options = VpnSharedState.vpnOptions;
                String[] cidr = options.address.split("/");
                Builder builder = new Builder().addAddress(cidr[0], Integer.parseInt(cidr[1])).addRoute("0.0.0.0", 0).addDnsServer(options.dns);
                if (options.accessControl != null) {
                    for (String packageName : options.packages) {
                        try {
                            // accessControl is fixed for the whole loop, so every package goes the
                            // same way: ACCEPT_SELECTED adds allowed apps and REJECT_SELECTED adds
                            // disallowed ones, as the tests assert.
                            switch (ActionSwitchMap.$EnumSwitchMapping$0[options.accessControl.ordinal()]) {
                                case 1:
                                    builder.addAllowedApplication(packageName);
                                    break;
                                case 2:
                                    builder.addDisallowedApplication(packageName);
                                    break;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // An uninstalled package is logged and skipped, so the rest of the
                            // list still applies.
                            s4.Logger.log("VpnService skips " + packageName);
                        }
                    }
                }
                tun = builder.establish();
                // establish() returns null when the app is not prepared for VPN, and this turns
                // that into a NullPointerException; the finally still unlocks.
                Intrinsics.checkNotNull(tun, "establish()");
                CommonService.started(this);
            }
            return Unit.INSTANCE;
        } finally {
            VpnSharedState.stateLock.unlock(null);
        }
    }

    @Override
    public final Object stopVpn(Continuation completion) {
        VpnStopContinuation frame;
        if (completion instanceof VpnStopContinuation && (((VpnStopContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (VpnStopContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VpnStopContinuation(this, completion);
        }
        ResultKt.throwOnFailure(frame.value);
        if (frame.label == 0) {
            frame.label = 1;
            if (VpnSharedState.stateLock.lock(null, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        try {
            if (VpnSharedState.vpnState == s4.VpnState.STARTED) {
                try {
                    // A failing close is only logged, and the stop is still reported.
                    tun.close();
                } catch (IOException e) {
                    s4.Logger.log("VpnService close " + e);
                }
                tun = null;
                CommonService.stopped(this);
            }
            return Unit.INSTANCE;
        } finally {
            VpnSharedState.stateLock.unlock(null);
        }
    }
}

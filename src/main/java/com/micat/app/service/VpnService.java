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

/** Runs the TUN that VpnSharedState.vpnOptions describes. */
public final class VpnService extends android.net.VpnService implements ServiceOperations {
    public ParcelFileDescriptor tun;

    @Override
    public IBinder onBind(Intent intent) {
        return new VpnServiceBinder(this);
    }

    @Override
    public final Object startVpn(l5.c_2 completion) {
        VpnStartContinuation frame;
        if (completion instanceof VpnStartContinuation && (((VpnStartContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (VpnStartContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VpnStartContinuation(this, completion);
        }
        s2.G6.b(frame.value);
        if (frame.label == 0) {
            frame.label = 1;
            if (VpnSharedState.stateScope.lock(frame) == k5.a.COROUTINE_SUSPENDED) {
                return k5.a.COROUTINE_SUSPENDED;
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
                            switch (ActionSwitchMap.$EnumSwitchMapping$0[options.accessControl.ordinal()]) {
                                case 1:
                                    builder.addAllowedApplication(packageName);
                                    break;
                                case 2:
                                    builder.addDisallowedApplication(packageName);
                                    break;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            s4.Logger.log("VpnService skips " + packageName);
                        }
                    }
                }
                tun = builder.establish();
                t5.j_2.d(tun, "establish()");
                CommonService.started(this);
            }
            return g5.m_2.a;
        } finally {
            VpnSharedState.stateScope.unlock();
        }
    }

    @Override
    public final Object stopVpn(l5.c_2 completion) {
        VpnStopContinuation frame;
        if (completion instanceof VpnStopContinuation && (((VpnStopContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (VpnStopContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new VpnStopContinuation(this, completion);
        }
        s2.G6.b(frame.value);
        if (frame.label == 0) {
            frame.label = 1;
            if (VpnSharedState.stateScope.lock(frame) == k5.a.COROUTINE_SUSPENDED) {
                return k5.a.COROUTINE_SUSPENDED;
            }
        }
        try {
            if (VpnSharedState.vpnState == s4.VpnState.STARTED) {
                try {
                    tun.close();
                } catch (IOException e) {
                    s4.Logger.log("VpnService close " + e);
                }
                tun = null;
                CommonService.stopped(this);
            }
            return g5.m_2.a;
        } finally {
            VpnSharedState.stateScope.unlock();
        }
    }
}

/*
 * Binder wrapping a VpnService that passes every transaction to Binder's default handling.
 * Whenever that handling reports a code as unhandled, it logs and dispatches a service-destroyed
 * event.
 */
package app.ipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import com.micat.app.service.VpnService;
import kotlin.jvm.internal.Intrinsics;
import s2.EventDispatcher;

public final class VpnServiceBinder extends Binder {
    public final VpnService service;

    public VpnServiceBinder(VpnService vpnService) {
        this.service = vpnService;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Binder's default handles only its built-in codes, such as interface and dump
            // queries. Any other code returns false and fires the destroyed event.
            boolean handled = super.onTransact(code, data, reply, flags);
            if (!handled) {
                s4.Logger.log("VpnService disconnected");
                s4.Logger.log("Service destroy");
                EventDispatcher.dispatch(s4.ServiceEvent.SERVICE_DESTROYED);
            }
            return handled;
        } catch (RemoteException e) {
            s4.Logger.log("VpnService onTransact " + e);
            return false;
        }
    }
}

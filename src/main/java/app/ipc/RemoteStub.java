package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;

/**
 * Receiving end of the remote interface: codes 1 to 8 read their arguments in RemoteProxy's order
 * and call service, which is also what queryLocalInterface gives in its own process.
 */
public final class RemoteStub extends Binder {
    public final RemoteInterface service;

    public RemoteStub(RemoteInterface service) {
        this.service = service;
        attachInterface(service, "com.micat.app.service.IRemoteInterface");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
            parcel.enforceInterface("com.micat.app.service.IRemoteInterface");
        }
        switch (i) {
            case 1:
                service.registerCallback(parcel.readString(), callback(parcel.readStrongBinder()));
                break;
            case 2:
                service.startSession(parcel.readString(), parcel.readString(), callback(parcel.readStrongBinder()), done(parcel.readStrongBinder()));
                break;
            case 3:
                service.setNotification(parcel.readInt() != 0 ? NotificationParams.CREATOR.createFromParcel(parcel) : null);
                break;
            case 4:
                service.startWithOptions(parcel.readInt() != 0 ? VpnOptions.CREATOR.createFromParcel(parcel) : null, parcel.readLong(), result(parcel.readStrongBinder()));
                break;
            case 5:
                service.setResultCallback(result(parcel.readStrongBinder()));
                break;
            case 6:
                service.registerEventListener(event(parcel.readStrongBinder()));
                break;
            case 7:
                service.setEnabled(parcel.readInt() != 0);
                break;
            case 8:
                long uptime = service.getUptime();
                parcel2.writeNoException();
                parcel2.writeLong(uptime);
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                parcel2.writeString("com.micat.app.service.IRemoteInterface");
                return true;
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
        parcel2.writeNoException();
        return true;
    }

    // Each incoming binder is the local object where there is one, else its proxy.
    private static CallbackInterface callback(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface("com.micat.app.service.ICallbackInterface");
        if (binder == null || local instanceof CallbackInterface) {
            return (CallbackInterface) local;
        }
        CallbackProxy proxy = new CallbackProxy();
        proxy.remote = binder;
        return proxy;
    }

    private static VoidInterface done(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface("com.micat.app.service.IVoidInterface");
        if (binder == null || local instanceof VoidInterface) {
            return (VoidInterface) local;
        }
        VoidProxy proxy = new VoidProxy();
        proxy.remote = binder;
        return proxy;
    }

    private static ResultInterface result(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface("com.micat.app.service.IResultInterface");
        if (binder == null || local instanceof ResultInterface) {
            return (ResultInterface) local;
        }
        ResultProxy proxy = new ResultProxy();
        proxy.remote = binder;
        return proxy;
    }

    private static EventInterface event(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface("com.micat.app.service.IEventInterface");
        if (binder == null || local instanceof EventInterface) {
            return (EventInterface) local;
        }
        EventProxy proxy = new EventProxy();
        proxy.remote = binder;
        return proxy;
    }
}

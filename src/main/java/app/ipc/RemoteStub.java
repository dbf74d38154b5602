/*
 * Unpacks incoming binder transactions for the remote interface and dispatches them to the wrapped
 * service. attachInterface makes queryLocalInterface return service to callers in the same
 * process, so they skip the parcels. Each code reads its arguments in a fixed order and turns
 * callback binders into interface objects through the four helpers. It then writes the
 * no-exception header into reply, and only code 8 also writes a value.
 */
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
        // Registers service under the interface descriptor that callers look up with
        // queryLocalInterface.
        attachInterface(service, "com.micat.app.service.IRemoteInterface");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Call codes must carry the descriptor the caller wrote. On a mismatch, enforceInterface
        // throws before anything is dispatched.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.micat.app.service.IRemoteInterface");
        }
        switch (code) {
            case 1:
                service.registerCallback(data.readString(), callback(data.readStrongBinder()));
                break;
            case 2:
                service.startSession(data.readString(), data.readString(), callback(data.readStrongBinder()), done(data.readStrongBinder()));
                break;
            case 3:
                // A leading nonzero int means a parcelled NotificationParams follows. Zero passes
                // null.
                service.setNotification(data.readInt() != 0 ? NotificationParams.CREATOR.createFromParcel(data) : null);
                break;
            case 4:
                // Reads the options flag and parcel, then the timeout long, then the result
                // binder, in the order the writer used.
                service.startWithOptions(data.readInt() != 0 ? VpnOptions.CREATOR.createFromParcel(data) : null, data.readLong(), result(data.readStrongBinder()));
                break;
            case 5:
                service.setResultCallback(result(data.readStrongBinder()));
                break;
            case 6:
                service.registerEventListener(event(data.readStrongBinder()));
                break;
            case 7:
                service.setEnabled(data.readInt() != 0);
                break;
            case 8:
                // Code 8 is the only call that returns a value, written after the no-exception
                // header.
                long uptime = service.getUptime();
                reply.writeNoException();
                reply.writeLong(uptime);
                return true;
            // INTERFACE_TRANSACTION answers with the descriptor and is outside the checked call
            // range.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.micat.app.service.IRemoteInterface");
                return true;
            // Unknown codes fall back to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    // Each incoming binder is the local object where there is one, else its proxy.
    private static CallbackInterface callback(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface("com.micat.app.service.ICallbackInterface");
        // A null binder gives a null argument, and a local object is returned as it is. Only a
        // foreign binder gets a new proxy.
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

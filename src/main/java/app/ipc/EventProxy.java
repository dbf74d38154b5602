/*
 * Client-side proxy that packs an id, a byte chunk, a last flag and an acknowledgement binder into
 * a parcel and sends it one-way at code 1.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventProxy implements EventInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void sendEvent(String id, byte[] bytes, boolean isLast, AckInterface ackInterface) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.micat.app.service.IEventInterface");
            // Parcels carry no field names, so the order is fixed: token, id, bytes, the flag as
            // an int, then the acknowledgement binder.
            data.writeString(id);
            data.writeByteArray(bytes);
            data.writeInt(isLast ? 1 : 0);
            data.writeStrongInterface(ackInterface);
            // The call is one-way with a null reply, so exceptions thrown inside the receiving
            // method are not reported back to this caller.
            this.remote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}

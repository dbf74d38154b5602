/*
 * Client-side proxy that packs a byte chunk, a last flag and an acknowledgement binder into a
 * parcel and sends it to a remote callback.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy implements CallbackInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void notifyCallback(byte[] bytes, boolean isLast, AckInterface ackInterface) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.micat.app.service.ICallbackInterface");
            data.writeByteArray(bytes);
            // The flag travels as an int, 1 for true and 0 for false.
            data.writeInt(isLast ? 1 : 0);
            data.writeStrongInterface(ackInterface);
            // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply parcel is
            // used. The peer answers only through the acknowledgement object.
            this.remote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}

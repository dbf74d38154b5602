/*
 * Client-side proxy that sends an acknowledgement over the binder in remote. remote must be set
 * before acknowledge is called.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AckProxy implements AckInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void acknowledge() throws RemoteException {
        // The parcel is recycled in finally, even when transact throws.
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.micat.app.service.IAckInterface");
            // One-way call whose only payload is the interface token.
            this.remote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}

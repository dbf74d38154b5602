/*
 * Client-side proxy that sends a long result one-way to a remote listener at code 1.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultProxy implements ResultInterface {
    public IBinder remote;

    @Override
    public final void onResult(long result) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.micat.app.service.IResultInterface");
            data.writeLong(result);
            // FLAG_ONEWAY means there is no reply parcel, nothing is read back, and a
            // RemoteException propagates to the caller as declared.
            this.remote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}

/*
 * Client-side proxy that sends a completion notice with no arguments one-way to a remote object at
 * code 1.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class VoidProxy implements VoidInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onComplete() {
        try {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IVoidInterface");
                // Only the interface token is written; the one-way flag makes the call return
                // without a reply parcel.
                this.remote.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked because onComplete declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Binder receiver for a completion signal that carries no arguments. Call 1 from the remote side
 * reaches onComplete, which runs the stored callback if there is one.
 */
package app.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.ipc.VoidInterface;
import kotlin.jvm.functions.Function0;

public final class VoidCallbackStub extends Binder implements VoidInterface {

    /**
     * May be null, in which case completion is received and ignored.
     */
    public final Function0 callback;

    public VoidCallbackStub(Function0 callback) {
        super();
        this.callback = callback;
        attachInterface(this, "com.micat.app.service.IVoidInterface");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // app.ipc.VoidInterface
    public void onComplete() {
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes must carry the interface token; enforceInterface throws on a
        // mismatch.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.micat.app.service.IVoidInterface");
        }
        // Answers a descriptor query with the name attached in the constructor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.micat.app.service.IVoidInterface");
            return true;
        }
        // Call 1 reads no arguments and writes no reply.
        if (code == 1) {
            onComplete();
            return true;
        }
        // Any other code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}

/*
 * Binder receiver that delivers one long result from a remote service into a suspended coroutine.
 * onTransact reads the long carried by call 1, and onResult resumes the stored continuation with
 * it.
 */
package app.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.ipc.ResultInterface;
import kotlinx.coroutines.CancellableContinuation;

public final class ResultCallbackStub extends Binder implements ResultInterface {
    /**
     * Belongs to one waiting call. Once that call is resumed or cancelled, isActive turns false,
     * so a late or repeated result is dropped.
     */
    public final CancellableContinuation continuation;

    public ResultCallbackStub(CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
        attachInterface(this, "com.micat.app.service.IResultInterface");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes must carry the interface token; enforceInterface throws on a
        // mismatch.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.micat.app.service.IResultInterface");
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.micat.app.service.IResultInterface");
            return true;
        } else {
            // Call 1 carries a single long and writes no reply.
            if (code == 1) {
                onResult(data.readLong());
                return true;
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    @Override // app.ipc.ResultInterface
    public void onResult(long result) {
        // Resumes only when isActive() returns true.
        if (continuation.isActive()) {
            // The long is boxed because resumeWith takes the result as an Object.
            continuation.resumeWith(Long.valueOf(result));
        }
    }
}

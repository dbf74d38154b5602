/*
 * Local Binder object that a peer calls to acknowledge, which resumes a waiting coroutine.
 * onTransact checks the interface token for application call codes and answers descriptor queries.
 * It routes code 1 to acknowledge, which resumes the stored continuation with Unit as its result.
 * Other codes go to Binder's default handling.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class AckStub extends Binder implements AckInterface {
    public final CancellableContinuation continuation;
    public final int mode;

    public AckStub(CancellableContinuation continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
        // Registers this object under the descriptor, so queryLocalInterface in the same process
        // returns it directly instead of a proxy.
        attachInterface(this, "com.micat.app.service.IAckInterface");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void acknowledge() {
        // Each mode value resumes the continuation the same way, with Unit as the successful
        // result.
        switch (this.mode) {
            case 0:
                this.continuation.resumeWith(Unit.INSTANCE);
                break;
            case 1:
                this.continuation.resumeWith(Unit.INSTANCE);
                break;
            default:
                this.continuation.resumeWith(Unit.INSTANCE);
                break;
        }
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only application call codes carry the token; enforceInterface reads it and throws
        // SecurityException when it does not match.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.micat.app.service.IAckInterface");
        }
        // INTERFACE_TRANSACTION: report the interface descriptor
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.micat.app.service.IAckInterface");
            return true;
        }
        // Code 1 is the only call this stub implements; any other code falls to Binder's default
        // handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        acknowledge();
        return true;
    }
}

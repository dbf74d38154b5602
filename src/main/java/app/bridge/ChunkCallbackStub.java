/*
 * Binder-side receiver for a byte payload that arrives in pieces. onTransact unpacks each incoming
 * call 1 into a chunk, a last flag and an optional ack binder. notifyCallback appends the chunk to
 * the shared list, acknowledges it, and on the last chunk hands the joined bytes to the callback.
 * Both mode values run the same steps.
 */
package app.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import app.ipc.AckInterface;
import app.ipc.AckProxy;
import app.ipc.CallbackInterface;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import s2.Chunks;

public final class ChunkCallbackStub extends Binder implements CallbackInterface {
    public final Function1 callback;
    /**
     * Receives chunks in arrival order. The list comes from the caller and is never cleared here,
     * so it keeps every chunk received through this stub.
     */
    public final ArrayList chunks;
    /**
     * Selects a branch in the constructor and in notifyCallback, though both branches do the same
     * work.
     */
    public final int mode;

    public ChunkCallbackStub(ArrayList chunks, Function1 callback, int mode) {
        super();
        this.mode = mode;
        if (mode == 0) {
            this.chunks = chunks;
            this.callback = callback;
            attachInterface(this, "com.micat.app.service.ICallbackInterface");
            return;
        }
        this.chunks = chunks;
        this.callback = callback;
        attachInterface(this, "com.micat.app.service.ICallbackInterface");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in the user call range must carry the interface token; enforceInterface
        // throws if it does not match. System codes such as INTERFACE_TRANSACTION skip the check.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.micat.app.service.ICallbackInterface");
        }
        // Answers a descriptor query with the same name attached in the constructor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.micat.app.service.ICallbackInterface");
            return true;
        }
        // Call 1 reads its arguments in a fixed order that the sender must match: byte array, then
        // an int flag where nonzero means last, then the ack binder, which may be null.
        if (code == 1) {
            byte[] payload = data.createByteArray();
            boolean isLast = data.readInt() != 0;
            IBinder strongBinder = data.readStrongBinder();
            // Use the in-process ack object if there is one, else wrap the remote binder
            AckInterface ack;
            if (strongBinder == null) {
                ack = null;
            } else {
                IInterface local = strongBinder.queryLocalInterface("com.micat.app.service.IAckInterface");
                if (local != null && local instanceof AckInterface) {
                    ack = (AckInterface) local;
                } else {
                    AckProxy proxy = new AckProxy();
                    proxy.remote = strongBinder;
                    ack = proxy;
                }
            }
            notifyCallback(payload, isLast, ack);
            return true;
        }
        // Any other code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override // app.ipc.CallbackInterface
    public void notifyCallback(byte[] data, boolean isLast, AckInterface ack) throws RemoteException {
        if (this.mode == 0) {
            // A null chunk is stored as an empty array, so the joined list holds no null entries.
            if (data == null) {
                data = new byte[0];
            }
            ArrayList chunkList = this.chunks;
            chunkList.add(data);
            // Every chunk, the last one included, is acknowledged before any callback work starts.
            if (ack != null) {
                ack.acknowledge();
            }
            // Only the last chunk triggers the callback. For example, chunks of 3 and 2 bytes
            // arrive with isLast false and then true: the list holds both, and Chunks.join
            // receives that two-entry list.
            if (isLast) {
                // With a null callback the chunks are only collected.
                if (callback != null) {
                    callback.invoke(Chunks.join(chunkList));
                    return;
                }
                return;
            }
            return;
        }
        if (data == null) {
            data = new byte[0];
        }
        ArrayList chunkList = this.chunks;
        chunkList.add(data);
        if (ack != null) {
            ack.acknowledge();
        }
        if (isLast) {
            if (callback != null) {
                callback.invoke(Chunks.join(chunkList));
            }
        }
    }
}

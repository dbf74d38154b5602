/*
 * Binder receiver for events streamed in pieces under a string id. onTransact unpacks call 1 into
 * id, chunk, last flag and optional ack. sendEvent buffers the chunk in the shared map under that
 * id and acknowledges it. On the last chunk it passes the joined bytes to the callback and drops
 * that id's buffer. Several ids can be in progress at once because each keeps its own list.
 */
package app.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import app.ipc.AckInterface;
import app.ipc.AckProxy;
import app.ipc.EventInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import s2.Chunks;

public final class EventCallbackStub extends Binder implements EventInterface {
    /**
     * Maps an id to its chunk list. An entry exists from the id's first chunk until its last one
     * has been handled.
     */
    public final HashMap pendingChunks;
    public final Function1 callback;

    public EventCallbackStub(HashMap pendingChunks, Function1 callback) {
        super();
        this.pendingChunks = pendingChunks;
        this.callback = callback;
        attachInterface(this, "com.micat.app.service.IEventInterface");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // app.ipc.EventInterface
    public void sendEvent(String id, byte[] data, boolean isLast, AckInterface ack) throws RemoteException {
        // A null id read from the parcel fails here, before anything is stored.
        Intrinsics.checkNotNullParameter(id, "id");
        // Creates the list on an id's first chunk. Later chunks with the same id append to it.
        if (this.pendingChunks.get(id) == null) {
            this.pendingChunks.put(id, new ArrayList());
        }
        List<byte[]> list = (List) this.pendingChunks.get(id);
        if (list != null) {
            // Null chunks become empty arrays, so the join never sees a null entry.
            if (data == null) {
                data = new byte[0];
            }
            list.add(data);
        }
        // Each chunk is acknowledged before any callback work starts.
        if (ack != null) {
            ack.acknowledge();
        }
        // Example: id "a" receives two chunks, the second with isLast true. The callback gets
        // Chunks.join of both entries, and the map entry for "a" is removed, so a later chunk with
        // id "a" starts a new list.
        if (isLast) {
            List collected = (List) this.pendingChunks.get(id);
            this.callback.invoke(collected != null ? Chunks.join(collected) : null);
            // Removal happens after the callback, so if the callback throws, the id's chunks stay
            // in the map.
            this.pendingChunks.remove(id);
        }
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes must carry the interface token; enforceInterface throws on a
        // mismatch.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.micat.app.service.IEventInterface");
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.micat.app.service.IEventInterface");
            return true;
        }
        // Call 1 reads a string id, a byte array, an int flag where nonzero means last, and the
        // ack binder, in that order.
        if (code == 1) {
            String id = data.readString();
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
            sendEvent(id, payload, isLast, ack);
            return true;
        }
        // Any other code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}

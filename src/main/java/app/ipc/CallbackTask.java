package app.ipc;

import android.os.RemoteException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Block that sends data as UTF-8 to callback in chunks, each with its own AckStub, and sends the
 * next chunk only after the last one was acknowledged. Empty data is one empty last chunk.
 */
public final class CallbackTask extends l5.i {
    public static final int CHUNK_SIZE = 65536;
    public final String data;
    public final CallbackInterface callback;
    public final int mode;
    public byte[] bytes;
    public int offset;
    public int label;

    public CallbackTask(String data, CallbackInterface callback, j5.c_2 completion, int mode) {
        super(2, completion);
        this.data = data;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final Object e(Object obj, Object continuation) throws RemoteException {
        return ((CallbackTask) j((j5.c_2) continuation, obj)).m(g5.m_2.a);
    }

    @Override
    public final j5.c_2 j(j5.c_2 continuation, Object obj) {
        return new CallbackTask(data, callback, continuation, mode);
    }

    @Override
    public final Object m(Object obj) throws RemoteException {
        s2.G6.b(obj);
        if (label == 0) {
            bytes = data.getBytes(StandardCharsets.UTF_8);
            label = 1;
        } else if (offset == bytes.length) {
            return g5.m_2.a;
        }
        do {
            int end = Math.min(offset + CHUNK_SIZE, bytes.length);
            D5.h_2 ack = new D5.h_2(this);
            callback.notifyCallback(Arrays.copyOfRange(bytes, offset, end), end == bytes.length, new AckStub(ack, mode));
            offset = end;
            Object acked = ack.getResult();
            if (acked == k5.a.COROUTINE_SUSPENDED) {
                return acked;
            }
        } while (offset < bytes.length);
        return g5.m_2.a;
    }
}

/*
 * Suspend block that streams a string through a CallbackInterface, one UTF-8 chunk per call. Its
 * state survives suspensions in bytes, offset and label. Label 0 encodes the data once. Each
 * resume after an acknowledgement continues from offset until the whole array has been sent.
 */
package app.ipc;

import android.os.RemoteException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Block that sends data as UTF-8 to callback in chunks, each with its own AckStub, and sends the
 * next chunk only after the last one was acknowledged. Empty data is one empty last chunk.
 */
public final class CallbackTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * At most 65536 bytes per chunk. A 150000-byte string goes out as 65536, 65536 and 18928
     * bytes, and only the last is flagged final.
     */
    public static final int CHUNK_SIZE = 65536;
    public final String data;
    public final CallbackInterface callback;
    public final int mode;
    public byte[] bytes;
    public int offset;
    public int label;

    public CallbackTask(String data, CallbackInterface callback, Continuation completion, int mode) {
        super(2, completion);
        this.data = data;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CallbackTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallbackTask(data, callback, continuation, mode);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (label == 0) {
            bytes = data.getBytes(StandardCharsets.UTF_8);
            label = 1;
        } else if (offset == bytes.length) {
            return Unit.INSTANCE;
        }
        do {
            // end equal to bytes.length marks the last chunk. For empty data, end is 0 on the
            // first pass, so a single empty final chunk is sent.
            int end = Math.min(offset + CHUNK_SIZE, bytes.length);
            CancellableContinuationImpl ack = new CancellableContinuationImpl(IntrinsicsKt.intercepted(this), 1);
            try {
                callback.notifyCallback(Arrays.copyOfRange(bytes, offset, end), end == bytes.length, new AckStub(ack, mode));
            } catch (RemoteException e) {
                // A failed binder call ends the task with a RuntimeException.
                throw new RuntimeException(e);
            }
            // offset moves on before the wait, so a resume after the acknowledgement starts at the
            // next chunk. A resume at the end returns Unit.
            offset = end;
            Object acked = ack.getResult();
            if (acked == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return acked;
            }
        } while (offset < bytes.length);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend block that forwards a session start to the remote. invoke makes a copy through create,
 * bound to the given continuation, and runs its invokeSuspend at once. invokeSuspend calls
 * startSession a single time and finishes without suspending. VpnBridge.configure runs the block
 * directly with null arguments.
 */
package app.bridge;

import app.ipc.RemoteInterface;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Block that starts a remote session. Every copy made by create shares the same chunks list and
 * callbacks.
 */
public final class StartSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object service;
    public final String init;
    public final String setup;
    public final ArrayList chunks;
    public final Function1 dataCallback;
    public final Function0 doneCallback;
    /**
     * The arity 2 passed to super matches the two-argument shape of invoke.
     */
    public StartSessionCoroutine(Object service, Continuation continuation, String init, String setup, ArrayList chunks, Function1 dataCallback, Function0 doneCallback) {
        super(2, continuation);
        this.service = service;
        this.init = init;
        this.setup = setup;
        this.chunks = chunks;
        this.dataCallback = dataCallback;
        this.doneCallback = doneCallback;
    }
    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs it at once.
        return ((StartSessionCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartSessionCoroutine(service, continuation, init, setup, chunks, dataCallback, doneCallback);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // service is held as Object and cast here, so a value that is not a RemoteInterface fails
        // with ClassCastException.
        RemoteInterface remote = (RemoteInterface) service;
        // Chunks go to a mode 1 ChunkCallbackStub and completion to a VoidCallbackStub. The call
        // returns without waiting for either.
        remote.startSession(init, setup, new ChunkCallbackStub(chunks, dataCallback, 1), new VoidCallbackStub(doneCallback));
        return Unit.INSTANCE;
    }
}

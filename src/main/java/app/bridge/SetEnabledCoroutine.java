/*
 * Suspend block that casts its captured service to RemoteInterface and calls setEnabled with the
 * captured flag. It never suspends, so it finishes on its first run.
 */
package app.bridge;

import app.ipc.RemoteInterface;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Block that forwards one setEnabled call to the remote service and returns Unit.
 */
public final class SetEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object service;
    public final boolean enabled;
    public SetEnabledCoroutine(Object service, Continuation continuation, boolean enabled) {
        // Arity 2 matches Function2: the incoming object and the continuation.
        super(2, continuation);
        this.service = service;
        this.enabled = enabled;
    }
    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a new copy bound to the given continuation and runs it at once, with Unit as the
        // starting value.
        return ((SetEnabledCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same service and flag; only the continuation changes.
        return new SetEnabledCoroutine(service, continuation, enabled);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the service is touched. A
        // service that is not a RemoteInterface throws ClassCastException next.
        ResultKt.throwOnFailure(obj);
        ((RemoteInterface) service).setEnabled(enabled);
        return Unit.INSTANCE;
    }
}

package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import s2.s7;

/**
 * Resume frame for s7.b. The sign bit in label flags re-entry.
 */
public final class ShellCommandContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return s7.b(null, null, this);
    }
    public ShellCommandContinuation(Continuation continuation) {
        super(continuation);
    }
}

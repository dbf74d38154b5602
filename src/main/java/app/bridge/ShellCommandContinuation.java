/*
 * Each resume stores the delivered value in result and calls FileTasks.runShell again with this
 * frame, passing null for both other arguments, so runShell can continue from its saved label.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import s2.FileTasks;

/**
 * Resume frame for FileTasks.runShell. The sign bit in label flags re-entry.
 */
public final class ShellCommandContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileTasks.runShell(null, null, this);
    }
    public ShellCommandContinuation(Continuation continuation) {
        super(continuation);
    }
}

package app.bridge;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import s2.FileTasks;

/**
 * Resume frame for FileTasks.copy. file is kept across suspension, and a resume may throw IOException.
 */
public final class FileCopyContinuation extends ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileTasks.copy(null, null, this);
    }
    public FileCopyContinuation(Continuation continuation) {
        super(continuation);
    }
}

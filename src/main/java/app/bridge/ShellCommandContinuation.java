package app.bridge;

import l5.c_2;
import s2.s7;

/**
 * Resume frame for s7.b. The sign bit in label flags re-entry.
 */
public final class ShellCommandContinuation extends c_2 {
    public Object result;
    public int label;
    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return s7.b(null, null, this);
    }
    public ShellCommandContinuation(j5.c_2 continuation) {
        super(continuation);
    }
}

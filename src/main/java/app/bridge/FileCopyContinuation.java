package app.bridge;

import java.io.File;
import java.io.IOException;
import l5.c_2;
import s2.s7;

/**
 * Resume frame for s7.a. file is kept across suspension, and a resume may throw IOException.
 */
public final class FileCopyContinuation extends c_2 {
    public File file;
    public Object result;
    public int label;
    @Override
    public final Object m(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return s7.a(null, null, this);
    }
    public FileCopyContinuation(j5.c_2 continuation) {
        super(continuation);
    }
}

/*
 * Thin subclass that passes all seven constructor arguments unchanged to its superclass.
 */
package app.ipc;

public final class SuspendFunctionImpl extends t5.i implements s5.r_2 {
    public SuspendFunctionImpl(int i, Object obj, Class cls, String str, String str2, int i10, int i11) {
        super(i, obj, cls, str, str2, i10, i11);
    }
}

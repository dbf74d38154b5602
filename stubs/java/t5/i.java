/*
 * The constructor ignores every argument and keeps no state.
 */
package t5;

/** Stand-in for Kotlin's FunctionReferenceImpl; nothing calls the reference that extends it. */
public abstract class i {
    public i(int arity, Object receiver, Class owner, String name, String signature, int flags, int i11) {
    }
}

/*
 * Keeps one object unchanged in field a.
 */
package g5;

/** Stand-in for Kotlin's boxed Result: holds a value or a failed Result. */
public final class h_2 {
    public final Object a;

    public h_2(Object obj) {
        this.a = obj;
    }
}

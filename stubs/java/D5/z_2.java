/*
 * Plain unchecked exception that only passes its message on.
 */
package D5;

/** Stand-in for a kotlinx.coroutines exception that carries a message. */
public final class z_2 extends IllegalStateException {
    public z_2(String message) {
        super(message);
    }
}

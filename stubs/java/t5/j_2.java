package t5;

/** Stand-in for Kotlin's Intrinsics null checks. */
public final class j_2 {
    public static void e(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void d(Object obj, String expression) {
        if (obj == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}

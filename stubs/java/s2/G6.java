package s2;

/** Stand-in for Kotlin's ResultKt.throwOnFailure: throws the Throwable of a failed result. */
public final class G6 {
    public static void b(Object obj) {
        if (obj instanceof g5.g_2) {
            throw G6.<RuntimeException>sneakyThrow(((g5.g_2) obj).a);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package g5;

/** Stand-in for Kotlin's Result.Failure: a failed result that carries its Throwable. */
public final class g_2 {
    public final Throwable a;

    public g_2(Throwable exception) {
        this.a = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + a + ")";
    }
}

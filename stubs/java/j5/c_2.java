package j5;

/** Stand-in for Kotlin's Continuation: receives the outcome of a suspended call. */
public interface c_2 {
    void resumeWith(Object obj);
}

package k5;

/** Stand-in for Kotlin's CoroutineSingletons: the marker a suspended call returns. */
public enum a {
    COROUTINE_SUSPENDED
}

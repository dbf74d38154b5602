package s5;

/** Stand-in for Kotlin's Function0. */
public interface a {
    Object c();
}

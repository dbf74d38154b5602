package s5;

/** Stand-in for Kotlin's Function1. */
public interface l_2 {
    Object g(Object obj);
}

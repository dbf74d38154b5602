package s5;

/** Stand-in for Kotlin's Function2; a suspend block takes its completion as the second argument. */
public interface p_2 {
    Object e(Object obj, Object obj2) throws Exception;
}

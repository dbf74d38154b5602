package s5;

/** Stand-in for Kotlin's KFunction marker. */
public interface r_2 {
}

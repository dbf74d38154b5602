package u;

/** Stand-in for the string concatenation helper of Kotlin's compiled templates. */
public final class s_2 {
    public static String c(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}

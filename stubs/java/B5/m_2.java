package B5;

/** Stand-in for Kotlin's String.startsWith. */
public final class m_2 {
    public static boolean f(String str, String prefix) {
        return str.startsWith(prefix);
    }
}

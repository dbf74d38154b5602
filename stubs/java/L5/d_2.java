package L5;

/** Stand-in for kotlinx.coroutines' Mutex() factory. */
public final class d_2 {
    public static c_2 a() {
        return new c_2();
    }
}

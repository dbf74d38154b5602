package G5;

/** Stand-in for kotlinx.coroutines' MutableStateFlow(value) factory. */
public final class H_2 {
    public static G_2 a(Object value) {
        return new G_2(value);
    }
}

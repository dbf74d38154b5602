package G5;

/** Stand-in for kotlinx.coroutines' MutableStateFlow: a value read and replaced in place. */
public final class G_2 {
    private volatile Object value;

    G_2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

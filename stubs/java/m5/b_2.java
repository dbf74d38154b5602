package m5;

import java.util.AbstractList;

/** Stand-in for Kotlin's EnumEntriesList: a list over the enum's values. */
public final class b_2<E> extends AbstractList<E> implements a<E> {
    private final E[] values;

    public b_2(E[] values) {
        this.values = values;
    }

    @Override
    public E get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}

package m5;

import java.util.List;

/** Stand-in for Kotlin's EnumEntries: the list of an enum's values. */
public interface a<E> extends List<E> {
}

package t5;

/** Stand-in for Kotlin's Ref.ObjectRef: one mutable slot shared with a lambda. */
public final class s_2 {
    public Object a;
}

/*
 * Lookup table from SelectionAction ordinals to case numbers: 1 for ACCEPT_SELECTED and 2 for
 * REJECT_SELECTED.
 */
package app.ipc;

public abstract class ActionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[s4.SelectionAction.values().length];
        // If a constant is absent at run time, NoSuchFieldError is swallowed and its slot stays 0,
        // which matches no case.
        try {
            mapping[s4.SelectionAction.ACCEPT_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[s4.SelectionAction.REJECT_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

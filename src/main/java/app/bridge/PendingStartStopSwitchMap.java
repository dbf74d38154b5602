/*
 * Maps each ServiceState ordinal to a switch case number: PENDING to 1, START to 2 and STOP to 3.
 * The catch blocks skip any constant missing at run time, leaving its slot at 0.
 */
package app.bridge;

public abstract class PendingStartStopSwitchMap {
    public static final int[] $SwitchMap$app$bridge$ServiceState;

    static {
        int[] ordinals = new int[ServiceState.values().length];
        try {
            ordinals[ServiceState.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ServiceState.START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ServiceState.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$bridge$ServiceState = ordinals;
    }
}

/*
 * Three lifecycle states of the service. The switch-map classes number them by name, not by
 * declaration order.
 */
package app.bridge;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceState {
    START,
    PENDING,
    STOP;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

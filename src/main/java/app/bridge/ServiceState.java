package app.bridge;

import m5.a;
import m5.b_2;

/**
 * Ordinals follow declaration order. The switch maps look constants up by name, so they do not
 * depend on this order.
 */
public enum ServiceState {
    START,
    PENDING,
    STOP;
    private static final a entries = new b_2(values());
}

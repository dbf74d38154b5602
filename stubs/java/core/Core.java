/*
 * Echoes the action, or the setup text with init ignored, synchronously.
 */
package core;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the native proxy core that the real service process loads: it answers an action
 * with the action text and a setup with the setup text.
 */
public final class Core {
    public static void invokeAction(String action, Function1 onAnswer) {
        onAnswer.invoke(action);
    }

    public static void setup(String init, String setup, Function1 onAnswer) {
        onAnswer.invoke(setup);
    }
}

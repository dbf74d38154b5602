package core;

/**
 * Stand-in for the native proxy core that the real service process loads: it answers an action
 * with the action text and a setup with the setup text.
 */
public final class Core {
    public static void invokeAction(String action, s5.l_2 onAnswer) {
        onAnswer.g(action);
    }

    public static void setup(String init, String setup, s5.l_2 onAnswer) {
        onAnswer.g(setup);
    }
}

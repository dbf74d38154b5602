package l5;

/** Stand-in for Kotlin's SuspendLambda: a suspend block that j copies onto a completion. */
public abstract class i extends c_2 implements s5.p_2 {
    public i(int arity, j5.c_2 completion) {
        super(completion);
    }

    public abstract j5.c_2 j(j5.c_2 completion, Object obj);
}

package l5;

/**
 * Stand-in for Kotlin's ContinuationImpl, a suspend function's frame. resumeWith runs m and, unless
 * it suspends again, resumes the completion with the outcome; a throw becomes a failed result.
 */
public abstract class c_2 implements j5.c_2 {
    public final j5.c_2 completion;

    public c_2(j5.c_2 completion) {
        this.completion = completion;
    }

    public abstract Object m(Object obj) throws Exception;

    @Override
    public void resumeWith(Object obj) {
        Object outcome;
        try {
            outcome = m(obj);
            if (outcome == k5.a.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            outcome = new g5.g_2(e);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}

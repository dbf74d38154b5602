package D5;

/** Stand-in for kotlinx.coroutines' launch: runs the block at once on the calling thread. */
public final class A_2 {
    public static void m(w_2 scope, Object context, s5.p_2 block, int i) {
        j5.c_2 job = outcome -> {
            if (outcome instanceof g5.g_2) {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ((g5.g_2) outcome).a);
            }
        };
        try {
            Object outcome = block.e(scope, job);
            if (outcome != k5.a.COROUTINE_SUSPENDED) {
                job.resumeWith(outcome);
            }
        } catch (Throwable e) {
            job.resumeWith(new g5.g_2(e));
        }
    }
}

package D5;

/**
 * Stand-in for kotlinx.coroutines' CancellableContinuation. The frame that made it calls
 * getResult: the value when it was resumed already, else COROUTINE_SUSPENDED, and the frame is
 * resumed later. Only the first resume counts.
 */
public final class h_2 implements j5.c_2 {
    private static final Object ACTIVE = new Object();
    private final j5.c_2 frame;
    private Object state = ACTIVE;
    private boolean suspended;

    public h_2(j5.c_2 frame) {
        this.frame = frame;
    }

    public synchronized boolean x() {
        return state == ACTIVE;
    }

    public synchronized Object getResult() {
        suspended = state == ACTIVE;
        return suspended ? k5.a.COROUTINE_SUSPENDED : state;
    }

    @Override
    public void resumeWith(Object obj) {
        synchronized (this) {
            if (state != ACTIVE) {
                return;
            }
            state = obj;
            if (!suspended) {
                return;
            }
        }
        frame.resumeWith(obj);
    }
}

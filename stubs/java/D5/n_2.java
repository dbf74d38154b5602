package D5;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for kotlinx.coroutines' CompletableDeferred: completed once, awaited from frames. */
public final class n_2 {
    private final List<j5.c_2> waiters = new ArrayList<>();
    private Object value;
    private boolean completed;

    public void complete(Object obj) {
        List<j5.c_2> resumed;
        synchronized (this) {
            if (completed) {
                return;
            }
            value = obj;
            completed = true;
            resumed = new ArrayList<>(waiters);
        }
        for (j5.c_2 waiter : resumed) {
            waiter.resumeWith(obj);
        }
    }

    /** The value when completed, else COROUTINE_SUSPENDED, and frame is resumed with it later. */
    public synchronized Object await(j5.c_2 frame) {
        if (completed) {
            return value;
        }
        waiters.add(frame);
        return k5.a.COROUTINE_SUSPENDED;
    }
}

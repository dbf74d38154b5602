package L5;

import java.util.ArrayDeque;

/** Stand-in for kotlinx.coroutines' MutexImpl: waiters take the lock in the order they asked. */
public final class c_2 implements a {
    private final ArrayDeque<j5.c_2> waiters = new ArrayDeque<>();
    private boolean locked;

    @Override
    public synchronized Object lock(j5.c_2 frame) {
        if (!locked) {
            locked = true;
            return g5.m_2.a;
        }
        waiters.add(frame);
        return k5.a.COROUTINE_SUSPENDED;
    }

    @Override
    public void unlock() {
        j5.c_2 next;
        synchronized (this) {
            next = waiters.poll();
            locked = next != null;
        }
        if (next != null) {
            next.resumeWith(g5.m_2.a);
        }
    }
}

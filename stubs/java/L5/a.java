package L5;

/** Stand-in for kotlinx.coroutines' Mutex. */
public interface a {
    /** Unit when taken at once, else COROUTINE_SUSPENDED, and frame is resumed once it holds it. */
    Object lock(j5.c_2 frame);

    void unlock();
}

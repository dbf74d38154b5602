package D5;

/** Stand-in for kotlinx.coroutines' CoroutineScope (a marker). */
public interface w_2 {
}

/*
 * Events that EventDispatcher sends to the listener by name.
 */
package s4;

public enum ServiceEvent {
    SERVICE_DESTROYED
}

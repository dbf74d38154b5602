package app.ipc;

/**
 * Both take the completion to resume when done and return Object.
 */
public interface ServiceOperations {
    Object startVpn(l5.c_2 completion);
    Object stopVpn(l5.c_2 completion);
}

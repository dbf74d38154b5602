/*
 * Start and stop operations in continuation-passing form, each returning an Object result.
 */
package app.ipc;

import kotlin.coroutines.Continuation;

public interface ServiceOperations {
    Object startVpn(Continuation completion);
    Object stopVpn(Continuation completion);
}

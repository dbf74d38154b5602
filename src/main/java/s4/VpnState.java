/*
 * startVpn acts only when the state is not STARTED, and stopVpn only when it is STARTED.
 */
package s4;

/** Run state of the service process, kept in VpnSharedState.vpnState. */
public enum VpnState {
    STARTED,
    STOPPED
}

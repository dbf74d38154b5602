/*
 * Whether VpnOptions.packages names the only apps let in or the apps kept out.
 */
package s4;

public enum SelectionAction {
    ACCEPT_SELECTED,
    REJECT_SELECTED
}

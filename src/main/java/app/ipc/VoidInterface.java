/*
 * Binder contract with one completion notice that takes no arguments.
 */
package app.ipc;

import android.os.IInterface;

public interface VoidInterface extends IInterface {
    void onComplete();
}

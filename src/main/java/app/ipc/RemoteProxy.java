/*
 * Client-side proxy that turns each RemoteInterface call into a synchronous Binder transaction on
 * the remote object. Each call method writes the interface token and then its arguments in a fixed
 * order. It transacts with flags 0, so the caller blocks until the reply arrives, then calls
 * readException so that a failure on the service side is rethrown here. Both parcels are recycled
 * in finally on every path. A RemoteException is rethrown unchecked through sneakyThrow, because
 * the interface methods declare none.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.micat.app.service.models.NotificationParams;
import com.micat.app.service.models.VpnOptions;

public final class RemoteProxy implements RemoteInterface {
    /**
     * Binder of the remote service; it must be set before any call, or transact throws
     * NullPointerException.
     */
    public IBinder remote;

    @Override
    public final void setResultCallback(ResultInterface resultInterface) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                data.writeStrongInterface(resultInterface);
                // Code 5 selects this method on the service side; each method here uses a distinct
                // code from 1 to 8.
                this.remote.transact(5, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply, so remote
                // failures reach the caller as local throws.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            // sneakyThrow never returns, so this throw never runs; it only ends the block for
            // Java's flow analysis.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final long getUptime() {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                // Code 8 sends only the token; the uptime comes back as a long after the exception
                // header.
                this.remote.transact(8, data, reply, 0);
                reply.readException();
                // The value is read before the finally block recycles the reply parcel.
                return reply.readLong();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                // Booleans travel as ints, 1 for true and 0 for false.
                data.writeInt(enabled ? 1 : 0);
                this.remote.transact(7, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void setNotification(NotificationParams notificationParams) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                // A 1 marker is written before the parcelable, or a lone 0 marker for null, so the
                // reader can tell an absent value from a present one.
                if (notificationParams != null) {
                    data.writeInt(1);
                    notificationParams.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                this.remote.transact(3, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void registerCallback(String action, CallbackInterface callbackInterface) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                data.writeString(action);
                // Sends the callback as a binder; writeStrongInterface writes a null binder when
                // the argument is null.
                data.writeStrongInterface(callbackInterface);
                this.remote.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void registerEventListener(EventInterface eventInterface) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                data.writeStrongInterface(eventInterface);
                this.remote.transact(6, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void startSession(String init, String setup, CallbackInterface callbackInterface, VoidInterface voidInterface) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                // Parcels carry no field names, so the two strings and the two binders must stay
                // in this order.
                data.writeString(init);
                data.writeString(setup);
                data.writeStrongInterface(callbackInterface);
                data.writeStrongInterface(voidInterface);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void startWithOptions(VpnOptions vpnOptions, long timeoutMillis, ResultInterface resultInterface) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.micat.app.service.IRemoteInterface");
                // Same presence marker as for notifications: a null options value sends only 0,
                // and the timeout follows directly after it.
                if (vpnOptions != null) {
                    data.writeInt(1);
                    vpnOptions.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // The timeout follows the options block, whatever its size, and the result binder
                // comes last.
                data.writeLong(timeoutMillis);
                data.writeStrongInterface(resultInterface);
                this.remote.transact(4, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is unchecked, so the checked exception escapes without a
        // throws clause. The declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}

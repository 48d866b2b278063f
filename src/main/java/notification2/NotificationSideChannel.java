/*
 * Binder interface for posting a Notification to another process. Its Stub's Proxy writes the call
 * into a Parcel and sends it to a remote IBinder.
 */
package notification2;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    /**
     * Dollar signs are replaced with dots when the class loads, giving the interface token that is
     * written first in the call.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void postNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;

    public static abstract class Stub extends Binder implements NotificationSideChannel {

        public static final int TRANSACTION_notify;

        static {
            TRANSACTION_notify = 0;
        }

        public static final class Proxy implements NotificationSideChannel {

            /**
             * The target binder; it must be set before postNotification is called, because it is
             * dereferenced without a check.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void postNotification(String packageName, int id, String tag, Notification notification) throws RemoteException {

                Parcel obtain = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(packageName);
                    obtain.writeInt(id);
                    obtain.writeString(tag);
                    // A leading 1 or 0 tells the receiver whether a Notification follows, so a
                    // null notification can be sent.
                    if (notification != null) {
                        obtain.writeInt(1);
                        notification.writeToParcel(obtain, 0);
                    } else
                        obtain.writeInt(0);
                    // Uses transaction code 1, flag 1 (the one-way flag) and no reply parcel, so
                    // the call returns without waiting for the remote side.
                    this.remote.transact(1, obtain, (Parcel) null, 1);
                } finally {
                    // Recycled in finally, so the parcel returns to the pool even when transact
                    // throws.
                    obtain.recycle();
                }


            }
        }

    }

}

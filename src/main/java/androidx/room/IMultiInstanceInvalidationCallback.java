/*
 * Defines a Binder interface for sending an array of strings to a callback, possibly in another
 * process. The nested proxy class wraps a remote IBinder and turns each call to d into transaction
 * code 1, carrying the interface token and the array.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    /**
     * Replacing '$' with '.' gives the dotted interface name, which every transaction carries as
     * its token.
     */
    public static final String Q7 = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    public void d(final String[] array) throws RemoteException;

    public abstract static class a_2 extends Binder implements IMultiInstanceInvalidationCallback {
        public static final class a_3 implements IMultiInstanceInvalidationCallback {
            /**
             * This must be assigned before d is called, because the proxy has no constructor that
             * sets it.
             */
            public IBinder b;

            @Override
            public final void d(final String[] array) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMultiInstanceInvalidationCallback.Q7);
                    data.writeStringArray(array);
                    // One-way transaction: no reply parcel is read
                    this.b.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.b;
            }

        }
    }
}

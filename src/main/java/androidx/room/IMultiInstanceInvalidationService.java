/*
 * Defines the service side of a Binder interface that dispatches incoming transactions by code.
 * Code 1 registers a callback under a name and returns an int. Code 2 passes a callback and an
 * int. Code 3 passes an int and a string array. Incoming callback binders are turned into local
 * objects or proxies before being handed to the MultiInstanceInvalidationService$a subclass.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
    public static final String R7 = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    public int g(final IMultiInstanceInvalidationCallback callback, final String name) throws RemoteException;

    public abstract static class a_2 extends Binder implements IMultiInstanceInvalidationService {

        public a_2() {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object when the caller is in the same process.
            attachInterface(this, IMultiInstanceInvalidationService.R7);
        }

        @Override
        public final IBinder asBinder() {
            return (IBinder)this;
        }

        @Override
        public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            final String descriptor = IMultiInstanceInvalidationService.R7;
            // The token is checked only for user transaction codes, 1 through 16777215, so system
            // codes such as the descriptor query skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // INTERFACE_TRANSACTION
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            IMultiInstanceInvalidationCallback.a_2.a_3 proxy = null;
            // Codes 1 and 2 return inside their own branches. Code 3 drops out of this nesting to
            // the o call at the end. Any other code goes to Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        return super.onTransact(code, data, reply, flags);
                    }
                }
                else {
                    // readStrongBinder can yield null, and callback then stays null and is passed
                    // on as null.
                    final IBinder binder = data.readStrongBinder();
                    IInterface callback = proxy;
                    if (binder != null) {
                        // A binder from this process resolves to its local object and is called
                        // directly. A remote one is wrapped in a new proxy that forwards calls
                        // through it.
                        final IInterface local = binder.queryLocalInterface(IMultiInstanceInvalidationCallback.Q7);
                        if (local != null && local instanceof IMultiInstanceInvalidationCallback) {
                            callback = (IMultiInstanceInvalidationCallback)local;
                        }
                        else {
                            proxy = new IMultiInstanceInvalidationCallback.a_2.a_3();
                            callback = proxy;
                            proxy.b = binder;
                        }
                    }
                    ((MultiInstanceInvalidationService$a)this).p((IMultiInstanceInvalidationCallback)callback, data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            else {
                final IBinder binder = data.readStrongBinder();
                IInterface callback = proxy;
                if (binder != null) {
                    final IInterface local = binder.queryLocalInterface(IMultiInstanceInvalidationCallback.Q7);
                    if (local != null && local instanceof IMultiInstanceInvalidationCallback) {
                        callback = (IMultiInstanceInvalidationCallback)local;
                    }
                    else {
                        proxy = new IMultiInstanceInvalidationCallback.a_2.a_3();
                        callback = proxy;
                        proxy.b = binder;
                    }
                }
                // The int and the string are read in the order the caller wrote them. The result
                // is written after the no-exception marker, because the caller reads them in that
                // order.
                final int result = ((MultiInstanceInvalidationService$a)this).g((IMultiInstanceInvalidationCallback)callback, data.readString());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            ((MultiInstanceInvalidationService$a)this).o(data.readInt(), data.createStringArray());
            return true;
        }
    }
}

/*
 * Binder interface for reading a body in chunks, whose Proxy sends read and isCompleted as parcels
 * under DESCRIPTOR to a remote binder.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Alibaba/Taobao network SDK (anet.channel / anetwork.channel), a proprietary SDK that is not served:
 * the binder interface (AIDL form) through which a request body is read in chunks from another
 * process.
 */
public interface ParcelableBodyHandler extends IInterface {

    /**
     * Fills buffer with the next bytes of the body and returns how many were written.
     */
    int read(byte[] buffer) throws RemoteException;

    boolean isCompleted() throws RemoteException;

    /**
     * Unlike a Stub generated by AIDL, this one neither calls attachInterface in a constructor nor
     * overrides onTransact, so asInterface on a local Stub returns a Proxy, and incoming
     * transactions never reach read or isCompleted.
     */
    abstract class Stub extends Binder implements ParcelableBodyHandler {
        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";
        static final int TRANSACTION_read = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isCompleted = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static ParcelableBodyHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ParcelableBodyHandler) {
                return (ParcelableBodyHandler) local;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ParcelableBodyHandler {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(buffer.length);
                    remote.transact(TRANSACTION_read, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(buffer);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isCompleted, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

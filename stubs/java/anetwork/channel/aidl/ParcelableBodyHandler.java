package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Alibaba/Taobao network SDK (anet.channel / anetwork.channel), a proprietary SDK that is not served:
 * the binder interface through which another process hands over a request body piece by piece.
 * In the same process asInterface gives the implementation itself; across processes a proxy
 * forwards both calls over the binder.
 */
public interface ParcelableBodyHandler extends IInterface {

    /** True once the whole body has been read. */
    boolean isCompleted() throws RemoteException;

    /** Fills the buffer with the next part of the body; returns how many bytes it holds. */
    int read(byte[] buffer) throws RemoteException;

    /** The implementation side: extend it and answer the two calls. */
    abstract class Stub extends Binder implements ParcelableBodyHandler {

        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableBodyHandler";
        static final int TRANSACTION_IS_COMPLETED = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_READ = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ParcelableBodyHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ParcelableBodyHandler) {
                return (ParcelableBodyHandler) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_IS_COMPLETED) {
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(isCompleted() ? 1 : 0);
                return true;
            }
            if (code == TRANSACTION_READ) {
                data.enforceInterface(DESCRIPTOR);
                byte[] buffer = new byte[data.readInt()];
                int n = read(buffer);
                reply.writeNoException();
                reply.writeInt(n);
                reply.writeByteArray(buffer);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ParcelableBodyHandler {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_IS_COMPLETED, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(buffer.length);
                    mRemote.transact(TRANSACTION_READ, data, reply, 0);
                    reply.readException();
                    int n = reply.readInt();
                    reply.readByteArray(buffer);
                    return n;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

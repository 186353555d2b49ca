/*
 * Streams a request body from a remote body handler, and crosses process boundaries as that
 * handler's binder alone. writeToParcel writes the binder and CREATOR turns it back into a handler
 * proxy, so the body bytes are never parcelled.
 */
package anetwork.channel.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import anet.channel.bytes.ByteArray;
import anet.channel.request.BodyEntry;

import anetwork.channel.aidl.ParcelableBodyHandler;

import java.io.IOException;
import java.io.OutputStream;

public class BodyHandlerEntry implements BodyEntry {

    // Rebuilds an entry from the body handler binder written by writeToParcel
    public static final Parcelable.Creator<BodyHandlerEntry> CREATOR = new Parcelable.Creator<BodyHandlerEntry>() {

        public BodyHandlerEntry createFromParcel(Parcel in) {
            BodyHandlerEntry entry = new BodyHandlerEntry();
            // Must read exactly what writeToParcel wrote.
            entry.bodyHandler = ParcelableBodyHandler.Stub.asInterface(in.readStrongBinder());

            return entry;
        }

        public BodyHandlerEntry[] newArray(int size) {
            return new BodyHandlerEntry[size];
        }
    };
    ParcelableBodyHandler bodyHandler = null;

    BodyHandlerEntry() {
    }


    @Override
    public int writeTo(OutputStream outputStream) throws IOException {
        try {
            int length = 2048;
            ByteArray bs = anet.channel.bytes.a.a_2.a.a(length);
            int total = 0;
            // Pulls chunks until the handler reports completion, writing only readLen bytes each
            // time; reads of 2048 then 100 bytes return 2148.
            while (!bodyHandler.isCompleted()) {
                int readLen = bodyHandler.read(bs.getBuffer());
                outputStream.write(bs.getBuffer(), 0, readLen);
                total += readLen;

            }
            bs.recycle();
            return total;

        } catch (RemoteException e) {
            // Remote failures surface as IOException, the only checked type writeTo declares.
            throw new IOException("RemoteException", e);
        }
    }

    @Override
    public String getContentType() {
        // No content type is reported for this body.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongInterface(bodyHandler);
    }
}

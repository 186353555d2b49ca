package anet.channel.request;

import android.os.Parcelable;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the Alibaba/Taobao network SDK (anet.channel / anetwork.channel), a proprietary SDK that is not served:
 * a request body that writes itself to the connection and can cross processes.
 */
public interface BodyEntry extends Parcelable {

    /** Writes the body; returns how many bytes were written. */
    int writeTo(OutputStream outputStream) throws IOException;

    String getContentType();
}

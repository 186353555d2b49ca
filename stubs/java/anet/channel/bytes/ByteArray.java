package anet.channel.bytes;

/**
 * Stand-in for the Alibaba/Taobao network SDK (anet.channel / anetwork.channel), a proprietary SDK that is not served:
 * a reusable byte buffer from the pool.
 */
public class ByteArray {

    private final byte[] mBuffer;

    ByteArray(int length) {
        mBuffer = new byte[length];
    }

    public byte[] getBuffer() {
        return mBuffer;
    }

    /** Gives the buffer back to the pool. */
    public void recycle() {
        anet.channel.bytes.a.a_2.a.recycle(this);
    }

    /** For the pool: a new buffer of the given length. */
    public static ByteArray create(int length) {
        return new ByteArray(length);
    }
}

package anet.channel.bytes.a.a_2;

import anet.channel.bytes.ByteArray;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Stand-in for the Alibaba/Taobao network SDK (anet.channel / anetwork.channel), a proprietary SDK that is not served:
 * the byte buffer pool, under the obfuscated name its callers use: a(length) hands out a
 * recycled buffer at least that long, or a new one.
 */
public final class a {

    private static final int MAX_POOLED = 16;
    private static final ArrayDeque<ByteArray> POOL = new ArrayDeque<>();

    private a() {
    }

    public static synchronized ByteArray a(int length) {
        for (Iterator<ByteArray> it = POOL.iterator(); it.hasNext(); ) {
            ByteArray candidate = it.next();
            if (candidate.getBuffer().length >= length) {
                it.remove();
                return candidate;
            }
        }
        return ByteArray.create(length);
    }

    public static synchronized void recycle(ByteArray byteArray) {
        if (POOL.size() < MAX_POOLED && !POOL.contains(byteArray)) {
            POOL.add(byteArray);
        }
    }
}

/*
 * Glide cache key built from one int; equal values give equal keys, equal hashes and equal
 * disk-cache digests.
 */
package app.zalmenia.listeners;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class IntCacheKey implements Key {

    public int value;

    public IntCacheKey(int value) {
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Integer.SIZE is 32, the bit count, so the buffer is 32 bytes long. putInt fills the
        // first 4 bytes, and all 32 bytes are fed to the digest.
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE).putInt(value).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntCacheKey)) return false;
        return (value == ((IntCacheKey) obj).value);
    }

    @Override
    public int hashCode() {
        return value;
    }
}

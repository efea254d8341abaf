package app.memory;

import app.factory.AccountCopier;
import app.imaging.codec.Key;
import pool.FactoryPool;
import pool.FactoryPools;
import app.util.BoundedCache;
import app.util.LaunchResultHandler;

import java.security.MessageDigest;

public final class CacheKeyGenerator {

    public final FactoryPool digestPool;

    public final BoundedCache lruCache = new BoundedCache(1000L);

    public CacheKeyGenerator() {
        digestPool = FactoryPools.create(10, new AccountCopier(26));
    }

    public final String computeKey(Key key) {

        String safeKey;
        // Every access to lruCache synchronizes on it, so reads and writes share one lock.
        synchronized (lruCache) {
            safeKey = (String) lruCache.get(key);
        }

        if (safeKey == null) {

            // Digests are pooled, up to 10. The finally block returns the holder even if hashing
            // throws.
            HashHolder holder = (HashHolder) digestPool.acquire();

            try {
                MessageDigest messageDigest = holder.digest;

                key.updateDigest(messageDigest);

                byte[] digest = messageDigest.digest();
                char[] hexChars;

                // Hex-encodes the digest into the shared buffer.
                synchronized (LaunchResultHandler.hexBuffer) {
                    // The shared buffer forces callers through one at a time. Each byte gives two
                    // chars, e.g. 0x3f gives hexDigits[3] and hexDigits[15].
                    hexChars = LaunchResultHandler.hexBuffer;
                    for (int i = 0; i < digest.length; i++) {
                        int value = digest[i] & 255;
                        int index = i * 2;
                        hexChars[index] = LaunchResultHandler.hexDigits[value >>> 4];
                        hexChars[index + 1] = LaunchResultHandler.hexDigits[value & 15];
                    }
                    // The String copies the buffer, so reusing it later leaves safeKey unchanged.
                    safeKey = new String(hexChars);
                }

            } finally {
                digestPool.release(holder);
            }
        }
        // Runs on cache hits as well as misses.
        synchronized (lruCache) {
            lruCache.put(key, safeKey);
        }
        return safeKey;
    }
}

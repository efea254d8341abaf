/*
 * Turns image cache keys into hex strings of a message digest, memoising results in an LRU cache
 * sized 1000. Digest holders are borrowed from a pool, so digest objects are reused across calls.
 * The cache is locked separately around each read and write, so two threads missing on the same
 * key may both hash it.
 */
package app.memory;

import app.factory.AccountCopier;
import app.imaging.codec.Key;
import pool.FactoryPool;
import pool.FactoryPools;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public final class CacheKeyGenerator {

    public final FactoryPool digestPool;

    public final LruCache lruCache = new LruCache(1000L);

    public CacheKeyGenerator() {
        digestPool = FactoryPools.create(10, new AccountCopier(26));
    }

    public final String computeKey(Key key) {

        String safeKey;
        synchronized (lruCache) {
            safeKey = (String) lruCache.get(key);
        }

        if (safeKey == null) {

            HashHolder holder = (HashHolder) digestPool.acquire();

            try {
                MessageDigest messageDigest = holder.digest;

                key.updateDigest(messageDigest);

                byte[] digest = messageDigest.digest();
                // Lower-case hex, two chars per byte, e.g. 0x3f gives "3f".
                safeKey = Util.sha256BytesToHex(digest);

            } finally {
                // Released in finally so a throwing updateDigest still returns the holder to the
                // pool.
                digestPool.release(holder);
            }
        }
        synchronized (lruCache) {
            lruCache.put(key, safeKey);
        }
        return safeKey;
    }
}

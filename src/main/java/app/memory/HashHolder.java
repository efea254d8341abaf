/*
 * Pairs a reusable MessageDigest with the pool state an object pool needs to lend it out and take
 * it back.
 */
package app.memory;

import pool.PoolState;
import pool.Poolable;

import java.security.MessageDigest;

public final class HashHolder implements Poolable {

    public final MessageDigest digest;

    public final PoolState holder = new PoolState();

    public HashHolder(MessageDigest messageDigest) {
        digest = messageDigest;
    }

    @Override
    public final PoolState getPoolState() {
        return holder;
    }
}

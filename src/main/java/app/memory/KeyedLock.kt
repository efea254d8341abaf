package app.memory

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * The write lock of one cache key, with the number of threads that currently want it; the last
 * thread to release it takes it out of the map.
 */
class KeyedLock {
    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    var interestedThreads: Int = 0
}

/*
 * Builds thread-safe FactoryPools of a given capacity; every pool shares the single listResetter
 * instance as its resetter.
 */
package pool;

import androidx.core.util.Pools;

import common.ArgsHolder;

public abstract class FactoryPools {
   public static final ArgsHolder listResetter = new ArgsHolder(1);

   public static FactoryPool threadSafe(int size, ObjectFactory factory) {
      Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(size);
      ArgsHolder resetter = listResetter;
      return new FactoryPool(pool, factory, resetter);
   }
}

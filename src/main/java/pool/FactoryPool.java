/*
 * Pool that takes objects from a SynchronizedPool, falls back to the factory when that pool is
 * empty, and resets each object before storing it again. Poolable objects have released cleared on
 * acquire and set on release.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
   public final ObjectFactory factory;
   public final Pools.SynchronizedPool pool;
   public final Resetter resetter;

   public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, Resetter resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
   }

   @Override
   public final Object acquire() {
      Object instance = this.pool.acquire();
      if (instance == null) {
         instance = this.factory.create();
         if (Log.isLoggable("FactoryPools", 2)) {
            instance.getClass().toString();
         }
      }

      if (instance instanceof Poolable) {
         ((Poolable)instance).getPoolState().released = false;
      }

      return instance;
   }

   @Override
   public final boolean release(Object instance) {
      if (instance instanceof Poolable) {
         ((Poolable)instance).getPoolState().released = true;
      }

      // Resetting before the object re-enters the pool means a later acquire gets cleared
      // contents; release returns false when the pool is full.
      this.resetter.reset(instance);
      return this.pool.release(instance);
   }
}

/*
 * Marks objects that expose a PoolState, so FactoryPool can flag them as released or in use.
 */
package pool;

public interface Poolable {
   PoolState getPoolState();
}

/*
 * Supplies a new object when a pool has none to hand out.
 */
package pool;

public interface ObjectFactory {
   Object create();
}

/*
 * Clears an object's state before a pool stores it again.
 */
package pool;

public interface Resetter {
   void reset(Object object);
}

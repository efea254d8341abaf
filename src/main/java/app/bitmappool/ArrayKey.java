/*
 * Mutable pool key that matches arrays by size and array class; offer returns it to the KeyPool
 * that created it for reuse.
 */
package app.bitmappool;

public final class ArrayKey implements PoolKey {
  public final KeyPool pool;
  public int size;
  public Class arrayClass;

  public ArrayKey(KeyPool pool) {
    this.pool = pool;
  }

  @Override
  public void offer() {
    pool.offer(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ArrayKey) {
      ArrayKey other = (ArrayKey) o;
      // Classes are compared by reference, which matches Class identity within one class loader.
      return size == other.size && arrayClass == other.arrayClass;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = size;
    result = 31 * result + (arrayClass != null ? arrayClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Key{" + "size=" + size + "array=" + arrayClass + "}";
  }
}

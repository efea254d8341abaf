/*
 * Hands out reusable pool keys: type 0 makes ArrayKey, any other type makes BitmapKey.
 */
package app.bitmappool;

import pool.PoolBase;

public final class KeyPool extends PoolBase {

  public final int type;

  public KeyPool(int type) {
    super(3);

    this.type = type;
  }

  public final PoolKey createKey() {
    switch (type) {
      case 0:
        return new ArrayKey(this);
      default:
        return new BitmapKey(this);
    }
  }
}

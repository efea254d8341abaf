/*
 * Resetter that empties a pooled List; a non-List object causes a ClassCastException.
 */
package pool;

import java.util.List;

public final class ListClearer implements Resetter {
   @Override
   public final void reset(Object object) {
      ((List)object).clear();
   }
}

/*
 * A single shared BiConsumer whose accept ignores both arguments, for callbacks whose values need
 * no handling.
 */
package action.dispatch;

import io.reactivex.rxjava3.functions.BiConsumer;

public final class SharedBiConsumer implements BiConsumer {
  public static final SharedBiConsumer INSTANCE = new SharedBiConsumer();

  @Override
  public void accept(Object obj, Object obj2) {
  }
}

/*
 * Contract for code that carries out a PeldarexAction in the context of an Activity.
 */
package action.dispatch;

import android.app.Activity;

import com.peldarex.android.core.common.entity.PeldarexAction;

public interface ActionHandler {
  void handle(Activity activity, PeldarexAction action);
}

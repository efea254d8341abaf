/*
 * Callback for binding one AdComponent into a given container View, together with an int index.
 */
package ui.ads.holders;

import android.view.View;

import com.peldarex.android.core.common.entity.component.AdComponent;

public interface AdComponentListener {

  void bindAdComponent(AdComponent component, View container, int index);
}

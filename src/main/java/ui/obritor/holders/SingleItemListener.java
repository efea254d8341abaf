/*
 * Callback that receives a SingleItemContent together with its new selected state.
 */
package ui.obritor.holders;

import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent;

public interface SingleItemListener {

    public void onItemSelectionChanged(SingleItemContent item, boolean isSelected);
}

/*
 * ViewModel that holds parcel service options and whether a shipping-service item is selected. Its
 * constructor registers serviceOptions as a source of selectedItems through a DelegatingObserver
 * wrapped around a mode-0 ParcelSelectObserver, which recomputes the flag from each options value.
 * findSelectData locates the shipping-service select component that this computation reads.
 */
package parcel.selection;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.emailsettings.DelegatingObserver;

import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent;
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData;
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class ShippingViewModel extends ViewModel {
    public ParcelSelectionViewModel selectionViewModel;
    public final MediatorLiveData serviceOptionsMutable = new MediatorLiveData<>();
    public final MediatorLiveData selectedItemsMutable = new MediatorLiveData<>();
    /**
     * The public names alias the mutable fields, so writing through either name changes the same
     * LiveData.
     */
    public final MediatorLiveData serviceOptions = this.serviceOptionsMutable;
    public final MediatorLiveData selectedItems = this.selectedItemsMutable;

    @Inject
    public ShippingViewModel() {
        ParcelSelectObserver observer = new ParcelSelectObserver(this, 0);
        this.selectedItems.addSource(this.serviceOptions, new DelegatingObserver(observer, 19));
    }

    public static ParcelComponentData.SelectData findSelectData(List list) {
        Object shippingService = null;
        ParcelComponentData component = null;

        if (list != null) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object next = it.next();

                // Only the first ShippingService component is used, and any later ones are
                // ignored.
                if (((ParcelComponent) next).getComponentType() instanceof ParcelComponentType.SelectData.ShippingService) {
                    shippingService = next;
                    break;
                }
            }

            if (shippingService != null) {
                component = ((ParcelComponent) shippingService).getComponentData();
            }
        }

        // A null list, no match, or a match whose data is not SelectData all return null.
        return component instanceof ParcelComponentData.SelectData ? (ParcelComponentData.SelectData) component : null;
    }
}

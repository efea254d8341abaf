/*
 * Function1 handler for StatusResult values on a ShippingViewModel, whose behavior is chosen by
 * mode. Mode 0 reads status.data as a component list, finds the shipping-service selection and
 * writes whether any item in it is selected to selectedItemsMutable. Any other mode reposts the
 * whole status to serviceOptionsMutable, which the ShippingViewModel constructor registers as the
 * source of selectedItems.
 */
package parcel.selection;

import kotlin.Unit;

import app.compat.ViewUtils2;

import app.livedata.events.StatusResult;

import androidx.lifecycle.MutableLiveData;

import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData;
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ParcelSelectObserver implements Function1 {
    public final int mode;
    public final ShippingViewModel owner;

    public ParcelSelectObserver(ShippingViewModel shippingViewModel, int i) {
        this.mode = i;
        this.owner = shippingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        StatusResult status = (StatusResult) obj;
        switch (this.mode) {
            case 0: {
                // Publishes whether the shipping service options contain a selected item
                MutableLiveData mutableLiveData = this.owner.selectedItemsMutable;
                ParcelComponentData.SelectData selectData = ShippingViewModel.findSelectData((List) status.data);
                ArrayList<SelectDataItem> list;
                Boolean optional;
                // A missing shipping selection or a null item list leaves optional null rather
                // than false. For example, items [unselected, selected] give true, and an empty
                // list gives false.
                if (selectData != null && (list = selectData.getList()) != null) {
                    boolean anySelected = false;
                    for (SelectDataItem item : list) {
                        if (item.getSelected()) {
                            anySelected = true;
                            break;
                        }
                    }
                    optional = anySelected;
                } else {
                    optional = null;
                }
                // setValue delivers synchronously and must be called on the main thread, unlike
                // postValue below.
                mutableLiveData.setValue(ViewUtils2.orFalse(optional));
                return Unit.INSTANCE;
            }
            default:
                this.owner.serviceOptionsMutable.postValue(status);
                return Unit.INSTANCE;
        }
    }
}

/*
 * ViewModel that exposes parcel item lists and the selected item as MediatorLiveData. The
 * constructor registers itemsMutable as a source of items through a DelegatingObserver wrapped
 * around a SelectionStateFunction. findSelectedItem returns the first selected entry of a select
 * component. Subscriptions gathered in disposables are disposed when the ViewModel is cleared.
 */
package parcel.selection;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.emailsettings.DelegatingObserver;

import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData;
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import javax.inject.Inject;

public final class SelectedItemViewModel extends ViewModel {
    public ParcelSelectionViewModel selectionViewModel;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MediatorLiveData itemsLive = new MediatorLiveData<>();
    public final MediatorLiveData selectedItemMutable = new MediatorLiveData<>();
    /**
     * itemsMutable and items are aliases of itemsLive and selectedItemMutable, not separate
     * LiveData objects.
     */
    public final MediatorLiveData itemsMutable = this.itemsLive;
    public final MediatorLiveData items = this.selectedItemMutable;

    @Inject
    public SelectedItemViewModel() {
        SelectionStateFunction observer = new SelectionStateFunction(this, 0);
        this.items.addSource(this.itemsMutable, new DelegatingObserver(observer, 21));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }

    public static SelectDataItem findSelectedItem(ParcelComponentData parcelComponentData) {
        // A component that is not SelectData, a null list, or a list with no selected item all
        // yield null. When several items are selected, the first one wins.
        ParcelComponentData.SelectData selectData = parcelComponentData instanceof ParcelComponentData.SelectData ? (ParcelComponentData.SelectData) parcelComponentData : null;
        SelectDataItem selectDataItem = null;

        if (selectData != null) {
            Iterable list = selectData.getList();

            if (list != null) {
                for (Object obj : list) {
                    if (((SelectDataItem) obj).getSelected()) {
                        selectDataItem = (SelectDataItem) obj;
                        break;
                    }
                }
            }
        }
        return selectDataItem;
    }
}

/*
 * Flow collector that applies emitted values to an ItemSlideViewModel according to an action code.
 * Code 0 takes booleans and clears the watchlist animation on true. Code 1 treats a
 * RalriVioResults as the first page and replaces the slide list; any other code treats it as a
 * later page and appends to the list. In both result cases the ad components are also handed to
 * addAds, with true for the first page and false otherwise.
 */
package app.ralrivio;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.peldarex.android.core.common.entity.component.AdComponent;
import com.peldarex.android.core.common.entity.component.UnknownComponent;
import com.peldarex.android.core.common.entity.home.RalriVioResults;
import com.peldarex.elisa.ralrivio.WatchlistAnimationState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RalriVioCollector implements FlowCollector<Object> {

    public final int action;
    public final ItemSlideViewModel viewModel;

    public RalriVioCollector(ItemSlideViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.action) {
            case 0:
                // A false value leaves the animation state unchanged.
                if (((Boolean) value).booleanValue()) {
                    this.viewModel.getWatchlistAnimation().setValue(WatchlistAnimationState.NONE);
                    break;
                }
                break;
            case 1:
                RalriVioResults ralriVioResults = (RalriVioResults) value;
                Iterable components = ralriVioResults.getComponents();
                ArrayList arrayList = new ArrayList();
                // Ads are copied out but stay in the component list, so they also appear among the
                // slides.
                for (Object component : components) {
                    if (component instanceof AdComponent) {
                        arrayList.add(component);
                    }
                }
                this.viewModel.addAds(arrayList, true);
                String ralriVioTitle = ralriVioResults.getRalriVioTitle();
                ItemSlideViewModel itemSlideViewModel = this.viewModel;
                itemSlideViewModel.getCurrentItemId().setValue(ralriVioTitle);
                SnapshotStateList snapshotStateList = itemSlideViewModel.getSlideItems();
                snapshotStateList.clear();
                // a trailing placeholder component is always appended after the results
                snapshotStateList.addAll(CollectionsKt.plus(ralriVioResults.getComponents(), new UnknownComponent()));
                break;
            default:
                RalriVioResults ralriVioResults2 = (RalriVioResults) value;
                Iterable components2 = ralriVioResults2.getComponents();
                ArrayList arrayList2 = new ArrayList();
                for (Object component2 : components2) {
                    if (component2 instanceof AdComponent) {
                        arrayList2.add(component2);
                    }
                }
                this.viewModel.addAds(arrayList2, false);
                ItemSlideViewModel itemSlideViewModel2 = this.viewModel;
                SnapshotStateList snapshotStateList2 = itemSlideViewModel2.getSlideItems();
                // Drops the last element, the placeholder from the previous page, before
                // appending. Example: [c1, c2, U] plus results [c3] becomes [c1, c2, c3, U].
                // Precondition: the list is non-empty, as remove(size - 1) on an empty list
                // throws.
                snapshotStateList2.remove(snapshotStateList2.size() - 1);
                snapshotStateList2.addAll(CollectionsKt.plus(ralriVioResults2.getComponents(), new UnknownComponent()));
                break;
        }
        return Unit.INSTANCE;
    }
}

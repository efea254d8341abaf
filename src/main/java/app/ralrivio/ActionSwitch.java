/*
 * Single Function0 that performs one of five actions chosen by an integer code, using two untyped
 * captured values whose types depend on that code. Codes 0 to 2 drive the item slide screen: they
 * launch a pager coroutine, reset timestamps and close the activity, or hand the avatar's action
 * to the completion queue. Code 3 answers whether another page may be loaded, and any other code
 * loads a TransferItem into a GalvaRixViewModel.
 */
package app.ralrivio;

import app.resources5.ActionCompletionQueue;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.pager.PagerState;

import app.comparator.ComparatorFactory;
import app.galvarix.GalvaRixViewModel;
import com.peldarex.android.core.common.entity.Category;
import com.peldarex.android.core.common.entity.component.ItemSlideComponent;
import com.peldarex.android.core.common.entity.item.TransferImage;
import com.peldarex.android.core.common.entity.item.TransferItem;
import com.peldarex.android.core.common.entity.photos.Photo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActionSwitch implements Function0 {

    /**
     * Selects the branch in invoke and fixes the runtime types expected in first and second; a
     * mismatched pair throws ClassCastException.
     */
    public final int action;
    public final Object first;
    public final Object second;

    public ActionSwitch(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Activity activity;
        switch (this.action) {
            case 0:
                PagerState pagerState = (PagerState) this.second;
                // The launch returns at once without waiting for PagerAdvanceSuspend to run. It
                // starts in the captured scope with default start and no extra context.
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagerAdvanceSuspend(pagerState, null));
                return Unit.INSTANCE;
            // Timestamps are reset before the activity is closed, and a null activity still gets
            // the reset.
            case 1:
                ((ItemSlideViewModel) this.first).resetTimestamps$peldarex_android();
                if (((Activity) this.second) != null) {
                    ((Activity) this.second).finish();
                }
                return Unit.INSTANCE;
            case 2:
                Context context = (Context) this.first;
                // Only a Context that is itself an Activity is used; any other Context makes this
                // branch do nothing.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    ActionCompletionQueue.getInstance().handleActions(activity, ((ItemSlideComponent) this.second).getAvatar().getAction());
                }
                return Unit.INSTANCE;
            case 3:
                PagerState pagerState2 = (PagerState) this.second;
                int settledPage = pagerState2.getSettledPage();
                ItemSlideViewModel itemSlideViewModel = (ItemSlideViewModel) this.first;
                int i = itemSlideViewModel.getPaginator().nextPage;
                // This branch returns a Boolean rather than Unit. It gives false when the
                // paginator's nextPage is -1 or lies past settledPage plus the ad index. Example:
                // settled page 4 and ad index 3 allow nextPage up to 7, so 6 gives true and 8
                // gives false.
                if (i == -1 || i > settledPage + itemSlideViewModel.getAdIndex().getIntValue()) {
                    return false;
                }
                return true;
            default:
                TransferItem transferItem = (TransferItem) this.first;
                if (transferItem != null) {
                    GalvaRixViewModel galvaRixViewModel = (GalvaRixViewModel) this.second;
                    galvaRixViewModel.setTransferItem(transferItem);
                    TransferImage[] images = transferItem.getImages();
                    // Images without a photo are sorted by ComparatorFactory(2), and only their
                    // files are passed to addFiles.
                    ArrayList arrayList = new ArrayList();
                    for (TransferImage transferImage : images) {
                        TransferImage transferImage2 = transferImage;
                        if (transferImage2.getPhoto() == null) {
                            arrayList.add(transferImage2);
                        }
                    }
                    Iterable sorted = CollectionsKt.sortedWith(arrayList, new ComparatorFactory(2));
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    Iterator it = sorted.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((TransferImage) it.next()).getFile());
                    }
                    galvaRixViewModel.addFiles(CollectionsKt.toList(arrayList2));
                    TransferImage[] images2 = transferItem.getImages();
                    // Images with a photo become a photo list. Example: images A (no photo), B
                    // (photo p) and C (no photo) give the files of A and C and the photo list [p].
                    ArrayList arrayList3 = new ArrayList();
                    for (TransferImage transferImage3 : images2) {
                        TransferImage transferImage4 = transferImage3;
                        if (transferImage4.getPhoto() != null) {
                            arrayList3.add(transferImage4);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList();
                    Iterator it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        Photo photo = ((TransferImage) it2.next()).getPhoto();
                        if (photo != null) {
                            arrayList4.add(photo);
                        }
                    }
                    List list2 = CollectionsKt.toList(arrayList4);
                    // Credits are refreshed and the photo count is posted before addPhotos
                    // receives the list.
                    galvaRixViewModel.refreshCredits();
                    galvaRixViewModel.getPhotoCountData().postValue(Integer.valueOf(list2.size()));
                    galvaRixViewModel.addPhotos(list2);
                    // The category comes from the tag of getCategory(). When it is null,
                    // setCategory gets null and observeCategory gets a null key.
                    Category category = (Category) transferItem.getCategory().tag;
                    galvaRixViewModel.setCategory(category);
                    galvaRixViewModel.observeCategory(category != null ? category.getKey() : null);
                }
                return Unit.INSTANCE;
        }
    }
}

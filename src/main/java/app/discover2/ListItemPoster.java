/*
 * Delivers a discover item list to a presenter in two steps, as a Runnable. Step 0 checks the
 * list, reports a null list through onError, and posts a new step-1 poster to the presenter's
 * handler. Step 1 passes the list to onItemsAppended.
 */
package app.discover2;

import com.peldarex.android.core.common.entity.item.DiscoverItemList;

public final class ListItemPoster implements Runnable {
    public final BaseItemsPresenter presenter;
    public final DiscoverItemList list;
    public final int step;

    public ListItemPoster(BaseItemsPresenter baseItemsPresenter, DiscoverItemList list, int step) {
        this.step = step;
        this.presenter = baseItemsPresenter;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                BaseItemsPresenter baseItemsPresenter = this.presenter;
                DiscoverItemList discoverItemList = this.list;
                // A null list is reported as an error, but step 1 is still posted with null, so
                // onItemsAppended also receives null.
                if (discoverItemList == null) {
                    NullPointerException nullPointerException = new NullPointerException();
                    baseItemsPresenter.onError(nullPointerException);
                    discoverItemList = null;
                } else {
                    discoverItemList.setItems(discoverItemList.getItems());
                }
                // deliver the result on the main thread in step 1
                baseItemsPresenter.getHandler().post(new ListItemPoster(baseItemsPresenter, discoverItemList, 1));
                return;
            // Every step other than 0 lands here, not only step 1.
            default:
                this.presenter.onItemsAppended(this.list);
                return;
        }
    }
}

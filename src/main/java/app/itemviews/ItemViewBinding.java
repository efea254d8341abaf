package app.itemviews;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a listing row (RestrictionHandler kind 22); that kind looks up no child view, so the
 * binding holds the root only.
 */
public final class ItemViewBinding implements ViewBinding {

    public final View rootView;

    public ItemViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemViewBinding bind(View rootView) {
        return new ItemViewBinding(rootView);
    }
}

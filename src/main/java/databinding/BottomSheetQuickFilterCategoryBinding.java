package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of bottom_sheet_quick_filter_category.xml: the clear button, the drag handle, the
 * header text and the category list. The variant is supplied by the caller and only stored.
 */
public final class BottomSheetQuickFilterCategoryBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView clearButton;

    public final View handle;

    public final TextView headerTextView;

    public final RecyclerView recyclerView;

    public final int variant;

    public BottomSheetQuickFilterCategoryBinding(LinearLayout rootView, TextView clearButton, View handle,
            TextView headerTextView, RecyclerView recyclerView, int variant) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.handle = handle;
        this.headerTextView = headerTextView;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

package app.ui.header;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.resources9.ResourceIds;
import app.ui.binding.MultiLayoutBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of activity_available_vouchers.xml for the views that ViewBindingFactory (kind 1)
 * looks up, under the names AvailableVouchersActivity reads.
 */
public final class AvailableVouchersBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MultiLayoutBinding emptyState;
    public final TextView findCode;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView findMoreVouchers;
    public final MaterialToolbar toolbar;

    public AvailableVouchersBinding(ConstraintLayout rootView, MultiLayoutBinding emptyState, TextView findCode, RecyclerView recyclerView, NestedScrollView scrollView, TextView findMoreVouchers, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.findCode = findCode;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.findMoreVouchers = findMoreVouchers;
        this.toolbar = toolbar;
    }

    /** The empty state, under the name VoucherListCallback reads. */
    public MultiLayoutBinding getLayoutVoucherEmpty() {
        return emptyState;
    }

    /** The layout's vouchers header, which ViewBindingFactory checks but does not keep. */
    public TextView getAvailableVouchersHeader() {
        return rootView.findViewById(ResourceIds.vouchersHeader);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the views of a bottom sheet: a list of in-demand items, its loading bar, a group that
 * shows or hides items together, a divider, a spacer and a main call-to-action button. The views
 * sit in final fields that are set once. There is no inflate or bind, so whoever constructs it
 * must supply every view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.MainCtaButton;

/**
 * Views of in_demand_bottom_sheet.xml; InDemandBottomSheet looks them up and passes them in.
 */
public final class InDemandBottomSheetBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MainCtaButton ctaButtonSellYours;

    public final View dividerView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references in the
     * layout.
     */
    public final Group inDemandItemsGroup;

    public final RecyclerView inDemandItemsList;

    public final LinearLayout linearLayout;

    public final ProgressBar loadingProgressBar;

    public final TextView textView;

    public final View spacerView;

    /**
     * Stores each argument as given, with no null or type check. Several parameters share the type
     * View, so a swapped argument compiles and wires the wrong view.
     */
    public InDemandBottomSheetBinding(ConstraintLayout rootView, MainCtaButton ctaButtonSellYours, View dividerView, Group inDemandItemsGroup, RecyclerView inDemandItemsList, LinearLayout linearLayout, ProgressBar loadingProgressBar, TextView textView, View spacerView) {
        this.rootView = rootView;
        this.ctaButtonSellYours = ctaButtonSellYours;
        this.dividerView = dividerView;
        this.inDemandItemsGroup = inDemandItemsGroup;
        this.inDemandItemsList = inDemandItemsList;
        this.linearLayout = linearLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.textView = textView;
        this.spacerView = spacerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

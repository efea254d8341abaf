package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of secure_delivery_learn_more_bottom_sheet.xml: the sheet's title, description, drag handle and
 * list of help articles. SecureDeliveryLearnMoreBottomSheet looks the views up itself and hands them in.
 */
public final class SecureDeliveryLearnMoreBottomSheetBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView descriptionTextView;

    public final View handel;

    public final RecyclerView helpArticlesRecycler;

    public final TextView titleTextView;

    public SecureDeliveryLearnMoreBottomSheetBinding(ConstraintLayout rootView, TextView descriptionTextView, View handel, RecyclerView helpArticlesRecycler, TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.handel = handel;
        this.helpArticlesRecycler = helpArticlesRecycler;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Wraps an already inflated select_list_bottom_sheet root: bind finds the clear button, handel,
 * the list and the title in that order. It throws a NullPointerException naming the first absent
 * id, so an instance from bind never holds a null view. The constructor is public, so a caller can
 * also build one from views it found itself, and then nothing checks them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of select_list_bottom_sheet.xml: the clear button, the drag handle, the list and the title.
 */
public final class SelectListBottomSheetBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView clearButton;

    /**
     * Typed as a plain View, so a view of any type with the handel id binds; only its presence is
     * checked.
     */
    public final View handel;

    public final RecyclerView recyclerView;

    public final TextView titleTextView;

    public SelectListBottomSheetBinding(FrameLayout rootView, TextView clearButton, View handel, RecyclerView recyclerView, TextView titleTextView) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.handel = handel;
        this.recyclerView = recyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated or attached here; rootView must already contain all four views.
     */
    public static SelectListBottomSheetBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.clearButton;
        TextView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.handel;
        View handel = ViewBindings.findChildViewById(rootView, id);
        if (handel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a FrameLayout; anything else throws ClassCastException here, after all
        // four lookups have passed.
        return new SelectListBottomSheetBinding((FrameLayout) rootView, clearButton, handel, recyclerView, titleTextView);
    }
}

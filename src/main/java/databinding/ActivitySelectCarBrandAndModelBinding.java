/*
 * Binds the car brand and model picker's layout: inflate builds the tree from
 * R.layout.activity_select_car_brand_and_model, and bind resolves four required children. bind
 * fails with a NullPointerException naming the first missing id. It uses the same ids as the
 * find-help binding (clearButton, editText, emptyText, recyclerView) under different field names,
 * and it needs a LinearLayout root because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_select_car_brand_and_model.xml: the search field with its clear button, the suggestion list and its empty text.
 */
public final class ActivitySelectCarBrandAndModelBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Bound from R.id.clearButton, although the field is named closeButton.
     */
    public final ImageButton closeButton;

    /**
     * Bound from R.id.editText.
     */
    public final EditText searchInput;

    public final TextView emptyText;

    /**
     * Bound from R.id.recyclerView.
     */
    public final RecyclerView suggestionList;

    private ActivitySelectCarBrandAndModelBinding(LinearLayout rootView, ImageButton closeButton, EditText searchInput, TextView emptyText, RecyclerView suggestionList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.suggestionList = suggestionList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no parent-derived layout params and is not
     * attached.
     */
    public static ActivitySelectCarBrandAndModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root is added with addView before bind runs. A missing
     * child therefore still leaves the root in parent when bind throws, and a null parent with
     * attachToParent true fails at addView.
     */
    public static ActivitySelectCarBrandAndModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_car_brand_and_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectCarBrandAndModelBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.clearButton;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.editText;
        EditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
        if (suggestionList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The LinearLayout cast comes after all four lookups, so a wrong root type surfaces only
        // once the children were found.
        return new ActivitySelectCarBrandAndModelBinding((LinearLayout) rootView, closeButton, searchInput, emptyText, suggestionList);
    }
}

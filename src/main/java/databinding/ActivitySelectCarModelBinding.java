/*
 * Binds the car model picker's layout: inflate builds the tree from
 * R.layout.activity_select_car_model, and bind resolves the clear button, search field, suggestion
 * list and a button that takes the typed text. Unlike the brand-and-model picker it has no empty
 * text. A missing view stops bind with a NullPointerException naming the first id not found,
 * checked in field order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_select_car_model.xml: the search field with its clear button, the suggestion list and the button that takes the typed model.
 */
public final class ActivitySelectCarModelBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Bound from R.id.clearButton.
     */
    public final ImageButton closeButton;

    public final EditText searchInput;

    public final RecyclerView suggestionList;

    /**
     * Bound from R.id.useInputAsModelButton; the field name and the id differ.
     */
    public final Button doneButton;

    private ActivitySelectCarModelBinding(LinearLayout rootView, ImageButton closeButton, EditText searchInput, RecyclerView suggestionList, Button doneButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.searchInput = searchInput;
        this.suggestionList = suggestionList;
        this.doneButton = doneButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root gets no layout params from one and stays detached.
     */
    public static ActivitySelectCarModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached, then added with addView when asked. If bind throws on a
     * missing child the root stays in parent, and parent must be non-null whenever attachToParent
     * is true.
     */
    public static ActivitySelectCarModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_car_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectCarModelBinding bind(View rootView) {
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
        id = R.id.recyclerView;
        RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
        if (suggestionList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.useInputAsModelButton;
        Button doneButton = ViewBindings.findChildViewById(rootView, id);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Cast to LinearLayout only after all four lookups; any other root type throws
        // ClassCastException here.
        return new ActivitySelectCarModelBinding((LinearLayout) rootView, closeButton, searchInput, suggestionList, doneButton);
    }
}

/*
 * Holds the views of a label-and-location layout in public final fields: a search field, a result
 * list, no-results texts, label choice icons, a free-text label field and several buttons. It has
 * no inflate or bind of its own, so whoever calls the constructor must find every view first.
 * Nothing checks those views for null or for class. The getters give a few fields second names,
 * and getRoot exposes the root as a ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.searchview.SearchView;

/**
 * View binding for the views that its factory looks up.
 */
public final class AddLabelInformationBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A second ConstraintLayout beside rootView. getInfoLayout returns this one, not the root,
     * though a caller may still pass the same view for both.
     */
    public final ConstraintLayout addLabelInformation;
    public final ImageView infoIcon;
    public final ImageView labelHome;
    public final ImageView labelOther;
    public final ImageView labelPartner;
    public final ImageView labelWork;
    public final TextView locationHeader;
    public final LinearLayout locationSuggestionInformation;
    public final TextView noResultsBody;
    public final TextView noResultsHeader;
    public final TextInputLayout otherLabelContainer;
    public final TextInputEditText otherLabelEditText;
    public final ImageView pencilIcon;
    public final ImageView pinIcon;
    public final TextView primaryLine;
    public final RecyclerView recyclerView;
    public final SearchView searchLocation;
    public final TextView secondaryLine;
    public final TextView title;
    /**
     * These five are typed as plain View, as are confirmButton and doneButton below, so only View
     * members can be reached on them without a cast.
     */
    public final View presetCard;
    public final View emptyStateRow;
    public final View textRow;
    public final View shortcutRow;
    public final View notFoundGroup;
    public final ImageView clearButton;
    public final ImageView closeButton;
    public final View confirmButton;
    public final View doneButton;

    /**
     * Takes twenty-nine arguments by position, with long runs of one type: ImageView icons,
     * TextView lines and plain View rows. A swap inside such a run compiles and quietly stores a
     * view in the wrong field. Each argument is stored as given, nulls included.
     */
    public AddLabelInformationBinding(ConstraintLayout rootView, ConstraintLayout addLabelInformation, ImageView infoIcon, ImageView labelHome, ImageView labelOther, ImageView labelPartner, ImageView labelWork, TextView locationHeader, LinearLayout locationSuggestionInformation, TextView noResultsBody, TextView noResultsHeader, TextInputLayout otherLabelContainer, TextInputEditText otherLabelEditText, ImageView pencilIcon, ImageView pinIcon, TextView primaryLine, RecyclerView recyclerView, SearchView searchLocation, TextView secondaryLine, TextView title, View presetCard, View emptyStateRow, View textRow, View shortcutRow, View notFoundGroup, ImageView clearButton, ImageView closeButton, View confirmButton, View doneButton) {
        this.rootView = rootView;
        this.addLabelInformation = addLabelInformation;
        this.infoIcon = infoIcon;
        this.labelHome = labelHome;
        this.labelOther = labelOther;
        this.labelPartner = labelPartner;
        this.labelWork = labelWork;
        this.locationHeader = locationHeader;
        this.locationSuggestionInformation = locationSuggestionInformation;
        this.noResultsBody = noResultsBody;
        this.noResultsHeader = noResultsHeader;
        this.otherLabelContainer = otherLabelContainer;
        this.otherLabelEditText = otherLabelEditText;
        this.pencilIcon = pencilIcon;
        this.pinIcon = pinIcon;
        this.primaryLine = primaryLine;
        this.recyclerView = recyclerView;
        this.searchLocation = searchLocation;
        this.secondaryLine = secondaryLine;
        this.title = title;
        this.presetCard = presetCard;
        this.emptyStateRow = emptyStateRow;
        this.textRow = textRow;
        this.shortcutRow = shortcutRow;
        this.notFoundGroup = notFoundGroup;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.doneButton = doneButton;
    }

    /** The label text field, under the name its callers use. */
    public TextInputEditText getOtherLabelInput() { return otherLabelEditText; }
    /**
     * A second alias of otherLabelEditText; both getters return the same object, so text set
     * through one is read through the other.
     */
    public TextInputEditText getLabelView() { return otherLabelEditText; }
    /** The icon beside the location lines (pin, pencil or magnifying lens). */
    public ImageView getIconView() { return pinIcon; }
    /**
     * Returns pencilIcon, a field distinct from the pinIcon behind getIconView, unless the
     * constructor was given one view for both.
     */
    public ImageView getEditButton() { return pencilIcon; }
    /** The label choice (home, work, partner, other) under the location. */
    public ConstraintLayout getInfoLayout() { return addLabelInformation; }

    /**
     * Narrows ViewBinding's root to ConstraintLayout and returns rootView rather than
     * addLabelInformation.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

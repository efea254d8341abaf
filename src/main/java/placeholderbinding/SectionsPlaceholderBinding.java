/*
 * Holds the views of the profile sections' loading placeholder as fields, so callers reach each
 * shape directly instead of looking it up by id. The constructor only stores the views it is
 * given, and getRoot hands back the root layout.
 */
package placeholderbinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the placeholder that stands in for the profile sections while they load: four
 * rows of title, subtitle and divider.
 */
public final class SectionsPlaceholderBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout rather than View, and returned as that type by getRoot.
     */
    public final ConstraintLayout rootView;
    /**
     * All twelve row views are plain View, so callers can use only View methods on them, such as
     * visibility.
     */
    public final View firstDivisor;
    public final View firstSubtitle;
    public final View firstTitle;
    public final View fourthDivisor;
    public final View fourthSubtitle;
    public final View fourthTitle;
    public final View secondDivisor;
    public final View secondSubtitle;
    public final View secondTitle;
    public final View thirdDivisor;
    public final View thirdSubtitle;
    public final View thirdTitle;

    /**
     * Parameters run in alphabetical order of the names (first, fourth, second, third), not in row
     * order. Every row view has the same type, so views passed in the wrong order still compile.
     */
    public SectionsPlaceholderBinding(ConstraintLayout rootView, View firstDivisor, View firstSubtitle, View firstTitle, View fourthDivisor, View fourthSubtitle, View fourthTitle, View secondDivisor, View secondSubtitle, View secondTitle, View thirdDivisor, View thirdSubtitle, View thirdTitle) {
        this.rootView = rootView;
        this.firstDivisor = firstDivisor;
        this.firstSubtitle = firstSubtitle;
        this.firstTitle = firstTitle;
        this.fourthDivisor = fourthDivisor;
        this.fourthSubtitle = fourthSubtitle;
        this.fourthTitle = fourthTitle;
        this.secondDivisor = secondDivisor;
        this.secondSubtitle = secondSubtitle;
        this.secondTitle = secondTitle;
        this.thirdDivisor = thirdDivisor;
        this.thirdSubtitle = thirdSubtitle;
        this.thirdTitle = thirdTitle;
    }

    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

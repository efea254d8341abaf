package bindings;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_start_ad.xml as the start ad screen looks it up: body text, the bottom
 * button holder with continue and subscribe buttons, the content frame, the animation, the
 * separator and the two titles. The screen casts each view to the type it needs.
 */
public final class AddressSuggestionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View body;
    public final View bottomButtonHolder;
    public final View buttonContinue;
    public final View buttonSubscribe;
    public final View frameContentView;
    public final View lottieCarousel;
    public final View rectangleSeparator;
    public final View title1;
    public final View title2;

    public AddressSuggestionBinding(ConstraintLayout rootView, View body, View bottomButtonHolder, View buttonContinue, View buttonSubscribe, View frameContentView, View lottieCarousel, View rectangleSeparator, View title1, View title2) {
        this.rootView = rootView;
        this.body = body;
        this.bottomButtonHolder = bottomButtonHolder;
        this.buttonContinue = buttonContinue;
        this.buttonSubscribe = buttonSubscribe;
        this.frameContentView = frameContentView;
        this.lottieCarousel = lottieCarousel;
        this.rectangleSeparator = rectangleSeparator;
        this.title1 = title1;
        this.title2 = title2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

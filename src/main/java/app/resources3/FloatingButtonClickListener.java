/*
 * A click listener that sets one of three states on a floating multi-button, chosen by actionType,
 * and then runs the callback. In every branch the state update happens before the callback.
 */
package app.resources3;

import android.view.View;

import com.peldarex.android.core.customviews.FloatingMultiButtonView;

import kotlin.jvm.functions.Function0;

public final class FloatingButtonClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick their own state; any other value takes the default branch.
     */
    public final int actionType;
    public final FloatingMultiButtonView button;
    public final Function0 onAction;

    public FloatingButtonClickListener(FloatingMultiButtonView button, Function0 onAction, int actionType) {
        this.actionType = actionType;
        this.button = button;
        this.onAction = onAction;
    }

    @Override
    public final void onClick(View view) {
        // Each branch passes exactly one true flag. Under Kotlin's $default convention the final
        // mask marks the other two parameters as taking their defaults: 6 (binary 110) keeps the
        // first flag, 3 (011) the third, and 5 (101) the second.
        switch (this.actionType) {
            case 0:
                FloatingMultiButtonView.updateState$default(this.button, true, false, false, 6);
                this.onAction.invoke();
                return;
            case 1:
                FloatingMultiButtonView.updateState$default(this.button, false, false, true, 3);
                this.onAction.invoke();
                return;
            default:
                FloatingMultiButtonView.updateState$default(this.button, false, true, false, 5);
                this.onAction.invoke();
                return;
        }
    }
}

package pickerbinding;

import android.widget.Button;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included action button of the photo picker: variant 0 is the button that
 * opens the app settings, 1 the one that asks for the permission again.
 */
public final class ActionButtonBinding implements ViewBinding {
    public final Button button;
    public final int variant;

    public ActionButtonBinding(Button button, int variant) {
        this.button = button;
        this.variant = variant;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}

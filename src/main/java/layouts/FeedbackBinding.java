package layouts;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of feedback_dialog.xml: the character counter and the email, repeated email and
 * message fields. type records which dialog built it.
 */
public final class FeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView charCounter;
    public final EditText email;
    public final EditText emailAgain;
    public final LinearLayout layout;
    public final EditText message;
    public final int type;

    public FeedbackBinding(LinearLayout rootView, TextView charCounter, EditText email, EditText emailAgain,
            LinearLayout layout, EditText message, int type) {
        this.rootView = rootView;
        this.charCounter = charCounter;
        this.email = email;
        this.emailAgain = emailAgain;
        this.layout = layout;
        this.message = message;
        this.type = type;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

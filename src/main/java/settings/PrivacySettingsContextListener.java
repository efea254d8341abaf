package settings;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.peldarex.elisa.settings.Hilt_PrivacySettingsActivity;

/**
 * Registered by Hilt_PrivacySettingsActivity before onCreate: once the context is available it builds the
 * activity's component, as an activity injection would. PrivacySettingsActivity has no injected fields.
 */
public final class PrivacySettingsContextListener implements OnContextAvailableListener {
    private final Hilt_PrivacySettingsActivity activity;

    public PrivacySettingsContextListener(Hilt_PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}

package f7;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.peldarex.elisa.listing.sell.Hilt_ListingActivity;

/**
 * Registered by Hilt_ListingActivity before onCreate: once the context is available it builds the
 * activity's component, as an activity injection would. ListingActivity has no injected fields.
 */
public final class ListingContextListener implements OnContextAvailableListener {
    private final Hilt_ListingActivity activity;

    public ListingContextListener(Hilt_ListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.generatedComponent();
    }
}

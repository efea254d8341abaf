package ratings;

import android.text.TextUtils;

import app.nav.routes.ConsentRoute;
import app.payment.dropin.ScreenTracker;

import com.peldarex.android.core.common.entity.Account;
import com.peldarex.android.ui.item.UserRatingsActivity;
import com.peldarex.elisa.core.entity.User;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Result of a request that a ratings screen subscribed to; the kind picks what is done with it.
 * Kind 4: the signed-in account has loaded for the user-ratings screen ([target]); the screen is
 * tracked as "ratings/me" when it shows the account's own ratings, else as "ratings/other".
 */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            default: {
                UserRatingsActivity activity = (UserRatingsActivity) target;
                User user = activity.user;
                if (user == null) {
                    return;
                }
                String ownId = ((Account) result).getUser().getId();
                boolean own = !TextUtils.isEmpty(ownId) && ownId.equals(user.getId());
                // Runs off the main thread; a tracking failure must not reach Rx's error handler.
                try {
                    ScreenTracker.track(activity, new ConsentRoute(own ? "ratings/me" : "ratings/other"));
                } catch (Exception ignored) {
                }
            }
        }
    }
}

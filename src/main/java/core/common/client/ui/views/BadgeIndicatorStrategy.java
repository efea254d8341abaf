package core.common.client.ui.views;

import android.view.View;
import android.widget.TextView;

import com.peldarex.android.ui.customviews.ShpBottomNavigationBar;

import app.badges.BadgesCounter;
import app.cache.EventDispatcher;

/**
 * The bottom bar's message badge: the unread count that the server last reported, shown while the
 * user is logged in and the count is above 0; hidden otherwise.
 */
public class BadgeIndicatorStrategy implements ShpBottomNavigationBar.MessageIndicatorStrategy {

    public final EventDispatcher account;

    public final BadgesCounter unreadMessages;

    public BadgeIndicatorStrategy(EventDispatcher account, BadgesCounter unreadMessages) {
        this.account = account;
        this.unreadMessages = unreadMessages;
    }

    @Override
    public void updateIndicator(TextView badgeCount) {
        int count = unreadMessages.getCount();
        if (account.isLoggedIn() && count > 0) {
            badgeCount.setText(String.valueOf(count));
            badgeCount.setVisibility(View.VISIBLE);
        } else {
            badgeCount.setVisibility(View.GONE);
        }
    }
}

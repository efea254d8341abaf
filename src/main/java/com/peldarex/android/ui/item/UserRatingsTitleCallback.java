package com.peldarex.android.ui.item;

import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.Account;
import com.peldarex.elisa.core.entity.User;

import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * Result of the signed-in account load that the user-ratings screen runs on every start; the kind
 * picks what is done with it. Kind 17 titles the screen's toolbar: "Your reviews" for the account's
 * own ratings, else the shown user's reviews. A failed load titles it as another user's.
 */
public final class UserRatingsTitleCallback implements BiConsumer<Object, Throwable> {
    public final UserRatingsActivity activity;
    public final int kind;

    public UserRatingsTitleCallback(UserRatingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result, Throwable error) {
        switch (kind) {
            default: {
                User user = activity.user;
                Toolbar toolbar = activity.findViewById(R.id.toolbar);
                if (user == null || toolbar == null) {
                    return;
                }
                String ownId = result == null ? "" : ((Account) result).getUser().getId();
                boolean own = !TextUtils.isEmpty(ownId) && ownId.equals(user.getId());
                toolbar.setTitle(own
                        ? activity.getString(R.string.Your_reviews)
                        : activity.getString(R.string._username_s_reviews, user.getName()));
            }
        }
    }
}

/*
 * Binds the child views of a ShpUsersProfileHeaderView to its fields and later releases them. The
 * binding method casts the target, creates an InnerUnbinder that holds it, and then fills 18
 * fields, each looked up by its resource id together with a label naming that field. The returned
 * InnerUnbinder clears the same 18 fields and drops the target, so each binding can be released
 * once.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;

/**
 * Each call to a builds a new InnerUnbinder, so each binding owns its own unbinder, and unbinding
 * one leaves the others untouched.
 */
public class ShpUsersProfileHeaderView$$ViewBinder<T extends ShpUsersProfileHeaderView> implements c_2 {

    public static class InnerUnbinder<T extends ShpUsersProfileHeaderView> implements Unbinder {

        /**
         * Reference to the bound view; a null value marks the bindings as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same instance lands here, because the first call set target
            // to null.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Nulls exactly the fields that a assigns, so the view keeps no child references
                // after unbind; a field added to the binding method must also be cleared here.
                this.target.mProfileAvatar = null;
                this.target.mProfileCommonFriends = null;
                this.target.mProfileSalesBuys = null;
                this.target.mProfileName = null;
                this.target.mSellingItemsTitle = null;
                this.target.mRatingsTitle = null;
                this.target.mProfileRegistered = null;
                this.target.mYoungDesignerText = null;
                this.target.youngDesignerTextAgb = null;
                this.target.mProfileCommonFriendsContainer = null;
                this.target.ydHolder = null;
                this.target.mProfileCommonFriendsHolder = null;
                this.target.mRatingsHolder = null;
                this.target.mShareUserHolder = null;
                this.target.mProfileHeaderBody = null;
                this.target.mHeaderTop = null;
                this.target.mAvatarOverlayBgView = null;
                this.target.mRateStars = null;

                // Cleared after the fields so that a repeated unbind trips the guard above instead
                // of dereferencing null.
                this.target = null;
            }
        }
    }

    @Override
    public final Unbinder a(b_2 finder, Object targetObject, Object source) {
        // A targetObject of any other type fails here with a ClassCastException, before any field
        // is touched.
        ShpUsersProfileHeaderView target = (ShpUsersProfileHeaderView) targetObject;
        // The unbinder is created before the lookups but is returned only after all 18 assignments
        // have run.
        InnerUnbinder<ShpUsersProfileHeaderView> unbinder = new InnerUnbinder<>(target);

        View view;
        // Typed fields take two calls on finder: the first on source, whose result is cast to
        // View, then a second on that view with the same id and label, whose result is cast to the
        // field's type.
        view = (View) finder.a(source, R.id.detail_item_profile_avatar, "field 'mProfileAvatar'");
        target.mProfileAvatar = (CircularImageView) finder.a(view, R.id.detail_item_profile_avatar,
                "field 'mProfileAvatar'");
        view = (View) finder.a(source, R.id.detail_item_profile_common_friends_header, "field 'mProfileCommonFriends'");
        target.mProfileCommonFriends = (ShpTextView) finder.a(view, R.id.detail_item_profile_common_friends_header,
                "field 'mProfileCommonFriends'");
        view = (View) finder.a(source, R.id.detail_item_profile_sales_buys, "field 'mProfileSalesBuys'");
        target.mProfileSalesBuys = (TextView) finder.a(view, R.id.detail_item_profile_sales_buys,
                "field 'mProfileSalesBuys'");
        view = (View) finder.a(source, R.id.detail_item_profile_name, "field 'mProfileName'");
        target.mProfileName = (TextView) finder.a(view, R.id.detail_item_profile_name, "field 'mProfileName'");
        view = (View) finder.a(source, R.id.user_profile_selling_items_title_textview, "field 'mSellingItemsTitle'");
        target.mSellingItemsTitle = (ShpTextView) finder.a(view, R.id.user_profile_selling_items_title_textview,
                "field 'mSellingItemsTitle'");
        view = (View) finder.a(source, R.id.ratings_text, "field 'mRatingsTitle'");
        target.mRatingsTitle = (TextView) finder.a(view, R.id.ratings_text, "field 'mRatingsTitle'");
        view = (View) finder.a(source, R.id.detail_item_profile_registered, "field 'mProfileRegistered'");
        target.mProfileRegistered = (TextView) finder.a(view, R.id.detail_item_profile_registered,
                "field 'mProfileRegistered'");
        view = (View) finder.a(source, R.id.yd_student_title, "field 'mYoungDesignerText'");
        target.mYoungDesignerText = (TextView) finder.a(view, R.id.yd_student_title, "field 'mYoungDesignerText'");
        view = (View) finder.a(source, R.id.agb, "field 'youngDesignerTextAgb'");
        target.youngDesignerTextAgb = (TextView) finder.a(view, R.id.agb, "field 'youngDesignerTextAgb'");
        view = (View) finder.a(source, R.id.detail_item_profile_avatar_friends,
                "field 'mProfileCommonFriendsContainer'");
        target.mProfileCommonFriendsContainer = (LinearLayout) finder.a(view, R.id.detail_item_profile_avatar_friends,
                "field 'mProfileCommonFriendsContainer'");
        view = (View) finder.a(source, R.id.detail_item_profile_yd_student, "field 'ydHolder'");
        target.ydHolder = (LinearLayout) finder.a(view, R.id.detail_item_profile_yd_student, "field 'ydHolder'");
        view = (View) finder.a(source, R.id.detail_item_profile_common_friends, "field 'mProfileCommonFriendsHolder'");
        target.mProfileCommonFriendsHolder = (RelativeLayout) finder.a(view, R.id.detail_item_profile_common_friends,
                "field 'mProfileCommonFriendsHolder'");
        // Fields declared as plain View need only one call on source, and its result is assigned
        // with a View cast.
        target.mRatingsHolder = (View) finder.a(source, R.id.user_profile_ratings_button, "field 'mRatingsHolder'");
        target.mShareUserHolder = (View) finder.a(source, R.id.share_user_holder, "field 'mShareUserHolder'");
        target.mProfileHeaderBody = (View) finder.a(source, R.id.user_profile_scrollable_body,
                "field 'mProfileHeaderBody'");
        view = (View) finder.a(source, R.id.header_top_part, "field 'mHeaderTop'");
        target.mHeaderTop = (RelativeLayout) finder.a(view, R.id.header_top_part, "field 'mHeaderTop'");
        target.mAvatarOverlayBgView = (View) finder.a(source, R.id.avatar_bg_overlay, "field 'mAvatarOverlayBgView'");
        view = (View) finder.a(source, R.id.rating_view, "field 'mRateStars'");
        // mRateStars is the last field assigned; the order of assignments here does not have to
        // match the order in unbind.
        target.mRateStars = (ClickableRatingView) finder.a(view, R.id.rating_view, "field 'mRateStars'");

        return unbinder;
    }
}

/*
 * A user profile header. The constructor inflates the layout, onFinishInflate binds the child
 * views and click handlers, and setUser fills them from a user entity. Taps on the rating stars or
 * their count become a minimal core User, holding only id and name, that goes to the
 * InteractionListener set by the caller. An attached AvatarUpdater handles avatar taps and redraws
 * the header when it reports a change.
 */
package com.peldarex.android.ui.customviews;

import avatar.AvatarUpdater;

import com.peldarex.android.utils.ClassLoggers;
import com.peldarex.elisa.core.entity.User;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.compat.ViewUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.peldarex.android.R;

public class ShpMyPeldarexHeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the rated user when the stars or the count are tapped. It may be left unset, in
     * which case those taps do nothing.
     */
    public interface InteractionListener {
        void onRatingsClicked(User user);
    }

    public static final int DEFAULT_VALUE = 0;
    public ClassLoggers.ClassLogger logger = ClassLoggers.forClass(getClass());

    public CircularImageView avatarImage;

    public View inflatedView;

    public TextView usernameView;

    public TextView defaultTextView;

    public View badgeView;

    public ClickableRatingView ratingBar;

    /** The ratings' count beside the stars, and the sales, purchases and joining date below the name. */
    public TextView ratingCountText;

    public TextView joinedView;

    private InteractionListener interactionListener;

    /** The user shown, whose ratings the stars open. */
    private com.peldarex.android.core.common.entity.User user;

    public ShpMyPeldarexHeaderView(Context context) {
        super(context);
        // The views are bound only in onFinishInflate, which the framework calls when this header
        // is itself inflated from XML; when it is built in code, the view fields stay null.
        inflateLayout();
    }

    public ShpMyPeldarexHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ShpMyPeldarexHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        inflatedView = inflate(getContext(), R.layout.view_my_peldarex_user_header, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        RelativeLayout headerLayout = inflatedView.findViewById(R.id.view_my_peldarex_user_header);
        avatarImage = inflatedView.findViewById(R.id.view_my_peldarex_user_header__avatar);
        usernameView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__username);
        TextView locationView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__location);
        joinedView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__joined);
        defaultTextView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__default_text);
        badgeView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__badge_view);
        ratingBar = inflatedView.findViewById(R.id.view_my_peldarex_user_header__rating_bar);
        ratingCountText = inflatedView.findViewById(R.id.view_my_peldarex_user_header__rating_count);

        // Taps on the name also reach onClick, which matches only the two rating ids, so they have
        // no effect there.
        usernameView.setOnClickListener(this);
        // The stars and their count open the ratings.
        ratingBar.setOnClickListener(this);
        ratingCountText.setOnClickListener(this);
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void setRequestManager(@NonNull RequestManager requestManager) {
    }

    public void setAvatarUpdater(AvatarUpdater avatarUpdater) {
        // Must come after onFinishInflate, since it sets a listener on avatarImage. The updater's
        // listener ignores the user it is given and only redraws the header.
        avatarUpdater.updateListener = user -> refreshViews();
        // A tap on the avatar picks a new one.
        avatarImage.setOnClickListener(v -> avatarUpdater.pickAvatar());
    }

    /** Redraws the header after its user or avatar changed. */
    public void refreshViews() {
        requestLayout();
        invalidate();
    }

    /**
     * Shows the user's name and avatar, when rated the stars of the ratings with their count ("(12)"), and the counts of sales and
     * purchases with the date the user joined.
     */
    public void setUser(com.peldarex.android.core.common.entity.User user) {
        // Kept for onClick, which builds the ratings target from it.
        this.user = user;
        usernameView.setText(user.getName());
        // Requests an image sized to the avatar's current width on both sides and shows
        // default_avatar until it loads.
        Glide.with(this).load(ViewUtils2.buildImageUrl(avatarImage.getWidth(), avatarImage.getWidth(), user.getAvatarUrl())).placeholder(R.drawable.default_avatar).into(avatarImage);
        // A user with no ratings shows neither stars nor count.
        ratingBar.setVisibility(user.getRatingsCount() > 0 ? VISIBLE : GONE);
        ratingBar.setRating(user.getAverageRating());
        ratingCountText.setVisibility(user.getRatingsCount() > 0 ? VISIBLE : GONE);
        ratingCountText.setText(String.format("(%d)", user.getRatingsCount()));
        // For example, 3 items sold and 5 bought pass "3" and "5" into the format string.
        String counts = getResources().getString(R.string._number_sales_dot_number_buys_for_my_profile, String.valueOf(user.getItemsSoldCount()),
                String.valueOf(user.getItemsBoughtCount()));
        // The joining date, where the user has one.
        long registered = user.getRegistered().getMillis();
        // A registration time of 0 or less counts as missing and leaves only the counts; otherwise
        // the date, with its year, goes on a second line. getRegistered() must not be null.
        joinedView.setText(registered <= 0 ? counts : counts + "\n" + getResources().getString(R.string.myshpock_profile_name_register_date_,
                DateUtils.formatDateTime(getContext(), registered, DateUtils.FORMAT_SHOW_YEAR)));
        refreshViews();
    }

    public void setDefaultLayout() {

        // Hides only the default text; the other views keep their state.
        defaultTextView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The stars and the count open the user's ratings through the tab's listener.
        int id = v.getId();
        // Needs both a listener and a user from setUser; until both are set, a tap is ignored. The
        // listener gets a new core User, not the header's own entity.
        if ((id == R.id.view_my_peldarex_user_header__rating_bar || id == R.id.view_my_peldarex_user_header__rating_count)
                && interactionListener != null && user != null) {
            User rated = new User();
            rated.setId(user.getId());
            rated.setName(user.getName());
            interactionListener.onRatingsClicked(rated);
        }
    }
}

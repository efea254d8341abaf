package com.peldarex.android.ui.customviews;

import avatar.AvatarUpdater;

import com.peldarex.android.utils.ClassLoggers;
import com.peldarex.elisa.core.entity.User;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.peldarex.android.R;

/**
 * Header inflated in every constructor. Its child views are bound in onFinishInflate, not in the
 * constructors.
 */
public class ShpMyPeldarexHeaderView extends RelativeLayout implements View.OnClickListener {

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

    public ShpMyPeldarexHeaderView(Context context) {
        super(context);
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
        // With this view as root, the layout is attached as its children and inflatedView is this
        // header.
        inflatedView = inflate(getContext(), R.layout.view_my_peldarex_user_header, this);
    }

    /**
     * The fields below stay null until this runs. Calling setDefaultLayout before then throws.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        RelativeLayout headerLayout = inflatedView.findViewById(R.id.view_my_peldarex_user_header);
        avatarImage = inflatedView.findViewById(R.id.view_my_peldarex_user_header__avatar);
        usernameView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__username);
        TextView locationView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__location);
        TextView joinedView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__joined);
        defaultTextView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__default_text);
        badgeView = inflatedView.findViewById(R.id.view_my_peldarex_user_header__badge_view);
        ratingBar = inflatedView.findViewById(R.id.view_my_peldarex_user_header__rating_bar);

        // Username is the only child given a click listener.
        usernameView.setOnClickListener(this);
    }

    public void setInteractionListener(InteractionListener listener) {
    }

    public void setRequestManager(@NonNull RequestManager requestManager) {
    }

    public void setAvatarUpdater(AvatarUpdater avatarUpdater) {
        avatarUpdater.updateListener = user -> refreshViews();
        // A tap on the avatar picks a new one.
        avatarImage.setOnClickListener(v -> avatarUpdater.pickAvatar());
    }

    /** Redraws the header after its user or avatar changed. */
    public void refreshViews() {
        requestLayout();
        invalidate();
    }

    /** Shows the user's name and, when rated, the stars of the ratings. */
    public void setUser(com.peldarex.android.core.common.entity.User user) {
        usernameView.setText(user.getName());
        ratingBar.setVisibility(user.getRatingsCount() > 0 ? VISIBLE : GONE);
        ratingBar.setRating(user.getAverageRating());
        refreshViews();
    }

    public void setDefaultLayout() {

        // Only hides the default text; the other header views are left as they are.
        defaultTextView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

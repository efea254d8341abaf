/*
 * A profile header view that inflates user_profile_header into itself, binds its child fields
 * after inflation, and fills them from a PeldarexUser in bindUser. bindUser stores the user and
 * activity, which later clicks and layout methods read. It then sets up sharing, sizes and loads
 * the avatar, picks the young-designer or default styling, shows ratings, common Facebook friends,
 * counts and the registration date, and finally sizes and loads the blurred-area avatar
 * background. Clicks on the ratings, sales/buys and registered views open UserRatingsActivity when
 * the user has ratings.
 */
package com.peldarex.android.ui.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.u;
import com.b.b.y;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.model.ShareLinkContent;
import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.android.sharing.ShareOptions;
import com.peldarex.android.sharing.ShareOptionsBarFragment;
import com.peldarex.android.ui.item.UserRatingsActivity;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.DateFormatter;
import com.peldarex.android.utils.Logger;

public class ShpUsersProfileHeaderView extends RelativeLayout implements View.OnClickListener {

    @BindView
    protected RelativeLayout mHeaderTop;

    @BindView
    CircularImageView mProfileAvatar;

    @BindView
    ShpTextView mProfileCommonFriends;

    @BindView
    TextView mProfileSalesBuys;

    @BindView
    TextView mProfileName;

    @BindView
    ShpTextView mSellingItemsTitle;

    @BindView
    TextView mRatingsTitle;

    @BindView
    TextView mProfileRegistered;

    @BindView
    TextView mYoungDesignerText;

    @BindView
    TextView youngDesignerTextAgb;

    @BindView
    LinearLayout mProfileCommonFriendsContainer;

    @BindView
    LinearLayout ydHolder;

    @BindView
    RelativeLayout mProfileCommonFriendsHolder;

    @BindView
    View mRatingsHolder;

    @BindView
    View mShareUserHolder;

    @BindView
    View mProfileHeaderBody;

    @BindView
    View mAvatarOverlayBgView;

    @BindView
    ClickableRatingView mRateStars;

    /**
     * Null until bindUser runs; the layout, sharing and click code read it.
     */
    private PeldarexUser user;
    /**
     * Pixel width of the activity's default display, written in bindUser before
     * populateCommonFriends uses it for thumbnail sizes.
     */
    private int screenWidth;

    /**
     * Used to start the browser and ratings intents and to create the Facebook profile picture
     * views.
     */
    protected Activity activity;
    protected Logger.ClassLogger logger = Logger.forClass(getClass());

    public ShpUsersProfileHeaderView(Context context) {
        super(context);
        initView();
    }

    public ShpUsersProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShpUsersProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound here, after inflation, so the listeners below and every later method
        // find non-null views.
        ButterKnife.bind(this);
        mProfileSalesBuys.setOnClickListener(this);
        mProfileRegistered.setOnClickListener(this);
    }

    private void initView() {
        // Attaches the inflated layout to this view as its parent, so findViewById on this reaches
        // the header's children.
        inflate(getContext(), R.layout.user_profile_header, this);
    }

    public final void bindUser(FragmentActivity activity, final PeldarexUser user, int itemsCount) {
        this.user = user;
        this.activity = activity;

        // With a null user the user and activity are still stored, but no view is changed.
        if (this.user == null) {
            return;
        }

        //get screen width
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // Runs before the container check, so the share options are set even when the friends
        // container is absent.
        shareProfile(activity);

        // The avatar, styling, ratings, friends and text fields are filled only when the container
        // was bound; items count, listeners, body visibility and background run either way.
        if (mProfileCommonFriendsContainer != null) {
            // Cleared first so that binding again does not append a second set of friend pictures.
            mProfileCommonFriendsContainer.removeAllViews();

            //set avatar
            int sizeAvatar;
            // The avatar size is a fraction of PeldarexApplication.displaySize. With 1080 that gives
            // 259 px in portrait-only layouts and 194 px (0.18) otherwise. The image URL is then
            // sized to match.
            if (getResources().getBoolean(R.bool.portrait_only)) {
                sizeAvatar = (int) (PeldarexApplication.displaySize * 0.24);
                mProfileAvatar.setBorder2Width(1);
            } else {
                sizeAvatar = (int) (PeldarexApplication.displaySize * 0.18);
                mProfileAvatar.setBorder2Width(2);
            }

            mProfileAvatar.getLayoutParams().height = sizeAvatar;
            mProfileAvatar.getLayoutParams().width = sizeAvatar;
            mProfileAvatar.setBorderWidth(1);
            mProfileAvatar.setBorderColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            mProfileAvatar.setBorder2Color(ContextCompat
                    .getColor(getContext(), R.color.peldarex_white_sixty_percent_transparent));
            mProfileAvatar.setBorder3Width(2);
            mProfileAvatar.setBorder3Color(ContextCompat.getColor(getContext(), android.R.color.transparent));
            String urlAvatar = AppUtils.getSizedImageUrl(user.getAvatarUrl(), sizeAvatar, sizeAvatar);

            // The chain gets the sized avatar URL and the default_avatar drawable, and is then
            // pointed at mProfileAvatar.
            y avatarRequest = u.a(PeldarexApplication.appContext).a(urlAvatar).a(R.drawable.default_avatar);
            avatarRequest.b = true;
            avatarRequest.a(mProfileAvatar, null);

            // Empty here; it is a hook for subclasses, called after the avatar and before the
            // layout styling.
            onDataBound();

            if (user.isYoungDesigner()) {
                setYdStudentLayout();
            } else {
                setDefaultLayout();
            }

            if (user.getCountRatings() > 0) {
                mRatingsHolder.setVisibility(View.VISIBLE);
                // A count of exactly 1 picks the singular string, and any higher count picks the
                // plural one; the text is then wrapped in parentheses.
                String ratings = getResources().getString(user.getCountRatings() == 1 ? R.string._number_Reviewer : R.string
                        ._number_Reviewers, Integer.toString(user.getCountRatings()));
                mRatingsTitle.setText("(" + ratings + ")");
                mRateStars.setRating(user.getAverageRating());
            } else {
                mRatingsHolder.setVisibility(View.GONE);
            }

            populateCommonFriends();

            mProfileName.setText(user.getName());
            mProfileSalesBuys.setText(getResources().getString(R.string._number_sales_dot_number_buys, String.valueOf
                    (user.getCountItemsSold()), String.valueOf(user.getCountItemsBought())));
            // The registration value is boxed to a Long before it is passed to DateFormatter.
            mProfileRegistered.setText(getResources().getString(R.string.myshpock_profile_name_register_date_,
                    DateFormatter.format(Long.valueOf(user.getRegistered()))));
        }

        setItemsCount(itemsCount);

        mRatingsHolder.setOnClickListener(this);
        mRatingsTitle.setOnClickListener(this);

        // The body is made visible only at the end of binding.
        mProfileHeaderBody.setVisibility(VISIBLE);

        loadAvatarBackground();
    }

    /**
     * The sizing is posted to a Handler on the current thread's looper, so the header height is
     * read on a later message and not during this call. Errors in that step are logged, not
     * thrown. The image request itself is issued right away.
     */
    public void loadAvatarBackground() {

        final ImageView avatarBackground = (ImageView) findViewById(R.id.avatar_bg);
        Logger.debug("initializing avatar background, url: " + user.getAvatarUrl());

        final ShpUsersProfileHeaderView header = this;

        new Handler().post(new Runnable() {

            @Override
            public final void run() {
                try {

                    int height = header.mHeaderTop.getHeight();

                    // match the header height
                    ViewGroup.LayoutParams lp = avatarBackground.getLayoutParams();
                    // The background and its overlay both take the top header's height, so the two
                    // stay the same size.
                    lp.height = height;
                    avatarBackground.setLayoutParams(lp);

                    // overlay
                    View overlay = header.findViewById(R.id.avatar_bg_overlay);
                    lp = overlay.getLayoutParams();
                    lp.height = height;
                    overlay.setLayoutParams(lp);
                } catch (Exception e) {
                    header.logger.error(e);
                }
            }
        });

        // load the image!
        // the screen width limits the size
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Caps the request at the screen width: if item_image_width were 640, a 1080-pixel screen
        // requests 640×640, while a 480-pixel screen requests 480×480.
        int size = (int) Math.min(getResources().getInteger(R.integer.item_image_width), screenWidth);
        String urlAvatar = AppUtils.getSizedImageUrl(user.getAvatarUrl(), size, size);
        y backgroundRequest = u.a(PeldarexApplication.appContext).a(urlAvatar).a(R.drawable.default_avatar);
        backgroundRequest.b = true;
        backgroundRequest.a(avatarBackground, null);
    }

    public final void hideHeader() {
        // INVISIBLE keeps the header's space in the layout, so content below it does not shift.
        mHeaderTop.setVisibility(INVISIBLE);
    }

    public final void showHeader() {
        mHeaderTop.setVisibility(VISIBLE);
    }

    public final View getHeaderTop() {
        return mHeaderTop;
    }

    protected void onDataBound() {

    }

    public void setDefaultLayout() {
        // ydHolder collapses, while the terms text stays INVISIBLE and so still takes space.
        ydHolder.setVisibility(GONE);
        youngDesignerTextAgb.setVisibility(INVISIBLE);
        int c = ContextCompat.getColor(getContext(), R.color.peldarex_green_transparent_90);
        mAvatarOverlayBgView.setBackgroundColor(c);
    }

    public void setYdStudentLayout() {
        // Without a user nothing changes, since the terms link comes from the user.
        if (user == null) {
            return;
        }
        ydHolder.setVisibility(VISIBLE);
        youngDesignerTextAgb.setVisibility(VISIBLE);
        int c = ContextCompat.getColor(getContext(), R.color.peldarex_orange_user_profile);
        mYoungDesignerText.setText(R.string.YoungDesigner);
        mYoungDesignerText.setTextColor(c);
        mAvatarOverlayBgView.setBackgroundResource(R.drawable.shp_user_profile_header_gradient_yd);
        final String settingsTerms = user.getSettingsTerms();
        // Null or empty terms leave the terms text visible with no click listener; the literal
        // "false" hides it.
        if (!TextUtils.isEmpty(settingsTerms)) {
            if (settingsTerms.equals("false")) {
                youngDesignerTextAgb.setVisibility(INVISIBLE);
            } else {
                youngDesignerTextAgb.setOnClickListener(new OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        String url = settingsTerms;
                        if (!settingsTerms.startsWith("https://") && !settingsTerms.startsWith("http://")) {
                            url = "http://" + settingsTerms;
                        }
                        Intent browserTerms = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(browserTerms);
                    }
                });
            }
        }
    }

    private void populateCommonFriends() {

        // The count text is set only when the list is non-null; it uses the full list size, even
        // though fewer pictures may be shown.
        if (user.getCommonFbFriends() != null) {
            mProfileCommonFriends.setText(getResources().getString(R.string
                    .Youve_got_number_facebook_friends_in_common, String.valueOf(user.getCommonFbFriends().size())));
        }

        // Without a Facebook connection, this block is skipped and the holder's visibility is left
        // as it was.
        if (PeldarexApplication.getInstance().isFacebookConnected()) {
            mProfileCommonFriendsHolder.setVisibility(VISIBLE);
            // Each thumbnail side is a tenth of the width less 30 px: 1080 gives (1080 - 30) / 10
            // = 105 px.
            final int size = (screenWidth - 30) / 10;
            int friendsLoaded = 0;

            if (user.getCommonFbFriends() != null) {
                for (String friendId : user.getCommonFbFriends()) {
                    // The check runs before each add, so the loop stops once 6 pictures are added.
                    if (friendsLoaded > 5) {
                        break;
                    }
                    final ProfilePictureView profilePictureView = new ProfilePictureView(activity);
                    profilePictureView.setCropped(true);
                    profilePictureView.setPresetSize(-2);
                    profilePictureView.setProfileId(friendId);

                    // A weight of 1 shares the row between the pictures; the right margin is 5 dp
                    // on small screens and 10 dp otherwise.
                    final LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(size, size, 1);
                    layParams.setMargins(0, 0, (int) AppUtils.dpToPx(AppUtils.isSmallScreen() ? 5 : 10), 0);
                    mProfileCommonFriendsContainer.addView(profilePictureView, layParams);
                    friendsLoaded++;
                }
            }

            // With no pictures, the holder collapses; with pictures in portrait, this header's own
            // background becomes transparent.
            if (friendsLoaded == 0) {
                mProfileCommonFriendsHolder.setVisibility(GONE);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    /**
     * Builds the share options from the user and gives them to the fragment tagged "shareOptions".
     * The share holder is shown only when that fragment exists and the user has both a name and a
     * profile URL.
     */
    protected void shareProfile(FragmentActivity activity) {

        ShareLinkContent shareLink = null;
        if (user != null) {
            Uri uri;
            try {
                uri = Uri.parse(user.getProfileUrl());
            } catch (Exception e) {
                // If the profile URL fails to parse, a fixed URI is used and the error is logged,
                // so the share link is still built.
                uri = Uri.parse("www.marketplace.example");
                logger.error(e);
            }
            shareLink = new ShareLinkContent.Builder()
                    .setContentUrl(uri)
                    .build();
        }

        String shareMessage = getResources().getString(R.string.twitter_share_user_text, user.getName(), user
                .getProfileUrl());

        String shareMessageSms = getResources().getString(R.string.SMS_share_user_default_text, user.getProfileUrl());
        String subject = getResources().getString(R.string.Thats_something_for_you_right);
        String email = getResources().getString(R.string.email_share_user_default_text, user.getName(), user
                .getProfileUrl());

        ShareOptions shareOptions = new ShareOptions();
        shareOptions.linkContent = shareLink;
        shareOptions.twitterText = shareMessage;
        shareOptions.smsText = shareMessageSms;
        // The SMS text is reused as the generic message text.
        shareOptions.messageText = shareMessageSms;
        // setEmail and setTypes return the options object, and the result is assigned back each
        // time.
        shareOptions = shareOptions.setEmail(subject, email);

        shareOptions.defaultText = shareMessage;
        shareOptions.contentId = user.getId();
        shareOptions = shareOptions.setTypes(ShareOptions.ContentType.User, ShareOptions.TrackingType.User);

        ShareOptionsBarFragment shareOptionsBarFrag = (ShareOptionsBarFragment) activity
                .getSupportFragmentManager()
                .findFragmentByTag("shareOptions");

        if (shareOptionsBarFrag != null) {
            shareOptionsBarFrag.setShareOptions(shareOptions);
            if (user != null && !TextUtils.isEmpty(user.getName()) && !TextUtils.isEmpty(user.getProfileUrl())) {
                mShareUserHolder.setVisibility(VISIBLE);
            } else {
                mShareUserHolder.setVisibility(GONE);
            }
        } else {
            // Without the fragment, the share holder is hidden, even though the options were
            // built.
            mShareUserHolder.setVisibility(GONE);
        }
    }

    public void setItemsCount(int itemsCount) {
        if (mSellingItemsTitle != null) {
            // A count of 0 hides the title; any other count is used both to pick the plural form
            // and as a format argument after the user name.
            if (itemsCount == 0) {
                mSellingItemsTitle.setVisibility(GONE);
            } else {
                // With no user bound, an empty name is put into the title.
                String userName = user == null ? "" : user.getName();
                String title = getResources().getQuantityString(R.plurals.More_items_from_username_, itemsCount,
                        userName, itemsCount);
                mSellingItemsTitle.setText(title);
                mSellingItemsTitle.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // All four ids share one branch, so the ratings button, ratings text, sales/buys line and
        // registered line all open the same screen.
        switch (view.getId()) {
            case R.id.user_profile_ratings_button:
            case R.id.ratings_text:
            case R.id.detail_item_profile_sales_buys:
            case R.id.detail_item_profile_registered:
                // Nothing opens for a user with no ratings. The user is passed as a Parcelable
                // under "user.id.key", so PeldarexUser must be castable to Parcelable.
                if (user != null && user.getCountRatings() > 0) {
                    Intent i = new Intent(activity, UserRatingsActivity.class);
                    i.putExtra("user.id.key", (Parcelable) user);
                    activity.startActivity(i);
                }
                break;
            default:
                break;
        }
    }
}

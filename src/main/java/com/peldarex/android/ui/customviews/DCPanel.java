/*
 * A panel that shows a two-party deal: each party's avatar, name and acceptance status, the
 * offered price, a progress bar, and confirm, cancel and remind buttons. bind records the deal,
 * the item and the logged-in user, creates the DCPanelActions helper that the button handlers use,
 * and fills both user slots, the price and the button row. The feature flags that decide the
 * button row are read only if setItemDialogueAdapter was called before bind. The status updates
 * feed updateStatusBar and updateProgress, which only switch parts on. In onClick, cancel and
 * confirm go to DCPanelActions, and remind sends a poke request and reports the result through the
 * Listener.
 */
package com.peldarex.android.ui.customviews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.DCInfo;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.ui.ShpUserProfileActivity;
import com.peldarex.android.ui.errors.ErrorDialogs;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.item.adapter.ItemDialogueAdapter;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.PriceFormatter;
import com.squareup.picasso.Picasso;

public class DCPanel extends LinearLayout implements View.OnClickListener {
    /**
     * Pixel size asked for on both axes of the avatar image URLs; initViews sets it as a fraction
     * of the screen height.
     */
    private int avatarSize;
    private int greenColor;
    private int greyColor;
    private String youLabel;
    /**
     * Public together with item, loggedUser and activityGroupId, because the click handlers read
     * these through actions.panel.
     */
    public DCInfo dcInfo;
    private View reservedContainer;
    /**
     * Created again on each bind; the cancel and confirm handlers dereference it, so those buttons
     * assume bind has already run.
     */
    public DCPanelActions actions;
    private TextView priceView;
    private View statusBarRight;
    private TextView otherUserTitle;
    private CircularImageView otherUserAvatar;
    private TextView otherUserName;
    private ImageView otherUserIcon;
    private TextView loggedUserTitle;
    private CircularImageView loggedUserAvatar;
    private TextView loggedUserName;
    private ImageView loggedUserIcon;
    View remindButton;
    private View buttonContainer;
    private View confirmButton;
    private View cancelButton;
    public PeldarexItem item;
    /**
     * Whether the deal is already confirmed; bind sets it, and it changes both the button row and
     * the texts in the logged-user slot.
     */
    private boolean confirmed = false;
    public PeldarexUser loggedUser;
    Logger.ClassLogger logger = Logger.forClass(getClass());
    private ShpDcPanelProgressbar progressBar;
    public String activityGroupId;
    /**
     * Host callbacks for the remind flow; while it is null, a successful reminder shows no dialog
     * and an error shows nothing.
     */
    Listener listener;
    private ItemDialogueAdapter itemDialogueAdapter;

    /**
     * Callbacks to the hosting screen; of these, this class calls only showLoading, hideLoading
     * and getActivity.
     */
    public interface Listener {
        void showDialog(String title, String message, String extra);

        void setDealState(boolean state);

        void showLoading();

        void hideLoading();

        Activity getActivity();
    }

    public void setItemDialogueAdapter(ItemDialogueAdapter itemDialogueAdapter) {
        this.itemDialogueAdapter = itemDialogueAdapter;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public DCPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        initViews();
    }

    public DCPanel(Context context) {
        super(context);
        initViews();
    }

    public final void bind(DCInfo dcInfo, PeldarexUser otherUser, PeldarexItem item, String activityGroupId, boolean confirmed) {
        this.dcInfo = dcInfo;
        this.loggedUser = PeldarexApplication.getInstance().getLoggedInUser();
        // Finds which side the logged-in user is on by comparing them with the item's seller
        // through equals.
        boolean seller = item.getUserSeller().equals(this.loggedUser);
        this.item = item;
        this.activityGroupId = activityGroupId;
        this.confirmed = confirmed;
        // First choice of button visibility; the feature-flag block below overrides it whenever
        // the adapter is available.
        if (this.confirmed) {
            this.buttonContainer.setVisibility(View.GONE);
        } else {
            this.buttonContainer.setVisibility(View.VISIBLE);
        }
        this.actions = new DCPanelActions(this);
        // Any chat message turns on the chat section of the progress bar before the status updates
        // add more.
        if (this.item.getChatMessages().size() > 0) {
            this.updateProgress(DCInfo.DCStatus.CHATREADY);
        }
        // The other-user slot always shows whoever accepted first: the seller when the first
        // acceptance is "seller", and the buyer for any other value, even when that party is the
        // logged-in user. For example, for a seller whose buyer accepted first, the other-user
        // slot gets the buyer with the buyer's status, and the logged-user slot gets the seller
        // with the seller's status.
        if ("seller".equals(dcInfo.getFirstAcceptance())) {
            if (seller) {
                this.updateOtherUser(this.loggedUser, this.dcInfo.getSellerStatus());
                this.updateLoggedUser(otherUser, this.dcInfo.getBuyerStatus());
            } else {
                this.updateOtherUser(otherUser, this.dcInfo.getSellerStatus());
                this.updateLoggedUser(this.loggedUser, this.dcInfo.getBuyerStatus());
            }
        } else if (seller) {
            this.updateOtherUser(otherUser, this.dcInfo.getBuyerStatus());
            this.updateLoggedUser(this.loggedUser, this.dcInfo.getSellerStatus());
        } else {
            this.updateOtherUser(this.loggedUser, this.dcInfo.getBuyerStatus());
            this.updateLoggedUser(otherUser, this.dcInfo.getSellerStatus());
        }
        // A formatting failure is logged, and the price view keeps its previous text.
        try {
            if (this.dcInfo != null) {
                this.priceView.setText(PriceFormatter.format(this.item, this.dcInfo.getOffer(), ""));
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }
        try {
            // Cancel shows when the ca_dc flag is enabled. Confirm shows when co_dc has a
            // non-empty string and then takes the remind button's place; otherwise remind shows.
            // With neither, the whole row is hidden. If no adapter was set, the exception is
            // logged and the row keeps the visibility chosen from confirmed.
            boolean cancel_fb_enable = this.itemDialogueAdapter.isEnabled("ca_dc");
            boolean confirm_fb_enable = !TextUtils.isEmpty(this.itemDialogueAdapter.getString("co_dc"));
            if(cancel_fb_enable || confirm_fb_enable) {
                this.buttonContainer.setVisibility(View.VISIBLE);

                if (cancel_fb_enable) {
                    this.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    this.cancelButton.setVisibility(View.GONE);
                }

                if(confirm_fb_enable) {
                    this.confirmButton.setVisibility(View.VISIBLE);
                    this.remindButton.setVisibility(View.GONE);
                } else {
                    this.remindButton.setVisibility(View.VISIBLE);
                    this.confirmButton.setVisibility(View.GONE);
                }
            } else {
                this.buttonContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            this.logger.logException(e);
        }
        // 8 is View.GONE, so the reserved section is hidden after every bind.
        this.reservedContainer.setVisibility(8);
    }

    /**
     * Fills the logged-user slot, which can hold either party depending on who accepted first.
     * Picasso loads the avatar from a URL built at avatarSize on both axes, and the name becomes
     * the You label when the user is the logged-in one.
     */
    private void updateLoggedUser(final PeldarexUser user, DCInfo.DCStatus status) {
        String text = AppUtils.getAvatarUrl(user.getAvatarUrl(), this.avatarSize, this.avatarSize);
        if (this.loggedUserAvatar != null) {
            Picasso.with(this.getContext()).load(text).into(this.loggedUserAvatar, null);
        }
        if (user.equals(PeldarexApplication.getInstance().getLoggedInUser())) {
            text = this.youLabel;
        } else {
            text = user.getName();
        }
        this.loggedUserName.setText(text);
        // Only another person's avatar opens a profile; for the logged-in user, any listener left
        // from an earlier bind is removed.
        boolean isLoggedUser = user.equals(PeldarexApplication.getInstance().getLoggedInUser());
        if (!isLoggedUser) {
            this.loggedUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The cast means this panel must be hosted in ShpItemActivity; any other
                    // context makes the tap throw ClassCastException.
                    ShpItemActivity activity = (ShpItemActivity) DCPanel.this.getContext();
                    Intent intent = new Intent(activity, ShpUserProfileActivity.class);
                    // The user goes into the intent as a Parcelable extra under the userObject
                    // key, which the profile screen reads.
                    intent.putExtra("com.peldarex.android.userObject", (Parcelable) user);
                    activity.startActivity(intent);
                }
            });
        } else {
            this.loggedUserAvatar.setOnClickListener(null);
        }
        if (this.dcInfo != null) {
            // Only ACCEPTED and WAITING change this slot; any other status leaves its icon, title
            // and colours as they were.
            switch (status) {
                case ACCEPTED: {
                    this.loggedUserIcon.setImageResource(R.drawable.activity_ao_icon);
                    this.loggedUserTitle.setTextColor(Color.BLACK);
                    // In this slot, an accepted status on a confirmed deal shows the confirmed
                    // texts and moves the bar to CONFIRMED, which turns the status bar and this
                    // avatar's border green.
                    if (this.confirmed) {
                        if (isLoggedUser) {
                            this.loggedUserTitle.setText(R.string.dc_confirmed_you);
                        } else {
                            this.loggedUserTitle.setText(R.string.dc_confirmed_other);
                        }
                        this.updateStatusBar(DCInfo.DCStatus.CONFIRMED);
                        this.updateProgress(DCInfo.DCStatus.CONFIRMED);
                    } else {
                        if (isLoggedUser) {
                            this.loggedUserTitle.setText(R.string.dc_accepted_you);
                        } else {
                            this.loggedUserTitle.setText(R.string.dc_accepted_other);
                        }
                        this.updateStatusBar(DCInfo.DCStatus.ACCEPTED);
                        this.updateProgress(DCInfo.DCStatus.ACCEPTED);
                    }
                    break;
                }
                case WAITING: {
                    this.loggedUserIcon.setImageResource(R.drawable.activity_waiting_icon);
                    this.loggedUserTitle.setTextColor(this.greyColor);
                    if (isLoggedUser) {
                        this.loggedUserTitle.setText(R.string.dc_confirmation_waiting_you);
                    } else {
                        this.loggedUserTitle.setText(R.string.dc_confirmation_waiting_other);
                    }
                    // Waiting turns grey the border that initViews set to green; only a CONFIRMED
                    // status bar update turns this border green again.
                    this.loggedUserAvatar.setBorderColor(this.greyColor);
                    this.updateStatusBar(status);
                    this.updateProgress(status);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Fills the other-user slot the same way as updateLoggedUser, except that an accepted status
     * always shows the accepted texts here, never the confirmed ones.
     */
    private void updateOtherUser(final PeldarexUser user, DCInfo.DCStatus status) {
        String text = AppUtils.getAvatarUrl(user.getAvatarUrl(), this.avatarSize, this.avatarSize);
        if (this.otherUserAvatar != null) {
            Picasso.with(this.getContext()).load(text).into(this.otherUserAvatar, null);
        }
        if (user.equals(PeldarexApplication.getInstance().getLoggedInUser())) {
            text = this.youLabel;
        } else {
            text = user.getName();
        }
        this.otherUserName.setText(text);
        boolean isLoggedUser = user.equals(PeldarexApplication.getInstance().getLoggedInUser());
        // The profile link is attached only for a user other than the logged-in one.
        if (!isLoggedUser) {
            this.otherUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ShpItemActivity activity = (ShpItemActivity) DCPanel.this.getContext();
                    Intent intent = new Intent(activity, ShpUserProfileActivity.class);
                    intent.putExtra("com.peldarex.android.userObject", (Parcelable) user);
                    activity.startActivity(intent);
                }
            });
        }
        if (this.dcInfo != null) {
            switch (status) {
                case ACCEPTED: {
                    this.otherUserIcon.setImageResource(R.drawable.activity_ao_icon);
                    this.otherUserTitle.setTextColor(Color.BLACK);
                    if (isLoggedUser) {
                        this.otherUserTitle.setText(R.string.dc_accepted_you);
                    } else {
                        this.otherUserTitle.setText(R.string.dc_accepted_other);
                    }
                    this.updateStatusBar(status);
                    this.updateProgress(status);
                    break;
                }
                case WAITING: {
                    this.otherUserIcon.setImageResource(R.drawable.activity_waiting_icon);
                    this.otherUserTitle.setTextColor(this.greyColor);
                    if (isLoggedUser) {
                        this.otherUserTitle.setText(R.string.dc_confirmation_waiting_you);
                    } else {
                        this.otherUserTitle.setText(R.string.dc_confirmation_waiting_other);
                    }
                    this.otherUserAvatar.setBorderColor(this.greyColor);
                    this.updateStatusBar(status);
                    this.updateProgress(status);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Inflates dc_panel straight into this layout, keeps a reference to each child view it needs,
     * and registers this panel as the click handler of the three buttons, so onClick tells them
     * apart by view id.
     */
    private void initViews() {
        this.youLabel = this.getContext().getResources().getString(R.string.You);
        this.greenColor = ContextCompat.getColor(this.getContext(), R.color.shp_main_color_peldarex_green);
        this.greyColor = ContextCompat.getColor(this.getContext(), R.color.grey_separator_1);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dc_panel, this);
        this.reservedContainer = view.findViewById(R.id.dc_panel_reserved_container);
        this.priceView = (TextView) view.findViewById(R.id.dc_panel_price);
        this.statusBarRight = view.findViewById(R.id.dc_panel_statusbar_right);
        this.otherUserTitle = (TextView) view.findViewById(R.id.dc_panel_other_user_title);
        this.otherUserAvatar = (CircularImageView) view.findViewById(R.id.dc_panel_other_user_avatar);
        this.otherUserName = (TextView) view.findViewById(R.id.dc_panel_other_user_name);
        this.otherUserIcon = (ImageView) view.findViewById(R.id.dc_panel_other_user_icon);
        this.loggedUserTitle = (TextView) view.findViewById(R.id.dc_panel_logged_user_title);
        this.loggedUserAvatar = (CircularImageView) view.findViewById(R.id.dc_panel_logged_user_avatar);
        this.loggedUserName = (TextView) view.findViewById(R.id.dc_panel_logged_user_name);
        this.loggedUserIcon = (ImageView) view.findViewById(R.id.dc_panel_logged_user_icon);
        this.buttonContainer = view.findViewById(R.id.dc_panel_button_container);
        this.confirmButton = view.findViewById(R.id.dc_panel_confirm);
        this.cancelButton = view.findViewById(R.id.dc_panel_cancel);
        this.remindButton = view.findViewById(R.id.dc_panel_remind);
        this.progressBar = (ShpDcPanelProgressbar) view.findViewById(R.id.dc_panel_progressbar);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.remindButton.setOnClickListener(this);
        // Avatars are requested at 30% of the screen height on portrait-only configurations and at
        // 25% otherwise; for a 1920-pixel screen that gives 576 or 480 pixels.
        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            this.avatarSize = (int) (((double) PeldarexApplication.screenHeight) * 0.3);
        } else {
            this.avatarSize = (int) (((double) PeldarexApplication.screenHeight) * 0.25);
        }
        // Both avatars start with a green border of width 2; a WAITING status later changes a
        // border to grey.
        this.otherUserAvatar.setBorderWidth(2);
        this.loggedUserAvatar.setBorderWidth(2);
        this.otherUserAvatar.setBorderColor(this.greenColor);
        this.loggedUserAvatar.setBorderColor(this.greenColor);
        if (this.confirmed) {
            this.buttonContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case reads actions or item, which bind sets, so all of them assume bind has run.
        switch (view.getId()) {
            // Cancel hands the item, and then the clicked view, to the helper's listener; without
            // a listener the tap does nothing.
            case R.id.dc_panel_cancel: {
                DCPanelActions actions = this.actions;
                if (actions.listener != null) {
                    actions.listener.zalreTra(actions.panel.item);
                    actions.listener.onClick(view);
                }
                break;
            }
            case R.id.dc_panel_confirm: {
                final DCPanelActions actions = this.actions;
                Context context = getContext();
                final PeldarexUser user = actions.panel.loggedUser;
                final PeldarexItem item = actions.panel.item;
                // The message depends on whether the logged-in user is the seller; both versions
                // fill in the item title and the formatted offer.
                String message = item.getUserSeller().equals(user)
                        ? context.getResources().getString(R.string.popup_confirm_offer_seller_message, item.getTitle(),
                                PriceFormatter.format(item, actions.panel.dcInfo.getOffer(), ""))
                        : context.getResources().getString(R.string.popup_confirm_offer_buyer_message, item.getTitle(),
                                PriceFormatter.format(item, actions.panel.dcInfo.getOffer(), ""));
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.popup_confirm_deal_buyer_title);
                builder.setMessage(message);
                // The dialog cannot be cancelled, so only Yes or No closes it; Yes passes the item
                // and the user captured at tap time to confirmDeal.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actions.confirmDeal(item, user);
                    }
                });
                builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                // An exception from show is logged instead of thrown out of the click handler.
                try {
                    dialog.show();
                } catch (Exception e) {
                    Logger.log("shp_ShpAlertOffersBindingWarning", e);
                }
                break;
            }
            case R.id.dc_panel_remind: {
                // Disabling the button blocks repeated pokes while the request is pending; both
                // callbacks enable it again.
                if (this.remindButton != null) {
                    this.remindButton.setEnabled(false);
                }
                String sellerId = this.item.getUserSeller().getId();
                // the seller reminds the buyer of this activity group, a buyer reminds the seller
                String userId = this.item.getUserSeller().equals(PeldarexApplication.getInstance().getLoggedInUser())
                        ? this.item.getUserForActivityGroup(this.activityGroupId).getId() : sellerId;
                // Sends the poke_user action naming the chosen user and this item; the result
                // arrives in the callback below.
                PeldarexApplication.getApi().sendUserAction("poke_user", userId, this.item.getId(), null, null, null, null, new ResponseCallback() {
                    @Override
                    public final void onSuccess(Object result) {
                        if (DCPanel.this.remindButton != null) {
                            DCPanel.this.remindButton.setEnabled(true);
                        }
                        // Without a listener, success does nothing except enable the button again.
                        if (DCPanel.this.listener != null) {
                            // showLoading and hideLoading wrap only the building and showing of
                            // the dialog, which happen right away, so the loading state lasts very
                            // briefly.
                            DCPanel.this.listener.showLoading();
                            AlertDialog.Builder builder = new AlertDialog.Builder(DCPanel.this.getContext());
                            builder.setTitle(R.string.Remind_partner);
                            builder.setMessage(R.string.Your_partner_was_reminded);
                            // A tracking failure is logged and does not stop the dialog from
                            // showing.
                            try {
                                PeldarexApplication.getTracker().trackEvent("Flag / Poke User", "Sent", DCPanel.this.item.getId(), Long.valueOf(0L));
                            } catch (Exception e) {
                                DCPanel.this.logger.logException(e);
                            }
                            builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // the dialog closes itself
                                }
                            });
                            try {
                                builder.create().show();
                            } catch (Exception e) {
                                DCPanel.this.logger.logException(e);
                            }
                            DCPanel.this.listener.hideLoading();
                        }
                    }

                    @Override
                    public final void onError(NetworkError error) {
                        if (DCPanel.this.remindButton != null) {
                            DCPanel.this.remindButton.setEnabled(true);
                        }
                        if (DCPanel.this.listener != null) {
                            DCPanel.this.listener.hideLoading();
                            ErrorDialogs.show(DCPanel.this.listener.getActivity(), error.getMessage());
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Disables cancel and confirm but leaves remind alone; enableButtons does the reverse. Any
     * exception is logged instead of thrown.
     */
    public final void hideLoadingButtons() {
        try {
            this.cancelButton.setEnabled(false);
            this.confirmButton.setEnabled(false);
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }

    public final void enableButtons() {
        try {
            this.cancelButton.setEnabled(true);
            this.confirmButton.setEnabled(true);
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }

    /**
     * Only CONFIRMED has an effect: the right part of the status bar and the logged-user avatar
     * border turn green. No other status resets them here.
     */
    private void updateStatusBar(DCInfo.DCStatus status) {
        switch (status) {
            case CONFIRMED: {
                this.statusBarRight.setBackgroundColor(this.greenColor);
                this.loggedUserAvatar.setBorderColor(this.greenColor);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns on sections of ShpDcPanelProgressbar: CHATREADY turns on the chat part and the right
     * container, and CONFIRMED the confirmed part and the middle container. No case turns anything
     * off, so sections turned on by an earlier bind stay on.
     */
    private void updateProgress(DCInfo.DCStatus status) {
        ShpDcPanelProgressbar progressBar = this.progressBar;
        switch (status) {
            case CHATREADY: {
                ShpDcPanelProgressbar.setChildrenEnabled(progressBar.chatPart, true);
                ShpDcPanelProgressbar.setChildrenEnabled(progressBar.rightContainer, true);
                break;
            }
            case CONFIRMED: {
                ShpDcPanelProgressbar.setChildrenEnabled(progressBar.confirmedPart, true);
                ShpDcPanelProgressbar.setChildrenEnabled(progressBar.middleContainer, true);
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Shows a floating offer form with a comment field, a price field, a make-offer button and the
 * user's avatar. The constructors inflate the child layout, and onFinishInflate binds the children
 * and starts the comment counter. bind() must then be called with the item, offer type, user and
 * listener to set up the price input and the button. Which of these become active depends on what
 * PermissionHelper answers for the item and offer type.
 */
package com.peldarex.android.ui.item.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.u;
import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexActivity;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.elisa.dialog.viewholder.MakeOfferViewHolder.OfferListener;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.ui.item.NumberFormatWatcher;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.PriceFormatter;

public class FloatingOfferFormView extends FrameLayout
{
    private PeldarexItem item;
    private String offerType;
    private PeldarexUser user;
    private OfferListener offerListener;
    private Logger.ClassLogger logger = Logger.forClass(this.getClass());

    @BindDimen
    int userAvatarSize;

    @BindView
    CircularImageView profileImageView;

    @BindView
    public EditText commentEditText;

    @BindView
    public EditText priceEditText;

    @BindView
    Button makeOfferButton;

    @BindView
    TextView charsLeftCountTextView;

    public FloatingOfferFormView(Context context)
    {
        super(context);
        // Unlike in the chat form, inflation also happens in edit mode.
        inflateLayout();
    }

    public FloatingOfferFormView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    public FloatingOfferFormView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.floating_offer_form, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes first because the counter and watcher below use the bound fields.
        ButterKnife.bind(this);

        // Update char count label
        updateCharsLeft(0);

        profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileImageView.setBorderWidth(0);
        profileImageView.setBorder2Width(0);

        // Add char count watcher
        commentEditText.addTextChangedListener(new OfferCharCountWatcher(this));
    }

    public final void bind(PeldarexItem item, String offerType, PeldarexUser user,
            OfferListener offerListener) {
        this.item = item;
        this.offerType = offerType;
        this.user = user;
        this.offerListener = offerListener;

        try {
            // isLimitReached is checked only when the action is not allowed, so it can be true
            // only in that case.
            boolean isAllowed = PermissionHelper.isAllowed(this.item, this.offerType, "mo");
            boolean isLimitReached = !isAllowed && this.item.isDcCountLimitReached();

            // Add the number format watcher to the price field; the comment is free text
            priceEditText.addTextChangedListener(new NumberFormatWatcher(priceEditText));

            // There are three outcomes. If allowed, the comment becomes focusable, the price field
            // gets its hint and filters, the button is relabelled and the listener is attached. If
            // not allowed but the limit is reached, only the listener is attached. Otherwise this
            // method attaches no listener to the button.
            if (isAllowed || isLimitReached) {

                PeldarexActivity activity = PermissionHelper.getActivity(this.item, this.offerType, "mo");

                if (isAllowed) {
                    commentEditText.setFocusable(true);

                    // The hint is the activity's current offer as a double, formatted for the item
                    // by PriceFormatter.
                    String price = PriceFormatter.format(this.item, activity.getOffer().doubleValue());
                    priceEditText.setHint(price);
                    // This replaces any earlier filters on the field. LengthFilter(11) rejects
                    // input that would make the text longer than 11 characters.
                    priceEditText.setFilters(new InputFilter[]{ new PriceFilters.PriceInputFilter(getContext()), new InputFilter.LengthFilter(11) });
                    makeOfferButton.setText(R.string.dialog_Make_an_offer);
                }

                makeOfferButton.setOnClickListener(this.offerListener);
            }

        } catch (Exception e) {
            // Any exception in the steps above is logged with a fixed message, and the avatar step
            // below still runs.
            Logger.error("failed setting up form view");
        }

        if (this.user != null && this.user.getAvatarUrl() != null && !this.user.getAvatarUrl().isEmpty()) {
            String resizedAvatarUrl = AppUtils.resizeImageUrl(this.user.getAvatarUrl(), userAvatarSize, userAvatarSize);
            // The old image is cleared before the chained call loads the resized URL, with the
            // default avatar drawable, into the view.
            profileImageView.setImageBitmap(null);
            u.a(getContext()).a(resizedAvatarUrl).a(R.drawable.default_avatar).a(profileImageView, null);
        }
    }

    final void updateCharsLeft(int count) {
        // Counts down from 500. A 120-character comment shows 380 in the muted colour, and 500
        // characters show 0 in red.
        int countLeft = 500 - count;
        charsLeftCountTextView.setText(String.valueOf(countLeft));
        if (countLeft <= 0) {
            charsLeftCountTextView.setTextColor(Color.RED);
        } else {
            charsLeftCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.shp_main_color_black_30));
        }
    }

    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public final void clearInputs() {
        // Setting empty text fires the comment watcher, so the counter goes back to 500.
        this.commentEditText.setText("");
        this.priceEditText.setText("");
    }

    /**
     * Both getters return the fields' raw text without parsing.
     */
    public final String getComment() {
        return this.commentEditText.getText().toString();
    }

    public final String getPrice() {
        return this.priceEditText.getText().toString();
    }
}

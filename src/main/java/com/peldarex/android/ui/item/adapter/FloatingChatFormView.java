/*
 * Shows a floating chat reply form: a message field with a remaining-character counter, a send
 * button with a progress bar, and the user's avatar. The constructors inflate the child layout,
 * and onFinishInflate binds and configures the children. Later calls set the user, the send
 * listener and the error state. A send click reaches onReplyClick through the generated binder and
 * is passed on to the SendMessageListener if one is set.
 */
package com.peldarex.android.ui.item.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.b.u;
import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.android.interaction.listeners.SendMessageListener;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.utils.AppUtils;

public class FloatingChatFormView extends FrameLayout {

    @BindView
    public EditText messageEditText;

    @BindView
    public ProgressBar progressBar;

    @BindView
    public View sendButton;

    @BindView
    CircularImageView profileImageView;

    @BindView
    TextView charsLeftTextView;

    @BindDimen
    int profileImageViewSize;

    private PeldarexUser user;

    private SendMessageListener sendListener;

    public FloatingChatFormView(Context context) {
        super(context);
        // In a layout-editor preview (edit mode) the child layout is not inflated.
        if (!this.isInEditMode()) {
            inflateLayout();
        }
    }

    public FloatingChatFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            inflateLayout();
        }
    }

    public FloatingChatFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            inflateLayout();
        }
    }

    @OnClick
    void onReplyClick() {
        // Redirect reply click to listener
        if (this.sendListener != null) {
            this.sendListener.onClick(this);
        }
    }

    private void inflateLayout() {
        // The child layout is inflated into this view, so the bound views are its own children.
        inflate(getContext(), R.layout.item_dialog_chat_form_floating, this);
    }

    @Override
    protected void onFinishInflate() {
        // Binding must run before the counter and watcher setup below, because they use the bound
        // fields.
        super.onFinishInflate();

        // Bind views
        ButterKnife.bind(this);

        // Setup initial counter
        updateCharsLeft(0);

        // Add char count watcher
        messageEditText.addTextChangedListener(new ChatCharCountWatcher(this));

        // Setup profile image
        profileImageView.getLayoutParams().width = profileImageViewSize;
        // The avatar view becomes a square of the bound dimension, the same size setUser requests
        // avatar URLs at.
        profileImageView.getLayoutParams().height = profileImageViewSize;
        profileImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileImageView.setBorderWidth(0);
        profileImageView.setBorder2Width(0);
    }

    final void updateCharsLeft(int count) {
        // The limit is 500 characters, clamped at zero. With 120 typed it shows 380 in the muted
        // colour; with 500 or more it shows 0 in red.
        int countLeft = Math.max(0, 500 - count);
        charsLeftTextView.setText(String.valueOf(countLeft));
        if (countLeft <= 0) {
            charsLeftTextView.setTextColor(Color.RED);
        } else {
            charsLeftTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.shp_main_color_black_30));
        }
    }

    public void setUser(PeldarexUser user) {
        this.user = user;
        // Without a non-empty avatar URL the current image is left unchanged.
        if (this.user != null && this.user.getAvatarUrl() != null && !this.user.getAvatarUrl().isEmpty()) {
            String resizedAvatarUrl = AppUtils.resizeImageUrl(this.user.getAvatarUrl(), profileImageViewSize, profileImageViewSize);
            // The old bitmap is cleared first so a previous avatar is not shown during the load.
            // The chained call is given the resized URL, the default avatar drawable and the
            // target view.
            profileImageView.setImageBitmap(null);
            u.a(getContext()).a(resizedAvatarUrl).a(R.drawable.default_avatar).a(profileImageView, null);
        }
    }

    public void setSendMessageListener(final SendMessageListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setError(String error) {
        // The message field also takes focus so that its error is visible.
        messageEditText.setError(error);
        messageEditText.requestFocus();
    }

    public final void showSendButton() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.sendButton.setVisibility(View.VISIBLE);
    }

    public final void focusAndShowKeyboard() {
        this.messageEditText.requestFocus();
        EditText editText = this.messageEditText;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show the keyboard even without an explicit user
        // request.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}

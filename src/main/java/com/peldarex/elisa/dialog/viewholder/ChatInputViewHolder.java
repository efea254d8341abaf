/*
 * Drives the chat input bar: it validates message length, throttles sends, offers a location or
 * image attachment menu, reports to a ChatInputListener whether the typed text contains an e-mail
 * address, and recolors the word around the cursor. The constructor binds the views with
 * ButterKnife and then sets up two RxJava subscriptions, one on send clicks and one on text
 * changes. The owner calls onTextInput after input events, and calls bind once a user and a dialog
 * are known. onTextInput, updateCurrentWord and the two highlight methods share the wordStart,
 * wordEnd and currentWord state, which is recomputed before each highlight.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.peldarex.android.R;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.elisa.core.entity.item.Dialog;
import com.peldarex.elisa.dialog.ItemDialogActivity;
import com.peldarex.elisa.util.ImageUrlHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableThrottleFirstTimed;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChatInputViewHolder {

    @BindView(R.id.chat_input_sendbtn) ImageButton sendButton;
    @BindView(R.id.chat_input_attachment_button) ImageButton mediaButton;

    @BindView(R.id.chat_input_profileimg) ImageView profileImg;
    @BindView(R.id.chat_input_layout) TextInputLayout inputLayout;
    @BindView(R.id.chat_input_edittext) public TextInputEditText inputText;
    /**
     * Public so the owner can dispose the text-change subscription.
     */
    public Disposable emailDisposable;

    /**
     * The generated binding fills these from resources, with the avatar size in whole pixels.
     */
    @BindDimen(R.dimen.detail_item_share_imageviews_width) int userAvatarSize;
    @BindInt(R.integer.default_message_min_length) int messageMinLength;
    @BindInt(R.integer.default_message_max_length) int messageMaxLength;

    private Context context;
    private ChatInputListener listener;
    private PopupMenu popupMenu;

    private String messageText;
    /**
     * Text length at the previous onTextInput call. It starts at 0, so the first call with
     * non-empty text goes ahead.
     */
    private int lastLength;
    /**
     * Start (inclusive) and end (exclusive) of currentWord within the text, as set by
     * updateCurrentWord.
     */
    private int wordStart;
    private int wordEnd;
    private String currentWord = "";

    public ChatInputViewHolder(View view, ChatInputListener listener) {
        ButterKnife.bind(this, view);
        context = view.getContext();
        this.listener = listener;

        // Alias used by the anonymous observer and the lambdas below.
        ChatInputViewHolder holder = this;

        // Clicking on send button, at most once every two seconds
        ImageButton sendButton = this.sendButton;
        if (sendButton == null) {
            throw new NullPointerException("view == null");
        }
        Observable<Object> sendClicks = RxView.clicks(sendButton);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // throttleFirst lets a click pass and then drops later clicks for two seconds, so clicks
        // at 0 s, 1 s and 2.5 s send twice. The scheduler only times the window.
        new ObservableThrottleFirstTimed<>(sendClicks, 2L, unit, scheduler)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable p) {}
                    @Override public void onComplete() {}
                    @Override public void onError(Throwable p) {}
                    @Override public void onNext(Object p) {
                        String message = holder.inputText.getText().toString();

                        // Length is checked on the trimmed text. With a minimum of 2, the input "
                        // a  " counts as 1 and shows the error instead of sending.
                        if (holder.isValidLength(message)) {
                            holder.listener.sendMessage(message);
                        } else {
                            holder.showLengthError();
                        }
                    }
                });

        // Attachment Buttons
        popupMenu = new PopupMenu(context, mediaButton);
        popupMenu.setGravity(8388613);
        Menu menu = popupMenu.getMenu();
        // onMenuItemClicked switches on the item ids 1 and 2, so these ids must stay in step with
        // it.
        menu.add(1, 1, 1, R.string.dialog_attach_media_location_option_title);
        menu.add(2, 2, 2, R.string.dialog_attach_media_image_option_title);
        popupMenu.setOnMenuItemClickListener(item -> holder.onMenuItemClicked(item));

        // Report whether the typed text contains an e-mail address
        TextInputEditText inputText = this.inputText;
        if (inputText == null) {
            throw new NullPointerException("view == null");
        }
        // skipInitialValue drops the text present when subscribing, so only real edits are
        // reported.
        Observable<CharSequence> textChanges = RxTextView.textChanges(inputText).skipInitialValue();
        Function<CharSequence, Boolean> mapper = sequence -> holder.containsEmail(sequence);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        // Each edit is mapped to containsEmail and passed on to the listener. With
        // ON_ERROR_MISSING, an error in the chain goes to RxJavaPlugins.onError as
        // OnErrorNotImplementedException.
        emailDisposable = new ObservableMap<>(textChanges, mapper)
                .subscribe(b -> holder.notifyEmailValid(b), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    private void notifyEmailValid(Boolean isEmailValie) throws Exception {
        listener.setEmailValid(isEmailValie);
    }

    /**
     * Returns false for null text and when matching throws.
     */
    private boolean containsEmail(CharSequence text) {
        boolean isEmail = false;
        if (text != null) {
            try {
                // Real line breaks and literal backslash-r or backslash-n sequences are removed
                // before matching. The dots in the surrounding .* do not match line terminators,
                // so a break anywhere would make matches() fail.
                String withoutReturn = text.toString().replaceAll("\\\\r\\\\n|\\\\r|\\\\n|\\n|\\r", "");
                isEmail = withoutReturn.matches(".*" + Patterns.EMAIL_ADDRESS.pattern() + ".*");
                if (isEmail) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @OnFocusChange(R.id.chat_input_edittext)
    void onChatInputFocusChange(boolean hasFocus) {
    }

    /**
     * Runs on every change. Only text over the maximum shows the error and only text inside the
     * range clears it, so a too-short text keeps whatever error state it had. With a maximum of
     * 10, typing an eleventh character shows the error and deleting it hides the error again.
     */
    @OnTextChanged(value = R.id.chat_input_edittext, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onMessageTextChanged(Editable text) {
        if ((text.toString().trim().length() > messageMaxLength)) {
            showLengthError();

        } else if (((text.toString().trim().length() <= messageMaxLength)
                && (text.toString().trim().length() >= messageMinLength))) {
            inputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Both bounds are inclusive and apply to the trimmed text.
     */
    private boolean isValidLength(CharSequence message) {
        return (message.toString().trim().length() <= messageMaxLength)
                && (message.toString().trim().length() >= messageMinLength);
    }

    private void showLengthError() {
        inputLayout.setErrorEnabled(true);
        // The string resource receives the minimum and maximum as its two format arguments.
        inputLayout.setError(context.getString(R.string.error_chat_message_characters, String.valueOf(messageMinLength), String.valueOf(messageMaxLength)));
    }

    /**
     * Does nothing when the length equals the previous call's. Replacing a word with its colored
     * copy keeps the length, so a later call with that same text is skipped. Otherwise the word at
     * the cursor is recolored: red if the event is ENTERED and the word contains an e-mail
     * address, black in every other case.
     */
    public final void onTextInput(ItemDialogActivity.InputEvent inputEvent) {
        messageText = inputText.getText().toString();

        if (lastLength != messageText.length()) {
            lastLength = messageText.length();
            updateCurrentWord(messageText, inputText.getSelectionStart());

            if (inputEvent == ItemDialogActivity.InputEvent.ENTERED) {
                if (containsEmail(currentWord)) {
                    highlightWordRed();
                } else {
                    highlightWordBlack();
                }
            } else {
                highlightWordBlack();
            }

            if (inputText.getSelectionStart() > 0 && String.valueOf(messageText.charAt(inputText.getSelectionStart() - 1)).equals(" ")) {

                updateCurrentWord(messageText, inputText.getSelectionStart() - 1);

                if (inputEvent == ItemDialogActivity.InputEvent.ENTERED) {
                    if (containsEmail(currentWord)) {
                        highlightWordRed();
                    } else {
                        highlightWordBlack();
                    }
                } else {
                    highlightWordBlack();
                }
            }
        }
    }

    private void highlightWordRed() {
        // htmlEncode escapes characters such as < and & so the word stays literal text. fromHtml
        // turns the font tag into a colored span over the same characters.
        inputText.getText().replace(wordStart, wordEnd, Html.fromHtml(String.format("<font color='%s'>%s</font>", "#FF0000", TextUtils.htmlEncode(currentWord))));
    }

    private void highlightWordBlack() {
        inputText.getText().replace(wordStart, wordEnd, Html.fromHtml(String.format("<font color='%s'>%s</font>", "#000000", TextUtils.htmlEncode(currentWord))));
    }

    /**
     * The word runs from just after the previous space to the next space at or after pos, or to
     * the end of the text. For "foo bar" and pos 5, the start is 4 and no later space exists, so
     * the end is 7 and the word is bar.
     */
    private void updateCurrentWord(String s, int pos) {
        wordStart = findWordStart(s, pos);
        wordEnd = s.indexOf(" ", pos);

        if (wordEnd < 0) {
            wordEnd = s.length();
        }

        wordEnd = wordEnd;
        currentWord = s.substring(wordStart, wordEnd);
    }

    /**
     * Scans left from pos - 1 and returns the index after the nearest space. It returns 0 when
     * there is no space or pos is 0.
     */
    private static int findWordStart(String s, int pos) {
        for (int j = pos - 1; j >= 0; j--) {
            if (String.valueOf(s.charAt(j)).equals(" ")) {
                return j + 1;
            }
        }
        return 0;
    }

    private void showMediaMenu(View view) {
        popupMenu.show();
    }

    /**
     * Returning true marks the click as handled; any other id returns false.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                listener.openLocationPicker();
                return true;
            case 2:
                listener.openImagePicker();
                return true;
            default:
                return false;
        }
    }

    /**
     * The attachment button is shown and wired only when dialog.n.d is true; otherwise its
     * visibility stays as the layout set it.
     */
    public final void bind(User user, Dialog dialog) {
        loadProfileImage(user);
        if (dialog.n.d) {
            mediaButton.setVisibility(View.VISIBLE);
            mediaButton.setOnClickListener(view -> showMediaMenu(view));
        }
    }

    private void loadProfileImage(User user) {
        // Nothing is loaded when user or user.e is null, so profileImg keeps its current image.
        if ((user != null) && (user.e != null)) {
            String imageUrl = user.e.c;
            imageUrl = ImageUrlHelper.buildResizedUrl(imageUrl, userAvatarSize, userAvatarSize);
            ((GlideRequests) Glide.with(context)).load(imageUrl).f().into(profileImg);
        }
    }

    /**
     * Callbacks the owner implements: sending valid-length text, results of e-mail detection, and
     * the two attachment menu choices.
     */
    public interface ChatInputListener {
        void sendMessage(String message);

        void setEmailValid(boolean isEmailValid);

        void openLocationPicker();

        void openImagePicker();

    }
}

/*
 * ButterKnife binding for ChatInputViewHolder. The constructor looks up the profile image, input
 * layout, edit text and both buttons by id and assigns them to the holder. It also forwards focus
 * and text changes of the edit text to the holder's handlers, and reads the avatar size and the
 * message length limits from resources. unbind runs once: it nulls the view fields and removes
 * both listeners from the edit text, leaving the resource-derived values as they are.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

public class ChatInputViewHolder_ViewBinding implements Unbinder {
  private ChatInputViewHolder target;

  /**
   * The edit text, kept so unbind can remove the listeners added to it.
   */
  private View sourceView;

  /**
   * Kept so the same instance can be passed to removeTextChangedListener.
   */
  private TextWatcher textWatcher;

  @UiThread
  public ChatInputViewHolder_ViewBinding(final ChatInputViewHolder target, View source) {
    this.target = target;

    View view;
    target.profileImg = Utils.findRequiredViewAsType(source,
        R.id.chat_input_profileimg, "field 'profileImg'", ImageView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source,
        R.id.chat_input_layout, "field 'inputLayout'", TextInputLayout.class);
    // One lookup serves the field and both handler methods. If the id is missing, the error thrown
    // names all three.
    view = Utils.findRequiredView(source, R.id.chat_input_edittext, "field 'inputText', method 'onChatInputFocusChange', and method 'onMessageTextChanged'");
    target.inputText = Utils.castView(view,
        R.id.chat_input_edittext, "field 'inputText'", TextInputEditText.class);
    sourceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChatInputFocusChange(p1);
      }
    });
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the changed text to Editable for the handler and throws if it is not
        // one. An EditText supplies its Editable here.
        target.onMessageTextChanged(Utils.castParam(p0, "onTextChanged", 0, "onMessageTextChanged", 0, Editable.class));
      }
      // The before and after callbacks are empty; only onTextChanged reaches the holder.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.sendButton = Utils.findRequiredViewAsType(source,
        R.id.chat_input_sendbtn, "field 'sendButton'", ImageButton.class);
    target.mediaButton = Utils.findRequiredViewAsType(source,
        R.id.chat_input_attachment_button, "field 'mediaButton'", ImageButton.class);
    // Resource values are read once here. getDimensionPixelSize turns the dimension into a whole
    // pixel count, unlike the float from getDimension.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.userAvatarSize = res.getDimensionPixelSize(R.dimen.detail_item_share_imageviews_width);
    target.messageMinLength = res.getInteger(R.integer.default_message_min_length);
    target.messageMaxLength = res.getInteger(R.integer.default_message_max_length);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInputViewHolder target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImg = null;
    target.inputLayout = null;
    target.inputText = null;
    target.sendButton = null;
    target.mediaButton = null;

    // The listeners are removed before sourceView is nulled, because it is the only reference left
    // to the edit text.
    sourceView.setOnFocusChangeListener(null);
    ((TextView) sourceView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    sourceView = null;
  }
}

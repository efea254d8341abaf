/*
 * Builds a chat input bar as a LinearLayout with a location button (firstChild), a text field
 * (secondChild) and an image button (thirdChild). setDefaultState shows or hides each side button
 * according to allowedActivities and tags each visible one with an action name. handleAction
 * carries out the action for such a tag through the DialogActivity in callbacks and its
 * ChatViewModel. onSizeChanged realigns the side buttons depending on how many lines the text
 * field has. callbacks is lateinit and must be set before handleAction runs.
 */
package com.peldarex.android.feature.dialog.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.compat.ViewUtils2
import app.resources.ChatViewModel
import app.resources.ColorResources
import app.resources.Dimens
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.ui.binding.MultiLayoutBinding
import app.collections.CollectionUtils
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.ChatMessageType
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.MessageState
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTime
import app.text.StringUtils

class DialogChatInputView : LinearLayout {
  companion object {
    const val ICON_DEFAULT_MARGIN = 0

    // Runs the action stored in the tag of the tapped input button
    @JvmStatic
    fun handleAction(dialogChatInputView: DialogChatInputView, userEventToDealAction: String) {
      // Any tag other than the three action names does nothing.
      when (userEventToDealAction) {
        "SEND_MESSAGE" -> {
          val viewModel: ChatViewModel = dialogChatInputView.callbacks.chatViewModel
          val chat = viewModel.chatData
          val value = chat.value
          // A message is sent only when the chat is loaded and has an id; otherwise the tap does
          // nothing.
          if (value != null && value.id != null) {
            var text: String? = viewModel.lastQuery
            // Blank text, such as only spaces, is treated as no text, so nothing is sent.
            if (StringUtils.isBlank(text)) {
              text = null
            }
            if (text != null) {
              viewModel.sendingMessage.postValue(true)
              // The prefix increment stores the new counter back. With counter 4 the id is
              // "5temporal", and the next message gets "6temporal", so each pending message has
              // its own id.
              val temporalId = "${++viewModel.counter}temporal"
              val myUserId = viewModel.myUserId
              // Without a user, avatar or URL this is null, and the message then gets an empty
              // image string.
              val avatarUrl = chat.value?.myUser?.avatar?.buildUrl(viewModel.mediaUrl)
              val message = ChatMessage(
                id = temporalId,
                userId = myUserId,
                userProfileImg = avatarUrl ?: "",
                message = text,
                date = DateTime.now(),
                state = MessageState.SENDING,
                chatMessageType = ChatMessageType.from("message")
              )
              // The message is added locally in the SENDING state and published before
              // submitActivity sends it, so it shows at once.
              viewModel.entries.add(DialogItem(3, 9, message))
              viewModel.entriesData.postValue(CollectionUtils.toList(viewModel.entries))
              viewModel.submitActivity(text)
            }
          }
          return
        }
        "SEND_LOCATION" -> {
          val dialogActivity = dialogChatInputView.callbacks
          val intent = Intent(dialogActivity, SelectLocationActivity::class.java)
          // The result of the location picker comes back through the activity's
          // dialogResultLauncher, not to this view.
          intent.putExtra("EXTRA_TRACKING_SOURCE", 1003)
          dialogActivity.dialogResultLauncher.launch(intent)
          return
        }
        "SEND_IMAGE" -> {
          val viewModel: ChatViewModel = dialogChatInputView.callbacks.chatViewModel
          val chat = viewModel.chatData
          // Without a chat the state falls back to an empty string, which never equals
          // PENDING_SHIPPING.
          val dealState: Any = chat.value?.dealState ?: ""
          // Only a seller in PENDING_SHIPPING gets true. A buyer, or any other deal state, gets
          // false, and either value is still published.
          val sendImage = if (dealState == DealState.PENDING_SHIPPING) {
            ViewUtils2.isTrue(chat.value?.isUserSeller)
          } else {
            false
          }
          viewModel.sendImageEvent.value = sendImage
          return
        }
        else -> return
      }
    }
  }

  /**
   * Set by the owner after construction and used by every action in handleAction.
   */
  lateinit var callbacks: DialogActivity

  /**
   * Null hides both side buttons in setDefaultState.
   */
  var allowedActivities: Chat.AllowedActivities? = null

  val binding: MultiLayoutBinding

  val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * Each constructor inflates the chat input layout into this view before binding to it, so the
   * binding finds the children already added.
   */
  constructor(context: Context) : super(context) {
    (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutIds.dialog_chat_input, this)
    binding = MultiLayoutBinding.inflateChatInput(this)
  }

  /**
   * This constructor passes 0 as the default style attribute.
   */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutIds.dialog_chat_input, this)
    binding = MultiLayoutBinding.inflateChatInput(this)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutIds.dialog_chat_input, this)
    binding = MultiLayoutBinding.inflateChatInput(this)
  }

  fun setButtonIcon(view: ImageView, colorRes: Int, iconRes: Int, tag: String) {
    // Undoes the GONE set when an action is not allowed.
    view.setVisibility(View.VISIBLE)
    val drawable = GradientDrawable()
    // The oval gives the button a round tinted background.
    drawable.setShape(GradientDrawable.OVAL)
    drawable.setColor(ContextCompat.getColor(context, colorRes))
    view.background = drawable
    view.setImageResource(iconRes)
    // The tag holds the action name that handleAction compares against.
    view.setTag(tag)
  }

  /**
   * Values are changed only when they differ from the current ones. setLayoutParams is then called
   * so the view lays out again with them.
   */
  fun setButtonMargin(view: View, dimenRes: Int, gravity: Int) {
    val params = view.getLayoutParams() as LinearLayout.LayoutParams
    val dimensionPixelSize = resources.getDimensionPixelSize(dimenRes)
    if (params.gravity != gravity) {
      params.gravity = gravity
    }
    if (params.bottomMargin != dimensionPixelSize) {
      params.bottomMargin = dimensionPixelSize
    }
    view.setLayoutParams(params)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val dialogChatInputViewBinding = binding
    // With more than one line, the side buttons drop to the bottom with a margin. A single line
    // centres them vertically with no margin.
    if ((dialogChatInputViewBinding.secondChild as EditText).lineCount > 1) {
      setButtonMargin(dialogChatInputViewBinding.thirdChild as ImageView, Dimens.dialog_chat_input_view_default_margin_bottom, Gravity.BOTTOM)
      setButtonMargin(dialogChatInputViewBinding.firstChild as ImageView, Dimens.dialog_chat_input_view_default_margin_bottom, Gravity.BOTTOM)
    } else {
      setButtonMargin(dialogChatInputViewBinding.thirdChild as ImageView, Dimens.zero_margin, Gravity.CENTER_VERTICAL)
      setButtonMargin(dialogChatInputViewBinding.firstChild as ImageView, Dimens.zero_margin, Gravity.CENTER_VERTICAL)
    }
  }

  /**
   * The two buttons are decided separately. For example, sendLocation true with sendImage false
   * shows only the location button, tinted and tagged "SEND_LOCATION".
   */
  public final fun setDefaultState() {
    val inputBinding = binding
    val allowedActivities = allowedActivities
    if (allowedActivities != null && allowedActivities.sendLocation) {
      val locationButton = inputBinding.firstChild
      setButtonIcon(
        locationButton as ImageView,
        ColorResources.dark_green_10,
        DrawableIds.ic_share_location,
        "SEND_LOCATION"
      )
    } else {
      val locationButton = inputBinding.firstChild as ImageView
      locationButton.visibility = View.GONE
    }
    val allowedActivities2 = this.allowedActivities
    if (allowedActivities2 != null && allowedActivities2.sendImage) {
      val imageButton = inputBinding.thirdChild
      setButtonIcon(
        imageButton as ImageView,
        ColorResources.dark_green_10,
        DrawableIds.ic_share_image,
        "SEND_IMAGE"
      )
    } else {
      val imageButton = inputBinding.thirdChild as ImageView
      imageButton.visibility = View.GONE
    }
  }
}

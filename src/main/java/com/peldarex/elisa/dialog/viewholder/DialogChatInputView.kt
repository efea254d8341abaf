/*
 * Shows a chat input row with a text field and two optional round buttons, and carries out the
 * actions those buttons are tagged with. setDefaultState reads allowedActivities to style and tag
 * each button or hide it. The static handleAction then matches such a tag, or "SEND_MESSAGE", and
 * works through the hosting DialogActivity's view model or launcher. onSizeChanged moves both
 * buttons to the bottom once the input wraps past one line. callbacks must be assigned before
 * handleAction runs, and it must be a DialogActivity because every branch casts it.
 */
package com.peldarex.elisa.dialog.viewholder

import chatinput.ChatInputCallbacks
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
import com.peldarex.android.location.ui.SelectLocationActivity
import com.peldarex.elisa.core.deal.DealState
import com.peldarex.elisa.core.entity.item.Chat
import com.peldarex.elisa.core.entity.item.ChatMessage
import com.peldarex.elisa.core.entity.item.ChatMessageType
import com.peldarex.elisa.core.entity.item.DialogItem
import com.peldarex.elisa.core.entity.item.MessageState
import com.peldarex.elisa.dialog.DialogActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTime
import databinding.SwitchRowBinding
import dialogresources.R

class DialogChatInputView : LinearLayout {
    private val disposables = CompositeDisposable()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, and any
     * implementation other than DialogActivity fails the casts in handleAction.
     */
    lateinit var callbacks: ChatInputCallbacks

    /**
     * When null, setDefaultState hides both buttons, because each check compares against true.
     */
    var allowedActivities: Chat.AllowedActivities? = null

    /**
     * Inflated with this view as parent while the view is being constructed, so all three
     * constructors get the same children.
     */
    private val dialogChatInputViewBinding: SwitchRowBinding =
        SwitchRowBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The tag stored here is the action string that handleAction matches. Calling this again
     * replaces the earlier background and icon.
     */
    private fun setupButton(colorRes: Int, iconRes: Int, button: ImageView, tag: String) {
        button.visibility = View.VISIBLE
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorRes))
        }
        button.background = backgroundDrawable
        button.setImageResource(iconRes)
        button.tag = tag
    }

    /**
     * Needs the button to sit in a LinearLayout, or the cast throws. Reassigning layoutParams at
     * the end makes the view request a new layout.
     */
    private fun applyButtonLayout(button: ImageView, bottomMarginRes: Int, gravity: Int) {
        val layoutParams = button.layoutParams as LinearLayout.LayoutParams
        val bottomMarginPixel = resources.getDimensionPixelSize(bottomMarginRes)

        if (layoutParams.gravity != gravity) {
            layoutParams.gravity = gravity
        }

        if (layoutParams.bottomMargin != bottomMarginPixel) {
            layoutParams.bottomMargin = bottomMarginPixel
        }
        button.layoutParams = layoutParams
    }

    /**
     * The line count at the moment the size changes decides the layout: one line keeps zero margin
     * and vertical centring, while three lines pin both buttons to the bottom with the default
     * bottom margin.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val messageInput = dialogChatInputViewBinding.messageInput as EditText
        val sendImageButton = dialogChatInputViewBinding.button1 as ImageView
        val shareLocationButton = dialogChatInputViewBinding.button2 as ImageView

        // If there are multiple lines of text, change margins and gravity
        if (messageInput.lineCount > 1) {
            applyButtonLayout(sendImageButton, R.dimen.dialog_chat_input_view_default_margin_bottom, Gravity.BOTTOM)
            applyButtonLayout(shareLocationButton, R.dimen.dialog_chat_input_view_default_margin_bottom, Gravity.BOTTOM)
        } else {
            applyButtonLayout(sendImageButton, R.dimen.zero_margin, Gravity.CENTER_VERTICAL)
            applyButtonLayout(shareLocationButton, R.dimen.zero_margin, Gravity.CENTER_VERTICAL)
        }
    }

    /**
     * Call this after allowedActivities is set. button2 takes the location action and button1 the
     * image action, and both get the same color.
     */
    fun setDefaultState() {
        if (allowedActivities?.sendLocation == true) {
            setupButton(
                R.color.dark_green_10,
                R.drawable.ic_share_location,
                dialogChatInputViewBinding.button2 as ImageView,
                "SEND_LOCATION"
            )
        } else {
            (dialogChatInputViewBinding.button2 as ImageView).visibility = View.GONE
        }
        if (allowedActivities?.sendImage == true) {
            setupButton(
                R.color.dark_green_10,
                R.drawable.ic_share_image,
                dialogChatInputViewBinding.button1 as ImageView,
                "SEND_IMAGE"
            )
        } else {
            (dialogChatInputViewBinding.button1 as ImageView).visibility = View.GONE
        }
    }


    companion object {
        @JvmStatic
        fun handleAction(view: DialogChatInputView, action: String) {
            when (action) {
                "SEND_MESSAGE" -> {
                    val callbacks = view.callbacks
                    val viewModel = (callbacks as DialogActivity).dialogViewModel
                    val chatMessage = viewModel.chatLiveData.value
                    // Nothing is sent while no chat is loaded or its id is null.
                    chatMessage?.id ?: return

                    // The text comes from searchQuery, so empty or whitespace-only input sends
                    // nothing.
                    val messageText = viewModel.searchQuery.takeUnless { it.isBlank() }
                    if (messageText != null) {
                        viewModel.chatEvent.postValue(true)
                        // The prefix increment means an unreadCount of 4 gives the id "temporal5"
                        // and leaves the counter at 5, so each local message gets a fresh id.
                        val newMessage = ChatMessage(
                            "temporal" + ++viewModel.unreadCount,
                            viewModel.myUserId,
                            avatarUrl = viewModel.chatLiveData.value?.myUser?.avatar?.resolveUrl(viewModel.mediaUrlProvider).orEmpty(),
                            message = messageText,
                            date = DateTime.now(),
                            delivered = MessageState.SENDING,
                            type = ChatMessageType.from("message"))
                        // The message is appended locally in SENDING state before
                        // respondToActivity runs.
                        viewModel.entries.add(DialogItem(3, 9, newMessage))
                        // toList posts a copy, so observers get a new list instance rather than
                        // the list that keeps changing.
                        viewModel.entriesLiveData.postValue(viewModel.entries.toList())
                        viewModel.respondToActivity(messageText)
                    }
                }

                "SEND_IMAGE" -> {
                    val callbacks = view.callbacks
                    val viewModel = (callbacks as DialogActivity).dialogViewModel
                    // True only for a seller whose deal is PENDING_SHIPPING. With no chat loaded
                    // the result is false, so errorEvent is set to false.
                    val isInvalidToSend = viewModel.chatLiveData.value?.dealState == DealState.PENDING_SHIPPING &&
                            viewModel.chatLiveData.value?.isUserSeller == true
                    viewModel.errorEvent.value = isInvalidToSend
                }

                "SEND_LOCATION" -> {
                    val callbacks = view.callbacks
                    val activity = callbacks as DialogActivity
                    val intent = Intent(activity, SelectLocationActivity::class.java)
                        .apply { putExtra("EXTRA_TRACKING_SOURCE", 1003) }
                    // The result comes back to whatever callback the activity registered on
                    // relistLauncher.
                    activity.relistLauncher.launch(intent)
                }
            }
        }
    }

}

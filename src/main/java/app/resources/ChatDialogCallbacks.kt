/*
 * Routes three kinds of user input on the dialog screen back into DialogActivity. A message tap
 * opens the photo gallery with that message's media, the string callback opens the other party's
 * profile, and a pull-to-refresh reloads the chat through the activity's chatViewModel.
 */
package app.resources

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.ui.item.ItemPhotoGalleryActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity

public class ChatDialogCallbacks(val activity: DialogActivity): StringCallback, ChatMessageViewListener, SwipeRefreshLayout.OnRefreshListener {

    public override fun onChatMessageClicked(view: View, message: ChatMessage?) {
        // The message must be non-null, because the !! throws otherwise. Its media is copied into
        // an ArrayList because putParcelableArrayListExtra only accepts that type.
        val mediaItems = ArrayList(message!!.media)
        val FAKE_KEYWORDS = ArrayList<String>()
        val URL_DEFAULT = "https://www.marketplace.example"
        val intent = Intent(activity, ItemPhotoGalleryActivity::class.java)
        // The extras below start the gallery at pager position 0 and turn off photo-ad and
        // media-gallery-event loading, while turning shared-image tracking on.
        intent.putExtra("should_load_photo_ads", false)
        intent.putExtra("should_load_media_gallery_event", false)
        intent.putParcelableArrayListExtra("media_items", mediaItems)
        intent.putExtra("default_media_url", "")
        intent.putExtra("current_pager_position", 0)
        intent.putExtra("active_insta_dot", 0)
        intent.putExtra("track_shared_image_viewed", true)
        intent.putExtra("key_item_keywords", FAKE_KEYWORDS)
        intent.putExtra("item_content_url", URL_DEFAULT)
        activity.startActivity(intent)
    }

    override fun accept(value: String) {
        // Does nothing when no chat is loaded, when the chat has no other party, or when that
        // party's id is null. Only when all three are present is the profile screen started with
        // that id.
        activity.chatViewModel.chatLiveData.value?.let { chat ->
            val otherParty = chat.otherParty
            if(otherParty != null) {
                otherParty.id?.let { userId ->
                    val intent = Intent(activity, UserProfileProxyActivity::class.java)
                    intent.putExtra("extraUserId", userId)
                    activity.startActivity(intent)
                }
            }
        }
        return
    }

    public override fun onRefresh() {
        // Reloading goes through the view model, which owns the chat data.
        activity.chatViewModel.reload()
    }

}

/*
 * Shows a list of users as rows with a name, a round avatar, an optional Facebook badge and a
 * follow or following button, and reports taps on them. Rows come from a diffed list and are bound
 * by onBindViewHolder, which fills the views and hands taps to the holder's listeners. Button taps
 * go straight to the holder, while taps on the avatar, name and Facebook image pass through
 * throttled click streams. The secondary constructor turns position-based callbacks into the
 * listener types the holder expects, mapping a selected user back to its index in the current
 * list. setPrivateUserId marks one user id whose row gets disabled buttons.
 */
package app.notifications

import app.R
import app.compat.ViewUtils2
import app.resources5.MediaUrlProvider
import app.rx.disposeWith
import app.ui.binding3.LayoutBinding
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import de.hdodenhof.circleimageview.CircleImageView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The listeners and image loader are not used here directly; each holder created in
 * onCreateViewHolder receives them.
 */
class FollowUserAdapter(
    private val followListener: FollowUserResultListener,
    private val userProfileClick: FollowUserSelectionListener,
    private val imageLoader: MediaUrlProvider
) : ListAdapter<FollowUser, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * The id compared with each row's user id on bind; a match disables that row's follow and
     * following buttons.
     */
    private var privateUserId: String = ""

    /** The list's total on the server, as the screen last reported it. */
    var totalUsers = 0

    /**
     * Rows report taps by their position in the list: a follow-button tap to [followClick], a tap
     * on the avatar, name or Facebook image to [profileClick].
     */
    constructor(
        followClick: FollowUserViewHolder.OnClickListener,
        profileClick: FollowUserViewHolder.OnClickListener,
        imageLoader: MediaUrlProvider
    ) : this(
        FollowUserResultListener { holder, _ -> followClick.onClick(holder.bindingAdapterPosition) },
        PositionSelectionListener(profileClick),
        imageLoader
    ) {
        (userProfileClick as PositionSelectionListener).adapter = this
    }

    /** Hands a selected user on as its position in the adapter's current list. */
    private class PositionSelectionListener(
        private val click: FollowUserViewHolder.OnClickListener
    ) : FollowUserSelectionListener {
        /**
         * Set in the secondary constructor's body, right after the primary constructor has stored
         * this listener, so it is in place before any row can be created.
         */
        lateinit var adapter: FollowUserAdapter

        override fun onFollowUserSelected(followUser: FollowUser) {
            // indexOf matches by equality and returns the first match, or -1 when the user is no
            // longer in the current list.
            click.onClick(adapter.currentList.indexOf(followUser))
        }
    }
    companion object {
        /**
         * One callback instance is shared by every adapter of this type.
         */
        val diffCallback = FollowUserDiffCallback()
    }
    /**
     * Already-bound rows keep their old button state until they are bound again.
     */
    fun setPrivateUserId(privateUserId: String){
        this.privateUserId = privateUserId
    }
    /** The click subscription a row view already holds, if it is still live. */
    private fun liveClicks(view: View): Disposable? =
        (view.getTag(R.id.view_holder_follow_avatar_image) as? Disposable)?.takeUnless { it.isDisposed }
    /**
     * The holder cast assumes every holder came from onCreateViewHolder, which only builds
     * FollowUserViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val followUserViewHolder = holder as FollowUserViewHolder
        val item = getItem(position)!!
        val currentUserProfile =
            privateUserId == item.id
        // Stored on the holder so its listeners act on the user bound most recently.
        followUserViewHolder.user = item
        val binding: LayoutBinding = followUserViewHolder.binding
        // The holder is the click listener for both buttons; only one of the two is visible at a
        // time.
        binding.thirdView.setOnClickListener(followUserViewHolder)
        binding.fifthView.setOnClickListener(followUserViewHolder)
        // Clicks are throttled and the subscription is tied to the hosting lifecycle, if any. Each
        // view keeps one live subscription across rebinds, since its holder never changes.
        val followAvatarImageListener: View = binding.secondView
        val avatarOwner = followAvatarImageListener.context as? LifecycleOwner
        // All three views use the same tag key, but each view has its own tags, so the
        // subscriptions do not overwrite each other.
        if (liveClicks(followAvatarImageListener) == null) {
            // throttleFirst passes the first click and drops any further click within 2000 ms, so
            // a double tap counts once; the last consumer argument (0, 1 or 2) tells avatar, name
            // and Facebook taps apart.
            val avatarDisposable = followAvatarImageListener.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(FollowUserClickConsumer(followAvatarImageListener, followUserViewHolder, 0))
            avatarDisposable.disposeWith(avatarOwner)
            // The subscription is kept on the view so the next bind finds it. Once it is disposed,
            // liveClicks returns null and that bind subscribes again.
            followAvatarImageListener.setTag(R.id.view_holder_follow_avatar_image, avatarDisposable)
        }
        val userNameView: View = binding.firstView
        val userNameOwner = userNameView.context as? LifecycleOwner
        if (liveClicks(userNameView) == null) {
            val userNameDisposable = userNameView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(
                FollowUserClickConsumer(userNameView, followUserViewHolder, 1)
            )
            userNameDisposable.disposeWith(userNameOwner)
            userNameView.setTag(R.id.view_holder_follow_avatar_image, userNameDisposable)
        }
        val facebookView: View = binding.fourthView
        val facebookOwner = facebookView.context as? LifecycleOwner
        if (liveClicks(facebookView) == null) {
            val facebookDisposable = facebookView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(
                FollowUserClickConsumer(facebookView, followUserViewHolder, 2)
            )
            facebookDisposable.disposeWith(facebookOwner)
            facebookView.setTag(R.id.view_holder_follow_avatar_image, facebookDisposable)
        }
        val userNameText = binding.firstView as TextView
        userNameText.text = item.name
        val avatarImageView = binding.secondView as ImageView
        // The URL is built from the holder's media base URL and the avatar id, or an empty id when
        // the user has no avatar. Glide crops the image to a circle.
        Glide.with(avatarImageView.context)
            .load(
                ViewUtils2.buildAvatarUrl(
                    followUserViewHolder.mediaUrl.baseUrl,
                    item.avatar?.id ?: ""
                )
            ).transform(CircleCrop())
            .into(avatarImageView)

        val facebookAvatarImage = binding.fourthView as CircleImageView
        // The Facebook badge takes up space only when the user has a Facebook connection.
        CommonUtils.setVisibleOrGone(facebookAvatarImage, item.fbConnection)
        val followButton = binding.thirdView as ShparkleButton
        // Followed users show the following button and others show the follow button, so exactly
        // one of the two is visible.
        val hideFollowButton = item.isFollowed
        CommonUtils.setVisibleOrGone(followButton, !hideFollowButton)
        // On the user's own row both buttons are disabled, whichever one is visible.
        followButton.isEnabled = !currentUserProfile
        val followingButton = binding.fifthView as ShparkleButton
        CommonUtils.setVisibleOrGone(followingButton, hideFollowButton)
        followingButton.isEnabled = !currentUserProfile
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false, so RecyclerView adds the row itself.
        val view = inflater.inflate(R.layout.item_friends_follow, parent, false)
        // id always holds the last id looked up, so the exception below names the first view that
        // is missing.
        var id = R.id.view_holder_follow_avatar_image
        val avatarImage = ViewBindings.findChildViewById<ImageView>(view, id)
        if (avatarImage != null) {
            id = R.id.view_holder_follow_button
            val followButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
            if (followButton != null) {
                id = R.id.view_holder_follow_facebook_image
                val facebookImage = ViewBindings.findChildViewById<CircleImageView>(view, id)
                if (facebookImage != null) {
                    id = R.id.view_holder_follow_user_name_text
                    val userNameText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (userNameText != null) {
                        id = R.id.view_holder_following_button
                        val followingButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                        if (followingButton != null) {
                            // The row's root must be a LinearLayout, otherwise the cast throws.
                            val layout = view as LinearLayout
                            val binding = LayoutBinding(
                                layout, avatarImage, followButton, facebookImage, userNameText, followingButton, 16
                            )
                            return FollowUserViewHolder(binding, followListener, userProfileClick, imageLoader)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five child lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

/*
 * Builds a vertical list of an item's latest activities, one ActivityView row per
 * PeldarexActivity. The layout is set up once by initLayout, which every constructor calls. After
 * that, addActivities or the full rebuild in onClick adds the rows. For each row, the activity
 * type decides whether an icon or a user avatar is shown. The item, the login state and the viewer
 * decide whether the row is enabled and whether it opens through an OpenItemClickListener. The
 * item constructor supplies the host activity, launcher and rules that the click listeners share
 * through weak references.
 */
package com.peldarex.android.ui.latestactivities.mvc

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import account.ItemRepository
import provider.ActivityProvider as ShpBasicFunctions
import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.rules.entity.PeldarexActivityOfferRule
import com.peldarex.android.ui.customviews.CircularImageView
import com.peldarex.android.ui.latestactivities.views.ActivityView
import com.peldarex.android.ui.latestactivities.views.AnswerFormView
import com.peldarex.android.ui.latestactivities.views.QuestionFormView
import app.session2.SessionHolder
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.item.question.AskQuestionClickListener
import app.item.question.OpenItemClickListener
import app.resources2.LocationProvider
import app.resources5.MediaUrlProvider
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.ViewIds
import app.item.ui.ViewEnabler
import app.account.SessionManager2
import app.watchlist.ListActionType
import text.TextFormatter
import app.compat.ViewUtils2 as ViewExtensions
import app.compat.SchedulerProvider
import app.compat.ViewUtils2

@AndroidEntryPoint
class ShpLatestActivitiesView : Hilt_ShpLatestActivitiesView, View.OnClickListener {

    @Inject
    lateinit var dispatcher: CoroutineDispatcher
    @Inject
    lateinit var coroutineScope: CoroutineScope
    @Inject
    lateinit var mediaUrl: MediaUrlProvider
    @Inject
    lateinit var questionApi: ItemRepository
    @Inject
    lateinit var locationManager: LocationProvider
    @Inject
    lateinit var latestActivitiesConverter: SessionHolder
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var session: SessionManager2

    /**
     * Read only in onClick, which rebuilds the list only when this is true; callers set it.
     */
    var loaded: Boolean = false
    /**
     * Side length in pixels used for every avatar, both for the image request and the layout
     * params; computed once in initLayout.
     */
    var avatarSize: Int = 0
    var item: Item? = null
    var answerFormView: AnswerFormView? = null
    var formClickListener: AskQuestionClickListener? = null
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private var leadShubiProps: ShubiProps = ShubiProps()
    var userViewer: User = User()
    /**
     * Stays uninitialized when the item constructor receives null, so it is read only behind an
     * isInitialized check.
     */
    lateinit var latestActivityStyle: ListActionType
    var itemContext: ShpBasicFunctions? = null

    var activityRules: ViewEnabler? = null
    private var layoutTransition:LayoutTransition? = null

    /**
     * Inflation constructors leave item null, so addActivities adds no rows until item is
     * assigned.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initLayout()
    }

    /**
     * The host activity of itemContext becomes the view's context, which the weak-referenced
     * listeners also reach through itemContext.
     */
    constructor(
        itemContext: ShpBasicFunctions,
        activityRules: ViewEnabler?,

        latestActivityStyle: ListActionType?,
        item: Item?,
        user: User,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        leadShubiProps: ShubiProps
    ) : super(itemContext.getHostActivity()) {
        if (latestActivityStyle != null) {
            this.latestActivityStyle = latestActivityStyle
        }
        this.itemContext = itemContext
        this.item = item
        this.userViewer = user
        this.activityResultLauncher = activityResultLauncher
        this.activityRules = activityRules
        this.leadShubiProps = leadShubiProps
        this.initLayout()
    }

    /**
     * Builds a fresh AskQuestionClickListener on each call and replaces the stored one. The item
     * it gets is the one held at bind time.
     */
    fun bindQuestionForm(formView: QuestionFormView) {
        val formClickListener = AskQuestionClickListener(
            WeakReference(itemContext),
            WeakReference(itemContext),
            activityResultLauncher,
            questionApi,
            userViewer,
            coroutineScope,
            dispatcher,
            leadShubiProps,
            session
        )
        this.formClickListener = formClickListener
        formClickListener.item = item
        formClickListener.formView = formView
        formView.setSendButtonOnClickListener(formClickListener!!)
    }

    private fun computeAvatarSize() {
        val screenDensity = resources.displayMetrics.density
        // The pixel dimension is divided by densityDpi/160 and multiplied by density. When these
        // two factors are equal they cancel: a 40px dimension at 320dpi with density 2 gives 40 /
        // 2 * 2 = 40.
        val density = resources.getDimension(Dimen.spacing_5x) / (context.resources.displayMetrics.densityDpi / 160f) * screenDensity
        avatarSize = density.toInt()
    }

    private fun initLayout() {
        orientation = VERTICAL
        dividerDrawable = ContextCompat.getDrawable(context, DrawableResources.divider_settings)
        dividerPadding = context.resources.getDimensionPixelSize(Dimen.latest_activities_divider_padding)

        // The transition animates only CHANGING; it is not attached here, and addActivities sets
        // it on the layout.
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(500) // animation duration 0.5s
        }
        computeAvatarSize()

    }

    /** Adds one divider row, drawn with the divider drawable and padding set up in initLayout. */
    fun addDivider() {
        val divider = View(context)
        divider.background = dividerDrawable
        // Color drawables report an intrinsic height of -1, so the height is clamped to at least 1
        // pixel; with no divider drawable it is also 1.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, dividerDrawable?.intrinsicHeight?.coerceAtLeast(1) ?: 1)
        params.setMargins(dividerPadding, 0, dividerPadding, 0)
        addView(divider, params)
    }

    fun loadAvatar(avatarUrl: String?, avatarView: CircularImageView) {
        Glide.with(this).load(avatarUrl).placeholder(DrawableResources.default_avatar).into(avatarView)
        avatarView.visibility = View.VISIBLE
    }

    fun addActivities(limit: Int, activities: List<Any?>) {
        // When the whole list is shown, the last entry gets no divider
        val showAll: Boolean = limit == -1
        // A limit of -1 shows every activity; any other value is used as the row count as given,
        // so it must not exceed the list size.
        val activitiesSize = if (limit == -1) activities.size else limit
        for (i in 0 until activitiesSize) {
            layoutTransition?.let {
                setLayoutTransition(it)
            }
            // Every element must be a PeldarexActivity, or this cast throws ClassCastException.
            val activity = activities[i] as PeldarexActivity
            var activityView: ActivityView? = ActivityView(context)
            val item = item
            if (item != null) {
                val activityView = activityView!!
                val converter = latestActivitiesConverter
                // Looks up the drawable for the activity's icon key in the shared map, falling
                // back to the default activity icon for unknown keys.
                val iconId: Int = SessionHolder.lazyValue.value[activity.iconId] ?: DrawableResources.activity_ci_icon
                val activityTitle = activity.title
                val activityDesc = activity.subTitle
                val activityGroupId = activity.activityGroupId
                // Enabled needs a non-empty group id and a logged-in session. If the item is sold,
                // it also needs a buyer with a non-empty id: a sold item with an empty buyer id
                // gives a disabled row.
                val isEnabled = activityGroupId.length > 0 &&
                        converter.session.loginState.isLoggedIn() &&
                        (!item.itemSold || item.userBuyer.id.length != 0)
                val activityOfferRule = PeldarexActivityOfferRule(activityTitle, activityDesc, iconId, isEnabled, true)
                updateReadStatus(activityView, activity.id)
                val avatar = activityView.avatar
                styleAvatar(avatar, 0)
                val isSi = TextUtils.equals(activity.typeString, "si")
                val activityText = activityView.textView
                // Rows of type "si" and "info" show the mapped icon and hide the text view; all
                // other types show a user avatar.
                if (!isSi && !TextUtils.equals(activity.typeString, "info")) {
                    avatar.visibility = VISIBLE
                    // When the seller is the activity's user and a bidder exists, the bidder's
                    // avatar is shown instead; type "ci" (case-insensitive) overrides both with
                    // the item's buyer.
                    val activityUser = if (item.userSeller == activity.user
                        && activity.bidder != null) activity.bidder else activity.user
                    val isBuyerUser = activity.typeString.equals("ci", true)
                    val avatarUrl = ViewUtils2.resizedImageUrl(avatarSize, avatarSize, (
                            if (isBuyerUser) item.userBuyer
                            else activityUser)?.avatarUrl
                    )
                    styleAvatar(avatar, 0)
                    loadAvatar(avatarUrl, avatar)
                } else {
                    avatar.setImageResource(iconId)
                    avatar.visibility = View.VISIBLE
                    activityText.visibility = View.GONE
                }
                // Info rows show the raw message, with up to 10 lines and no ellipsis. Every other
                // row shows the formatted title and subtitle, cut to 2 lines with a trailing
                // ellipsis.
                if (TextUtils.equals(activity.typeString, "info")) {
                    activityText.ellipsize = null
                    activityText.maxLines = 10
                    activityView.showTitleAndText(activity.message, "")
                } else {
                    activityView.showTitleAndText(TextFormatter.format(activityTitle), TextFormatter.format(activityDesc))
                    activityText.ellipsize = TextUtils.TruncateAt.END
                    activityText.maxLines = 2
                }

                val typeString = activity.typeString
                // A row is clickable unless it is "si", and only when the viewer is the activity's
                // user, a bidder exists, or the group id is non-empty.
                val isMyItem = (!TextUtils.equals(typeString, "si")
                        && (userViewer.isSameUser(activity.user) || activity.bidder != null ||
                        !TextUtils.isEmpty(activity.activityGroupId))
                        )
                val viewLink = activityView.viewLink
                // Disabled rows get the grey title and a hidden link. Because the isMyItem block
                // runs afterwards, a clickable disabled row shows its link again.
                if (!isEnabled) {
                    val greyColor = ContextCompat.getColor(getContext(), ColorResources.dark_green_200)
                    activityView.titleView.setTextColor(greyColor)
                    ViewExtensions.setVisibleOrGone(viewLink, false)
                }
                if (isMyItem) {
                    ViewExtensions.setVisibleOrGone(viewLink, true)
                    val openItemClickListener = OpenItemClickListener(
                        WeakReference(itemContext),
                        WeakReference(itemContext),
                        activityResultLauncher,
                        activityRules,
                        session
                    )
                    // The listener opens the item identified by the activity's group id, which may
                    // be empty for rows that qualify through the viewer or bidder.
                    openItemClickListener.itemId = activityGroupId
                    openItemClickListener.item = item
                    activityView.setOnClickListener(openItemClickListener)
                }
            } else {
                // With no item, nothing is added for this index.
                activityView = null
            }

            if (activityView != null) {
                // latestActivityStyle is read only here, for the last row of a full list. When the
                // item constructor has not set it, the row is treated as not on the item screen.
                if (showAll && i +1 == activitiesSize
                    && (!::latestActivityStyle.isInitialized || latestActivityStyle != ListActionType.ITEMSCREEN)
                    ) {
                    activityView.setDividerVisibility(View.INVISIBLE)
                }
                addView(activityView)
            }

        }
    }

    /**
     * Pairs views and URLs by index over the URL list, so there must be at least as many views as
     * URLs; extra views are left untouched.
     */
    fun loadAvatars(avatarViews: ArrayList<CircularImageView>, avatarUrls: ArrayList<String>) {
        if (avatarUrls.isEmpty() || avatarViews.isEmpty()) return
        for (i in 0 until avatarUrls.size) {
            val avatarView = avatarViews[i]
            loadAvatar(avatarUrls[i], avatarView)
            avatarView.visibility = View.VISIBLE
        }
    }

    /**
     * Forces the avatar to the square avatarSize, so the view must already have layout params.
     */
    fun styleAvatar(avatarViews: CircularImageView, borderWidth: Int) {
        avatarViews.scaleType = ImageView.ScaleType.CENTER_CROP
        avatarViews.setInnerBorderWidth(0)
        avatarViews.setMiddleBorderWidth(borderWidth)
        val layoutParams = avatarViews.layoutParams
        layoutParams.width = avatarSize
        layoutParams.height = avatarSize
        avatarViews.setLayoutParams(layoutParams)
    }

    // An activity counts as read unless one of the item's notifications refers to it
    fun updateReadStatus(view: ActivityView, activityId: String) {
        // Matching is case-insensitive on the second component of each notification; with no item
        // every row counts as read.
        val read = if (item != null) {
            val notifications = item!!.notifications
            notifications.none { it.component2().equals(activityId, true) }
        } else {
            true
        }
        view.setReadStatus(read)
    }

    override fun onClick(v: View) {

        // Does nothing until the list is marked loaded and already holds rows, so a click on an
        // empty view never triggers a rebuild.
        if (!loaded || childCount <= 0) return
        // Rows are removed before the item checks, so a missing item or a null activity list
        // leaves the view empty.
        removeAllViews()

        val item = this.item ?: return
        val latestActivities = item.latestActivities ?: return

        // Rebuilds with limit -1, so every activity is shown and the last row's divider rule
        // applies.
        addActivities(-1, latestActivities)
    }

    companion object {
        /**
         * Collects the three fixed avatar views in order; any missing ID throws
         * NullPointerException through the non-null assertion.
         */
        fun createAvatarList(layout: RelativeLayout): ArrayList<CircularImageView> {
            val avatar1 = layout.findViewById<CircularImageView>(ViewIds.shp_multiple_circularimage_1)
            val avatar2 = layout.findViewById<CircularImageView>(ViewIds.shp_multiple_circularimage_2)
            val avatar3 = layout.findViewById<CircularImageView>(ViewIds.shp_multiple_circularimage_3)
            val avatarList = arrayListOf<CircularImageView>()
            avatarList.add(avatar1!!)
            avatarList.add(avatar2!!)
            avatarList.add(avatar3!!)
            return avatarList
        }
    }
}

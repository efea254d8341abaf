/*
 * Lays an activity's toolbar over edge-to-edge content and switches it between a transparent look
 * and a solid coloured bar as the user scrolls. The constructor pads the content frame by the top
 * inset, makes the status bar transparent, builds a colour animator, installs the toolbar as the
 * action bar and registers a scroll listener. Past the collapse point, the animator jumps to the
 * end colour, the title is set and whiteIcons becomes false. Otherwise the animation reverses, the
 * title is cleared and whiteIcons becomes true. Each change invalidates the options menu, and
 * setMenuIcons reads whiteIcons to pick the white or dark icons.
 */
package app.item.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.Menu
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.compat.ViewUtils2
import app.helpers.createUnsafeLazy
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.MenuResourceIds
import app.resources10.ViewIds
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.ui.ShpBasicActivity

class ImmersiveToolbar(
    val activity: ShpBasicActivity,
    val toolbar: MaterialToolbar,
    val contentView: View,
    val contentFrame: FrameLayout,
    val topInset: Int,
    var itemTitle: String
) {
    /**
     * Scroll distance after which the header counts as hidden: content height minus toolbar
     * height. For example, 600 px of content and a 150 px toolbar collapse once scrollY exceeds
     * 450. It is first read inside the scroll listener, after the views have been measured.
     */
    private val collapseOffset by createUnsafeLazy {
        contentView.height - toolbar.height
    }
    private val statusBarColor by createUnsafeLazy {
        // Start colour of the status bar animation.
        ContextCompat.getColor(activity, ColorResources.full_transparent)
    }
    val endColor by createUnsafeLazy {
        ContextCompat.getColor(activity, ColorResources.peldarex_green_dark)
    }
    /**
     * Animates the status bar colour from transparent to endColor over 150 ms. end() snaps to
     * endColor, and reverse() runs back toward transparent.
     */
    lateinit var backgroundColorAnimator: ValueAnimator
    /**
     * True while the header is visible; setMenuIcons uses it to choose between the white and dark
     * icon sets.
     */
    var whiteIcons: Boolean = true

    init {
        contentFrame.setPadding(0, topInset, 0, 0)
        ViewUtils2.makeStatusBarTransparent(activity)
        val decorView = activity.window.decorView
        // The light-status-bar flag makes the system draw dark status bar icons.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        backgroundColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            statusBarColor,
            endColor
        ).apply {
            duration = 150
            addUpdateListener {
                activity.window.statusBarColor = it.animatedValue as Int
            }
        }
        // Must run after the animator is assigned, because setupActionBar calls reverse() on it
        // and an unassigned lateinit field throws.
        setupActionBar()
        // If no view has this id, no listener is added and the toolbar keeps its initial look.
        activity.findViewById<View>(ViewIds.pullRefreshScroll)?.let { scrollView ->
            scrollView.viewTreeObserver
                .addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        if (scrollView.scrollY > collapseOffset) {
                            // use the color for the end of the animation
                            backgroundColorAnimator.end()
                            activity.supportActionBar?.title = itemTitle
                            whiteIcons = false
                            // Runs on every scroll change, not only when the threshold is crossed,
                            // so the menu is invalidated repeatedly while scrolling.
                            activity.invalidateOptionsMenu()
                        } else {
                            backgroundColorAnimator.reverse()
                            activity.supportActionBar?.title = null
                            whiteIcons = true
                            activity.invalidateOptionsMenu()
                        }
                    }
                })
        }
    }

    /**
     * Inflates a menu only when itemIsNew is true. Later calls on an existing menu only retint the
     * overflow icon and swap the navigation icon.
     */
    fun setMenuIcons(menu: Menu, itemIsNew: Boolean) {
        if (whiteIcons) {
            if (itemIsNew) {
                activity.menuInflater.inflate(MenuResourceIds.menu_item_white_icons, menu)
            }
            toolbar.overflowIcon?.let {
                val overflowIcon = DrawableCompat.wrap(it)
                DrawableCompat.setTint(
                    overflowIcon,
                    ContextCompat.getColor(activity, ColorResources.white)
                )
            }
            toolbar.setNavigationIcon(DrawableResources.ic_navigation_back_white)
        } else {
            if (itemIsNew) {
                activity.menuInflater.inflate(MenuResourceIds.menu_item_dark_icons, menu)
            }
            toolbar.overflowIcon?.let {
                val overflowIcon = DrawableCompat.wrap(it)
                DrawableCompat.setTint(
                    overflowIcon,
                    ContextCompat.getColor(activity, ColorResources.dark_green_200)
                )
            }
            toolbar.setNavigationIcon(DrawableResources.ic_navigation_back)
        }
    }

    fun setupActionBar() {
        // Reversing an animator that has not started plays from the end value back to the start,
        // so the status bar ends up transparent at setup.
        backgroundColorAnimator.reverse()
        val decorView = activity.window.decorView
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}

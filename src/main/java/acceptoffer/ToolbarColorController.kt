package acceptoffer

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import app.adapter.CallbackAdapter
import app.resources10.ColorResources
import app.helpers.createUnsafeLazy
import app.resources3.ScrollChangedListener
import app.ui.listeners.ViewClickDispatcher
import com.google.android.material.appbar.MaterialToolbar

class ToolbarColorController constructor(
    val toolbar: MaterialToolbar,
    val responseContainer: ScrollView,
    val startMode: AcceptOfferViewFactory,
    val endMode: AcceptOfferViewFactory,
) {
    /**
     * The cast fails at construction unless the toolbar was inflated with an AppCompatActivity as
     * its context.
     */
    val activity = toolbar.context as AppCompatActivity
    /**
     * Starts expanded with scroll offset zero, the state before any scroll event arrives.
     */
    var expanded: Boolean = true

    var lastScrollY = 0

    /** The top system bar inset, as the insets listener (CallbackAdapter kind 14) last applied it. */
    var topInset = 0

    /**
     * The scroll offset past which the toolbar counts as collapsed (ScrollChangedListener kind 1): what [startMode]
     * gives, AcceptOfferViewFactory kind 2, the bottom of the screen's bottom view.
     */
    val thresholdProvider: () -> Int get() = { startMode.invoke() as Int }

    /** The toolbar's navigation click (ViewClickDispatcher kind 12): [endMode], AcceptOfferViewFactory kind 0. */
    val onDoneClick: () -> Unit get() = { endMode.invoke() }

    /**
     * Resolved once on first access. The init block reads it for the background animator, so it is
     * always resolved during construction. [startMode] and [endMode] are the screen's view
     * factories and carry no theme, so the toolbar uses the app's colours: transparent with primary
     * text when expanded, green with white when collapsed.
     */
    val collapsedBackgroundColor: Int by createUnsafeLazy {
        toolbar.context.getResources().getColor(
            ColorResources.peldarex_green
        )
    }

    var toolbarElementsColorAnimator: ValueAnimator
    var backgroundColorAnimator: ValueAnimator

    init {
        // These lazies are local to init. Each resolves at its first read below and is not kept
        // after construction.
        val startBackgroundColor by createUnsafeLazy {
            toolbar.context.getResources().getColor(android.R.color.transparent)
        }

        val startToolbarElementsColor: Int by createUnsafeLazy {
            toolbar.context.getResources().getColor(
                ColorResources.text_color_primary
            )
        }

        val endToolbarElementsColor: Int by createUnsafeLazy {
            toolbar.context.getResources().getColor(android.R.color.white)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            responseContainer,
            CallbackAdapter(this, 14)
        )

        // This must run before setNavigationOnClickListener. Installing the support action bar
        // sets its own navigation click handler, which would replace a listener set earlier.
        activity.setSupportActionBar(toolbar)
        val supportActionBar = activity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true)
            // Home-as-up creates the navigation icon that is tinted below. Without it
            // getNavigationIcon returns null and no tint is applied.
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 12))

        toolbar.setTitleTextColor(startToolbarElementsColor)
        val drawableColor = startToolbarElementsColor
        val navigationIcon = toolbar.getNavigationIcon()
        if (navigationIcon != null) {
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // users of the same drawable.
            val mutate = navigationIcon.mutate()
            DrawableCompat.setTint(mutate, drawableColor)
            toolbar.setNavigationIcon(mutate)
        }

        // ArgbEvaluator blends each ARGB channel separately, so the background shifts smoothly
        // from the start mode colour to the end mode colour.
        backgroundColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startBackgroundColor,
            collapsedBackgroundColor
        )
        // Both animators run for 150 ms, so background and icon colours change together.
        backgroundColorAnimator.setDuration(150)
        backgroundColorAnimator.addUpdateListener(ToolbarAnimationListener(this, 0))

        toolbarElementsColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            startToolbarElementsColor,
            endToolbarElementsColor
        )
        toolbarElementsColorAnimator.setDuration(150)
        toolbarElementsColorAnimator.addUpdateListener(ToolbarAnimationListener(this, 1))

        // The scroll listener is added last, so it sees both animators already created.
        responseContainer.getViewTreeObserver().addOnScrollChangedListener(
                ScrollChangedListener(1, responseContainer, this)
        )


    }
}

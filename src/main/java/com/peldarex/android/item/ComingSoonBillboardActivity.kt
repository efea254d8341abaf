/*
 * Shows a billboard screen drawn edge to edge, with its root view padded by the top and bottom
 * system bar insets so content stays clear of the bars. Three buttons (top, close, bottom) each
 * get a click stream that lets through only the first click in any 2000 ms window. Each stream
 * feeds a BillboardButtonConsumer built from the button, this activity and an integer (0, 24 or
 * 1). Each subscription is tied to the lifecycle owner found in that button's context through
 * disposeOnDestroy.
 */
package com.peldarex.android.item

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import app.item.activity.BillboardButtonConsumer as ViewClickConsumer
import databinding.ActivityComingSoonBillboardBinding
import db.disposeOnDestroy
import app.item.activity.BillboardButtonConsumer
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import com.jakewharton.rxbinding4.view.clicks
import theme.R

class ComingSoonBillboardActivity : AppCompatActivity() {
    private val binding: ActivityComingSoonBillboardBinding by lazy {
        ActivityComingSoonBillboardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // The status bar colour comes from the theme colour resource, resolved against this
        // activity's context.
        window.statusBarColor = ContextCompat.getColor(this, R.color.shp_main_color_black_20)
        // The root view applies the system bar insets itself.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding change; left and right padding keep their layout values.
            binding.rootView.updatePadding(top = insets.top, bottom = insets.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // With decor fitting turned off, the layout draws behind the system bars, which is why the
        // inset listener above has to pad the root view.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Clicks are throttled and disposed together with the view's lifecycle owner.
        val unit = TimeUnit.MILLISECONDS
        val topButton = binding.topButton
        // The safe cast gives null when the button's context is not a LifecycleOwner; that null is
        // what reaches disposeOnDestroy.
        val topOwner = topButton.context as? LifecycleOwner
        // With throttleFirst, taps at 0, 500 and 2100 ms deliver only the ones at 0 and 2100 ms.
        topButton.clicks().throttleFirst(2000L, unit)
            .subscribe(BillboardButtonConsumer(topButton, this, 0))
            .disposeOnDestroy(topOwner)

        val closeButton = binding.closeButton
        val closeOwner = closeButton.context as? LifecycleOwner
        // ViewClickConsumer is an import alias for BillboardButtonConsumer, so the close button
        // uses the same consumer class, with 24.
        closeButton.clicks().throttleFirst(2000L, unit)
            .subscribe(ViewClickConsumer(closeButton, this, 24))
            .disposeOnDestroy(closeOwner)

        val bottomButton = binding.bottomButton
        val bottomOwner = bottomButton.context as? LifecycleOwner
        bottomButton.clicks().throttleFirst(2000L, unit)
            .subscribe(BillboardButtonConsumer(bottomButton, this, 1))
            .disposeOnDestroy(bottomOwner)
    }

    @Parcelize
    enum class ClickedButton : Parcelable {
        TOP, BOTTOM
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_FLAGS = 0
    }
}

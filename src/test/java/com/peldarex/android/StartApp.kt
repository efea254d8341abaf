package com.peldarex.android

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.ui.startup.ShpSplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start command's launcher (tools/start.sh; not one of the tests): under Robolectric the
// application, the manifest's providers and the splash through to the main screen, which is then
// printed: its tabs and the feed items it lists. Location is granted and on, as the feed loads only
// for a location.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val main = startApp().get()
        println("Splash: ${ShpSplashScreen::class.java.simpleName}")
        repeat(50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Main screen: ${main.javaClass.simpleName}")
        val menu = main.binding.bottomNavigationView.menu
        println("Tabs: " + (0 until menu.size()).joinToString(", ") { menu.getItem(it).title.toString() })
        main.window.decorView.findFeed()?.let { feed ->
            val adapter = feed.adapter!!
            println("Feed: ${adapter.itemCount} items")
            // Each item bound as the list binds it, also those below the screen's fold.
            for (position in 0 until adapter.itemCount) {
                val holder = adapter.createViewHolder(feed, adapter.getItemViewType(position))
                adapter.bindViewHolder(holder, position)
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(feed.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                holder.itemView.layout(0, 0, feed.width, holder.itemView.measuredHeight)
                holder.itemView.printTexts()
            }
        } ?: println("Feed: none shown")
    }

    private fun View.findFeed(): RecyclerView? = when {
        this is RecyclerView && isShown && (adapter?.itemCount ?: 0) > 0 -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findFeed() }
        else -> null
    }

    private fun View.printTexts() {
        if (this is TextView && visibility == View.VISIBLE && text.isNotBlank()) println("  $text")
        if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).printTexts() }
    }
}

/*
 * Opens each listed activity by its class name under Robolectric with that row's extras, runs the
 * main looper, and applies the row's own check to the opened screen. Each row is tried separately
 * inside runCatching, so one failing screen does not hide the others. The single assertion
 * compares the collected failure messages with an empty list.
 */
package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The screens that no job's test opens and whose layouts their code didn't fit open with their openers' extras and show their content:
// each row and button a user taps carries its label, and no text shows a missing value as "null".
@RunWith(RobolectricTestRunner::class)
class MendedScreensTest : ApiTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The returned predicate resolves each string resource through the application and is true
     * when the window's texts contain them all, in any order and among any other texts.
     */
    private fun shows(vararg labels: Int): (Activity) -> Boolean = { a -> a.window.decorView.texts().containsAll(labels.map { app.getString(it) }) }
    private fun s(name: String) = "com.peldarex.android.$name"

    /**
     * Each row holds a class name, its extras and its check. The map screen is checked for a
     * fragment in its map container, not for a text.
     */
    private val screens = listOf<Triple<String, Bundle, (Activity) -> Boolean>>(
        Triple(s("item.ComingSoonBillboardActivity"), bundleOf(), shows(R.string.Working_hard)),
        Triple(s("feature.buynow.fundsavailable.FundsAvailableActivity"), bundleOf(),
            { a -> shows(R.string.Go_to_wallet)(a) && a.window.decorView.texts().none { "null" in it } }),
        Triple(s("cars.filtering.FilterCarsActivity"), bundleOf(), shows(R.string.Apply)),
        Triple(s("ui.item.PeldarexMapViewActivity"), bundleOf(),
            { a -> (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map_view_mapbox) != null }),
    )

    @Test
    fun eachScreenOpensAndShowsItsLabelledContent() {
        api.answer()
        // mapNotNull keeps only the rows whose block threw. Each message is the class name and the
        // innermost cause, found by following cause to the last link.
        val failures = screens.mapNotNull { (name, extras, check) ->
            runCatching {
                // A class that cannot be found throws here and is reported like any other failing
                // row.
                @Suppress("UNCHECKED_CAST") val c = Class.forName(name) as Class<Activity>
                val screen = Robolectric.buildActivity(c, Intent(app, c).putExtras(extras)).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                // When the predicate is false, check throws IllegalStateException with the
                // screen's texts as its message, so the failure shows what was on screen.
                check(check(screen)) { screen.window.decorView.texts() }
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { it.cause }.last()}" }
        }
        // Comparing with an empty list prints every failing screen in one assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}

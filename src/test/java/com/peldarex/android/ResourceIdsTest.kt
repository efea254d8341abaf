/*
 * Runs under Robolectric with a plain Application and checks that the ids in StringResources,
 * StyleResources and Dimen resolve to resources of matching names in the com.peldarex.android
 * package, and that the string and the dimension can be read back.
 */
package com.peldarex.android

import android.app.Application
import app.resources10.Dimen
import app.resources10.StringResources
import app.resources10.StyleResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The numbers in the id holders are the ones that public.xml pins: each resolves to the resource of its name.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    /**
     * This is a getter, so each read fetches the resources of the application Robolectric set up
     * for the running test rather than keeping one instance.
     */
    private val res get() = RuntimeEnvironment.getApplication().resources

    @Test
    fun pinnedIdsResolveToTheResourcesOfTheirNames() {
        assertEquals("com.peldarex.android:string/app_name", res.getResourceName(StringResources.app_name))
        assertEquals("Peldarex", res.getString(StringResources.app_name))
        assertEquals("com.peldarex.android:style/Theme.Elisa", res.getResourceName(StyleResources.Theme_Elisa))
        assertEquals("com.peldarex.android:dimen/spacing_2x", res.getResourceName(Dimen.spacing_2x))
        assertTrue(res.getDimensionPixelSize(Dimen.spacing_2x) > 0)
    }
}

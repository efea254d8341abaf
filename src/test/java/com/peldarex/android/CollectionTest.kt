package com.peldarex.android

import android.content.Intent
import android.os.Parcelable
import com.peldarex.android.entity.PeldarexCollection
import com.peldarex.android.ui.collection.CollectionActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// One collection, opened as the collections grid opens it (the collection parcel and tracking source
// "collections"): it asks for that collection's items and lists their titles.
@RunWith(RobolectricTestRunner::class)
class CollectionTest : ApiTest() {
    @Test
    fun aCollectionListsItsItemsFromTheApi() {
        api.answer("GET /collections/c1/items/" to TestApi.ok("""[{"id":"i1","title":"City bike","price":"120"}]"""))
        val collection = PeldarexCollection().apply { setId("c1"); setTitle("Bikes") }
        val intent = Intent(RuntimeEnvironment.getApplication(), CollectionActivity::class.java)
            .putExtra("collections.id", collection as Parcelable).putExtra("tracking_source", "collections")
        Robolectric.setupContentProvider(PicassoProvider::class.java) // the manifest's provider; Robolectric starts none
        val screen = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()

        assertFalse(screen.isFinishing)
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("GET /collections/c1/items/") } })
        assertTrue(TestApi.idleUntil { screen.window.decorView.texts().contains("City bike") })
    }
}

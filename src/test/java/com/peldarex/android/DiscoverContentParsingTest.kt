package com.peldarex.android

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.NetworkGsonFactory
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteContent
import com.peldarex.android.core.network.entity.component.RemoteActionCard
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent
import com.peldarex.android.core.network.entity.component.RemoteUnknownComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The discover feed as the app's network Gson reads it: components by component_type, carousel
// cards by list_element_type, unknown types kept as unknown, a component without a type refused.
class DiscoverContentParsingTest {
    private val type = object : TypeToken<PeldarexResponse<RemoteContent>>() {}.type

    private fun parse(components: String): PeldarexResponse<RemoteContent> =
        NetworkGsonFactory.createGson().fromJson("""{"success":true,"result":{"content":[$components]}}""", type)

    @Test
    fun componentsAndCardsAreReadByTheirTypes() {
        val response = parse(
            """{"component_type":"header","component_data":{"title":"Near you","subtitle":"5 listings"}},
               {"component_type":"carousel","component_data":{"title":"Featured","list_element_type":"item_card",
                 "list":[{"item_id":"i1","title":"City bike","price":{"currency":"EUR","amount":"120.00","label":"€120.00"}}]}},
               {"component_type":"no_such_component"}"""
        )
        assertTrue(response.isSuccess)
        val content = response.result!!.content!!
        assertEquals("Near you", (content[0] as RemoteHeaderComponent).componentData.title)
        val card = (content[1] as RemoteCarouselComponent).componentData.list!!.single() as RemoteActionCard.ItemCard
        assertEquals("i1", card.itemId)
        assertEquals("120.00", card.price!!.amount)
        assertTrue(content[2] is RemoteUnknownComponent)
    }

    @Test(expected = RuntimeException::class)
    fun aComponentWithoutItsTypeIsRefused() {
        parse("""{"component_data":{"title":"x"}}""")
    }
}

package com.peldarex.android

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.livedata.events.LoadState
import app.search.scroll.SearchViewModel
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.component.PaginationComponent
import com.peldarex.android.ui.tab.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

// A search from the main screen's search view model goes to the API's search results call and posts
// the results' components; the pagination component is kept as the next page to load.
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        private lateinit var server: HttpServer
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

        private const val RESULTS = """{"success":true,"result":{"content":[
            {"component_type":"action_card","component_data":{"card_type":"item_card","card":{"item_id":"i1","title":"City bike","media":{"id":"bike.jpg","w":400,"h":300},
             "price":{"currency":"EUR","amount":"120.00","label":"€120.00"}}}},
            {"component_type":"pagination","component_data":{"url":"screen/search/?q=bike&offset=30","mode":"auto"}}]}}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                requests.add(exchange.requestURI.toString())
                val search = exchange.requestURI.path == "/screen/search/"
                val body = (if (search) RESULTS else """{"success":false,"errors":[]}""").toByteArray()
                exchange.sendResponseHeaders(if (search) 200 else 404, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            System.setProperty("peldarex.api.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(0)
            System.clearProperty("peldarex.api.url")
        }
    }

    @Test
    fun searchPostsTheResultsAndKeepsTheNextPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(main)[SearchViewModel::class.java]

        viewModel.search("bike", null, null, "search")
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value?.state == LoadState.SUCCESS) return@repeat
            Thread.sleep(25)
        }

        val components = viewModel.state.value!!.data as List<*>
        assertEquals(1, components.size)
        assertEquals(ActionCardComponent::class.java, components.single()!!::class.java)
        assertEquals(1, viewModel.apiClient.nextPage)
        assertEquals("screen/search/?q=bike&offset=30", (viewModel.apiClient.nextPagination as PaginationComponent).url)
        assertTrue(requests.any { it.startsWith("/screen/search/?q=bike") && it.contains("tracking_source=search") })
    }
}

/*
 * Checks the sell tab's view model on its own, obtained through the app's view model factory as
 * the tab obtains it, with GET screen/sell/ answered by the shared api.
 */
package com.peldarex.android

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import app.livedata.events.LoadState
import di.AppComponent
import injection.Injectors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shared.core.app.home.sell.HomeSellViewModel

// The home sell tab's data, through the view model the tab gets from the app's factory: the tab's
// components come from GET screen/sell/.
@RunWith(RobolectricTestRunner::class)
class HomeSellTest : ApiTest() {
    /**
     * A bare FragmentActivity serves as the owner; the factory from the app component builds the
     * view model with null arguments.
     */
    private fun viewModel(): HomeSellViewModel {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val factory = (Injectors.appComponent(host) as AppComponent).viewModelFactoryProvider.get() as ArgsViewModelFactory
        return ViewModelProvider(host, factory.create(host, null))[HomeSellViewModel::class.java]
    }

    @Test
    fun theTabLoadsItsComponents() {
        api.answer("GET /screen/sell/" to TestApi.ok("""{"content":[{"component_type":"header","template":"default","component_data":{"title":"Sell it","subtitle":"in a minute"}}]}"""))
        val vm = viewModel()
        vm.refresh()

        // The single header component in the answer must yield exactly one item once loading
        // reports success.
        assertTrue(TestApi.idleUntil { vm.items.value?.loadState == LoadState.SUCCESS })
        assertEquals(1, vm.items.value?.data?.size)
    }

}

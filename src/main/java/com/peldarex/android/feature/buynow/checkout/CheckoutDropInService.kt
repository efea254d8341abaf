package com.peldarex.android.feature.buynow.checkout

import app.checkout.PaymentViewModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * Service that forwards payment state from the injected PaymentViewModel.
 */
class CheckoutDropInService : Hilt_CheckoutDropInService() {
    
    @field:Inject
    lateinit var dispatcher: CoroutineDispatcher
    
    @Inject
    lateinit var helper: PaymentViewModel
    
    // /////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Lifecycle
    //
    // /////////////////////////////////////////////////////////////////////////////////////////////
    
    override fun onCreate() {
        super.onCreate()
        
        // Both action and view states go to sendResult. observeForever has no lifecycle owner, so
        // these observers stay registered until they are removed.
        helper.actionState.observeForever {
            sendResult(it)
        }
        
        helper.viewState.observeForever {
            sendResult(it)
        }
    }
    
}

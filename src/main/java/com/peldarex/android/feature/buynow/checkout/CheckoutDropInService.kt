package com.peldarex.android.feature.buynow.checkout

import androidx.lifecycle.Observer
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
    
    private val resultObserver = Observer<Any> { sendResult(it) }
    
    // /////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Lifecycle
    //
    // /////////////////////////////////////////////////////////////////////////////////////////////
    
    override fun onCreate() {
        super.onCreate()
        
        // Both action and view states go to sendResult. observeForever has no lifecycle owner, so
        // the observer stays registered on both until onDestroy removes it.
        helper.actionState.observeForever(resultObserver)
        
        helper.viewState.observeForever(resultObserver)
    }
    
    override fun onDestroy() {
        helper.actionState.removeObserver(resultObserver)
        helper.viewState.removeObserver(resultObserver)
        super.onDestroy()
    }
    
}

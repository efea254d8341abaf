// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: hands a component's state on when the shopper submits; payment by Adyen is not available, so no implementation pays.
package com.adyen.checkout.components.core.internal

interface SubmitHandler<T> {
    fun onSubmit(state: T)
}

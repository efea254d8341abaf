// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the view that a payment component shows.
package com.adyen.checkout.ui.core.internal.ui

interface ComponentView

// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the kind of view a payment component asks for.
package com.adyen.checkout.ui.core.internal.ui

interface ComponentViewType

// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the parameters of a checkout session.
package com.adyen.checkout.components.core.internal.ui.model

class SessionParams

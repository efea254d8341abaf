// Stand-in for Adyen 3DS2 SDK (com.adyen.threeds2, part of Adyen checkout 5.x), which no registry serves here:
// the look of a 3D Secure 2 challenge screen; no challenge is shown.
package com.adyen.threeds2.customization

open class UiCustomization

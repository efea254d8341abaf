// Stand-in for Adyen 3DS2 SDK (com.adyen.threeds2, part of Adyen checkout 5.x), which no registry serves here:
// no 3D Secure 2 SDK is on the device, so it reports an empty SDK version.
package com.adyen.threeds2

class ThreeDS2Service private constructor() {
    fun getSDKVersion(): String = ""

    companion object {
        @JvmField
        val INSTANCE = ThreeDS2Service()
    }
}

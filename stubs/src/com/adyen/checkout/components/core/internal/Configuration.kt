// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the common type of every component configuration.
package com.adyen.checkout.components.core.internal

import android.os.Parcelable

interface Configuration : Parcelable

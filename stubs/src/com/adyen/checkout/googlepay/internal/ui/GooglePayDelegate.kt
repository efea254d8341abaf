// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what a Google Pay component works through. No component is made
// here.
package com.adyen.checkout.googlepay.internal.ui

interface GooglePayDelegate

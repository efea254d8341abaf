// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the base of drop-in's sheets. No drop-in runs here: a sheet shows nothing.
package com.adyen.checkout.dropin.internal.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class DropInBottomSheetDialogFragment : BottomSheetDialogFragment()

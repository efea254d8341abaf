// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: one of drop-in's sheets. No drop-in runs here: it shows nothing.
package com.adyen.checkout.dropin.internal.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class ActionComponentDialogFragment : DropInBottomSheetDialogFragment() {

    // The storage permission request that an action asks for; no action runs here, so the answer is dropped.
    val i: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    companion object
}

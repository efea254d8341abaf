// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: one of drop-in's sheets. No drop-in runs here: it shows nothing.
package com.adyen.checkout.dropin.internal.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import access.PermissionResult
import kotlin.coroutines.Continuation

class ActionComponentDialogFragment : DropInBottomSheetDialogFragment() {

    // The storage permission request that an action asks for; no action runs here, so the answer is dropped.
    val i: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    // The permission request waiting for its answer; no action asks for one here, so it stays null.
    var h: PermissionRequest? = null

    class PermissionRequest(val continuation: Continuation<PermissionResult>)

    companion object
}

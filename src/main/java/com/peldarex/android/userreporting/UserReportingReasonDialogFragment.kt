/*
 * Opens the user report flow by listing report reasons, each identified by a string key, in a
 * single-choice list. Tapping a row stores that key in the host activity's pendingUserId and opens
 * TextInputDialogFragment. Two flags, showLongReasonList and ownUserIsSeller, decide which reasons
 * appear. They come from the arguments on first creation and from saved state afterwards. onCreate
 * builds reasons and reasonKeys in the same insertion order, and onCreateDialog and onClick depend
 * on that order to map a row index back to its key.
 */
package com.peldarex.android.userreporting

import app.resources.SuggestionAdapter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.dialog.ItemDialogActivity
import reporting.ReasonCallbacks
import app.resources10.StringResources
import app.compat.orFalse

class UserReportingReasonDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    private var callbacks: ReasonCallbacks? = null
    private var showLongReasonList: Boolean = false
    private var ownUserIsSeller: Boolean = false
    /**
     * LinkedHashMap keeps insertion order, which fixes both the display order and the row-to-key
     * mapping.
     */
    private var reasons: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * reasonKeys[i] is the key of the i-th row in the list.
     */
    private var reasonKeys = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence so the flags survive recreation; onSaveInstanceState writes
        // the same two keys.
        if (savedInstanceState != null) {
            showLongReasonList = savedInstanceState.getBoolean("showLongReasonList")
            ownUserIsSeller = savedInstanceState.getBoolean("ownUserIsSeller")
        } else {
            // Without saved state the flags come from the fragment arguments.
            showLongReasonList = arguments?.getBoolean("showLongReasonList").orFalse
            ownUserIsSeller = arguments?.getBoolean("ownUserIsSeller").orFalse
        }

        reasons = LinkedHashMap()
        // Long list for a seller: user_no_reply, user_not_interested, no_payment,
        // inappropriate_lang (4 rows). For a buyer, no_payment is replaced by no_delivery and
        // product_no_match_damaged (5 rows). The short list is inappropriate_lang and spam (2
        // rows).
        if (showLongReasonList) {
            reasons["user_no_reply"] =
                getString(StringResources.partner_not_responding)
            reasons["user_not_interested"] = getString(StringResources.user_not_interested)
            if (ownUserIsSeller) {
                reasons["no_payment"] = getString(
                    StringResources.Buyer_didnt_pay_for_the_item,
                )
            } else {
                reasons["no_delivery"] = getString(
                    StringResources.Seller_didnt_deliver_item,
                )

                reasons["product_no_match_damaged"] = getString(
                    StringResources.does_not_match_description_or_is_damaged,
                )
            }
            reasons["inappropriate_lang"] = getString(
                StringResources.Inappropriate_language,
            )
        } else {
            reasons["inappropriate_lang"] = getString(
                StringResources.Inappropriate_language,
            )
            reasons["spam"] = getString(StringResources.spam_flag)
        }

        // Rebuilt from reasons.keys so its order matches the titles shown in the dialog.
        reasonKeys = ArrayList()
        for (key in reasons.keys) {
            reasonKeys.add(key)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReasonCallbacks) {
            callbacks = context
        } else {
            throw NullPointerException("Activity is required implement UserReportingReasonDialogFragment.Callbacks!")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringResources.Chose_a_reason)
        // Titles are collected in key order, so row i shows the title for reasonKeys[i].
        val reasonTitles = ArrayList<String?>()
        for (key in reasons.keys) {
            reasonTitles.add(reasons[key])
        }
        val adapterReasonHeaders = SuggestionAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            reasonTitles as List<Any>,
            2,
        )
        return builder
            .setAdapter(adapterReasonHeaders, this)
            .setCancelable(true)
            .setNegativeButton(StringResources.Cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        callbacks?.also {
            // which is the tapped row index; in the short list, which = 1 gives "spam".
            val k = reasonKeys[which]
            val activity = it as ItemDialogActivity
            // The reason key goes into pendingUserId, where the confirmation dialog later reads it
            // as the report reason.
            activity.pendingUserId = k
            TextInputDialogFragment().show(activity.supportFragmentManager, "reportUserMessage")
        }
        // Runs even when callbacks is null, so the list always closes after a tap.
        this.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the flags are saved; the reason maps are rebuilt from them in onCreate.
        outState.putBoolean("showLongReasonList", showLongReasonList)
        outState.putBoolean("ownUserIsSeller", ownUserIsSeller)
    }
}

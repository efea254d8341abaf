/*
 * Handles the first step of reporting a user: it lists reasons and hands the chosen one on.
 * onCreate chooses between a short and a long list, using saved state or arguments. It builds an
 * ordered map from reason key to label and a parallel list of the keys. onCreateDialog shows the
 * labels in that same order. onClick maps the tapped position back to a key, stores it on
 * ItemDialogActivity and opens TextInputDialogFragment for the message.
 */
package com.peldarex.elisa.userreporting

import adapters.ReasonListAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import callbacks.ReportReasonCallbacks
import clicklisteners.CancelClickListener
import com.peldarex.elisa.dialog.ItemDialogActivity
import db.orFalse
import app.resources10.StringResources as IapStringResIds
import java.util.ArrayList
import java.util.LinkedHashMap

class UserReportingReasonDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    private var showLongReasonList = false
    private var ownUserIsSeller = false
    private var callbacks: ReportReasonCallbacks? = null
    /**
     * Insertion order matters, because item positions in the dialog index into reasonKeys in this
     * same order.
     */
    private var reasons = LinkedHashMap<String, String>()
    private var reasonKeys = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? ReportReasonCallbacks ?: throw NullPointerException(
            "Activity is required implement UserReportingReasonDialogFragment.Callbacks!"
        )
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        callbacks?.let { callback ->
            val reason = reasonKeys[which]
            val activity = callback as ItemDialogActivity
            activity.reportUserReason = reason
            TextInputDialogFragment().show(activity.supportFragmentManager, "reportUserMessage")
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so a recreated dialog rebuilds the same
        // list it showed before.
        if (savedInstanceState != null) {
            showLongReasonList = savedInstanceState.getBoolean(KEY_LONG_LIST)
            ownUserIsSeller = savedInstanceState.getBoolean(KEY_OWN_USER_IS_SELLER)
        } else {
            showLongReasonList = arguments?.getBoolean(KEY_LONG_LIST).orFalse()
            ownUserIsSeller = arguments?.getBoolean(KEY_OWN_USER_IS_SELLER).orFalse()
        }

        // A seller's long list is user_no_reply, user_not_interested, no_payment and
        // inappropriate_lang (4 items). For a buyer, no_payment is replaced by no_delivery and
        // product_no_match_damaged (5 items). The short list is inappropriate_lang and spam.
        reasons = LinkedHashMap<String, String>().apply {
            if (showLongReasonList) {
                put(
                    "user_no_reply",
                    getString(IapStringResIds.partner_not_responding)
                )
                put("user_not_interested",
                    getString(IapStringResIds.user_not_interested))
                if (ownUserIsSeller) {
                    put("no_payment", getString(IapStringResIds.Buyer_didnt_pay_for_the_item))
                } else {
                    put("no_delivery", getString(IapStringResIds.Seller_didnt_deliver_item))
                    put("product_no_match_damaged", getString(IapStringResIds.does_not_match_description_or_is_damaged))
                }
                put("inappropriate_lang", getString(IapStringResIds.Inappropriate_language))
            } else {
                put("inappropriate_lang", getString(IapStringResIds.Inappropriate_language))
                put("spam", getString(IapStringResIds.spam_flag))
            }
        }

        // Rebuilt on every onCreate, so its order always matches reasons.
        reasonKeys = ArrayList()
        for (reason in reasons.keys) {
            reasonKeys.add(reason)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Labels are collected in key order, so position n shows the label of reasonKeys[n].
        val items = ArrayList<String?>().apply {
            reasons.keys.forEach {
                add(reasons[it])
            }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(IapStringResIds.Chose_a_reason)
            .setAdapter(
                ReasonListAdapter(
                    4,
                    requireContext(),
                    items
                ),
                this
            )
            .setCancelable(true)
            .setNegativeButton(IapStringResIds.Cancel, CancelClickListener(21))
            .create()
    }

    /**
     * Only the two flags are saved; the labels are read again from resources in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LONG_LIST, showLongReasonList)
        outState.putBoolean(KEY_OWN_USER_IS_SELLER, ownUserIsSeller)
    }

    companion object {
        private const val KEY_LONG_LIST = "showLongReasonList"
        private const val KEY_OWN_USER_IS_SELLER = "ownUserIsSeller"
    }
}

/*
 * A holder around a ButterKnife-bound switch that starts in the given checked state. It passes
 * checked changes to an optional listener only when the switch is being pressed and enabled is
 * true, so programmatic changes to isChecked are not reported.
 */
package com.peldarex.elisa.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import butterknife.BindView
import butterknife.ButterKnife
import com.peldarex.android.R

class AutoFollowFriendsViewHolder(v: View, listener: CheckedChangeListener?, isChecked: Boolean) {

    @BindView(R.id.auto_follow_friends_switch)
    lateinit var autoFollowSwitch: Switch
    private val listener: CheckedChangeListener?
    private val initialChecked = isChecked
    /**
     * Turning this off only stops callbacks; the switch itself can still be toggled.
     */
    var enabled = true

    init {
        this.listener = listener
        ButterKnife.bind(this, v)
        // This runs before the change listener is attached, so the initial state triggers no
        // callback.
        autoFollowSwitch.isChecked = initialChecked
        autoFollowSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyCheckedChanged(this, buttonView, isChecked)
        }
    }


    private fun notifyCheckedChanged(holder: AutoFollowFriendsViewHolder, buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed tells a user touch apart from code setting isChecked.
        if (holder.listener != null && buttonView.isPressed && holder.enabled) {
            holder.listener?.onCheckedChanged2(buttonView, isChecked)
        }
    }

    interface CheckedChangeListener {
        fun onCheckedChanged2(buttonView: CompoundButton, isChecked: Boolean)
    }


}

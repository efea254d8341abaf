/*
 * Screen for complaining about a block. onCreate reads the reported user id and item id from the
 * intent, then sets up the toolbar, the title and the preselected "other" reason. The submit
 * button is enabled only while the terms checkbox is ticked, and this is re-checked both on
 * checkbox changes and after every edit of the message. Throttled submit clicks go to an
 * ActivityActionConsumer built with this activity and an action constant. That subscription ends
 * when the button context's lifecycle owner is destroyed.
 */
package com.peldarex.android.fenretra

import acceptoffer.ActivityActionConsumer
import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import account.AddressRepository
import app.binding2.BlockUserBinding
import app.helpers.createUnsafeLazy
import app.resources10.StringResources
import app.resources10.ViewIds
import app.rx.disposeOnDestroy
import android.text.TextWatcher
import session.PingSessionManager
import java.util.concurrent.TimeUnit

/**
 * Complaint screen whose submit, throttled to one click per 2000 ms, sends the complaint (a message of at least
 * two characters) and closes the screen once it is sent.
 */
class ReportUnjustifiedBlockingActivity : Hilt_ReportUnjustifiedBlockingActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by createUnsafeLazy { BlockUserBinding.inflate(layoutInflater) }

    fun onSetupContent() {
        //no-op
    }

    /**
     * The activity serves as its own host activity.
     */
    override fun getHostActivity(): FragmentActivity = this

    fun hasDrawer(): Boolean = false

    lateinit var reportRepository: PingSessionManager
    lateinit var analytics: AddressRepository

    /**
     * Stays null when "extra_user_id" is missing, while itemId falls back to "".
     */
    private var reportedUserId: String? = null
    private lateinit var itemId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The submit button's enabled state follows the terms checkbox directly.
        binding.checkboxTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.buttonSubmit.isEnabled = isChecked
        }

        // throttled clicks, disposed with the lifecycle of the hosting context
        val submitButton: View = binding.buttonSubmit
        val context: Context = submitButton.context
        val owner = context as? LifecycleOwner
        // The first click passes and any click within 2000 ms after it is dropped, so a double tap
        // produces one submit action.
        val disposable = submitButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActivityActionConsumer(this, ActivityActionConsumer.REPORT_UNJUSTIFIED_BLOCKING_ACTIVITY_ACTION_MAIN))
        disposable.disposeOnDestroy(owner)
        reportedUserId = intent.getStringExtra("extra_user_id")
        // Assigned on every onCreate, so itemId is initialised from here on; reading it before
        // onCreate throws.
        itemId = intent.getStringExtra("extra_item_id") ?: ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.toolbar.title = getString(StringResources.Block_Complain_Toolbar_Title)

        binding.textDetailSelect.setText(StringResources.block_complain_title)

        // Preselects the "other" reason so the radio group starts with a checked item.
        binding.radioGroupReason.check(ViewIds.reason_other)
        // The counter text is set once here to 255.
        binding.charCount.setText("255")
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // After each edit, submit is re-evaluated against the terms checkbox alone.
                binding.buttonSubmit.isEnabled = binding.checkboxTerms.isChecked
            }
        }
        binding.editTextMessage.addTextChangedListener(textWatcher)
    }
}

/*
 * Shows a TCF v2 consent screen that Back cannot dismiss. In onCreate the activity takes its
 * ViewModel factory and consent manager from the application component. It inflates the layout and
 * obtains a ConsentViewModel scoped to itself. It then has the manager build a consent library
 * from this activity, two listeners built on it, and the user id from the launching intent. An
 * intent flag picks the path: open the privacy manager directly, or run the consent message and
 * log an analytics event.
 */
package com.peldarex.android.adconsent.popup

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.e_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2
import com.lorrefen.gdpr_cmplibrary.GDPRConsentLib
import consentbinding.TcfConsentBinding
import consentui.ConsentViewModel
import di.AppComponent
import injection.Injectors
import tcf.TcfConsentManager
import viewmodel.ViewModelFactoryProvider as DefaultArgsViewModelFactory
import javax.inject.Inject

class TCFv2ConsentActivity : AppCompatActivity() {

    /**
     * Read from the intent only on first access, in onCreate. A missing extra yields DEFAULT_FLAG
     * (false), which selects the consent message path.
     */
    private val showPmFlag by lazy {
        intent.getBooleanExtra(SHOW_PM,DEFAULT_FLAG)
    }
    /**
     * Null when the launching intent has no USER_ID extra; the value is passed unchanged to
     * createConsentLib.
     */
    private val userId by lazy {
        intent.getStringExtra(USER_ID)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: TcfConsentBinding
    lateinit var viewModel: ConsentViewModel
    @Inject
    lateinit var tcfConsentManager: TcfConsentManager
    lateinit var consentLib: GDPRConsentLib


    override fun onCreate(savedInstanceState: Bundle?) {
        // Despite @Inject, both fields are assigned here by hand from the component, before
        // anything reads them; reading a lateinit field before assignment throws
        // UninitializedPropertyAccessException.
        val component = Injectors.appComponent(this) as AppComponent
        viewModelFactory = component.viewModelFactoryProvider.get()
        tcfConsentManager = component.tcfConsentManager()
        super.onCreate(savedInstanceState)
        binding = TcfConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val factory = viewModelFactory
        // A DefaultArgsViewModelFactory first yields a factory for this activity with null default
        // arguments; any other factory is used as is. Either way the ViewModel is scoped to this
        // activity.
        viewModel = if (factory is DefaultArgsViewModelFactory) {
            ViewModelProvider(this, factory.createFactory(this, null)).get(ConsentViewModel::class.java)
        } else {
            ViewModelProvider(this, factory).get(ConsentViewModel::class.java)
        }

        val authenticationListener = g_2(this)
        val messageListener = e_2(this)
        consentLib = tcfConsentManager.createConsentLib(
                this, authenticationListener, messageListener,userId
        )

        // Only the false branch runs the message flow and sends the "view_consent_message" event
        // tagged "tcfv2"; showing the privacy manager logs nothing.
        when(showPmFlag) {
            true -> consentLib.showPm()
            false -> {
                consentLib.run()
                val event = AnalyticsEvent("view_consent_message")
                event.params["consent_version"] = "tcfv2"
                event.send()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = false
        const val SHOW_PM = "SHOW_PM"
        const val USER_ID = "USER_ID"
    }

    override fun onBackPressed() {
        // Back presses are ignored here.
    }
}

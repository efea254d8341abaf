package splash

import android.app.Application
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.handlers.AccountSyncManager
import callbacks.SplashCallbacks
import com.google.android.gms.tasks.Task
import com.peldarex.android.ui.tab.MainActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.TaggedLogger

/**
 * Start-up work of the splash screen: stores the push token, clears the app's notifications and,
 * once the countdown is over, opens the main screen with the intent the splash was started for.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    application: Application,
    private val deviceTokenSender: AccountSyncManager,
) : AndroidViewModel(application) {

    private val logger = TaggedLogger("shp_" + "SplashViewModel")

    val observeOneTimeLiveEvents = OneTimeEvents()

    private var countdown: Job? = null

    /** The screen that is shown now; a recreated splash screen replaces the old one. */
    private var callbacks: SplashCallbacks? = null

    /** A new push token goes to the sender, which stores it and passes it to the server. */
    fun onTokenTaskComplete(task: Task<String>) {
        val token = if (task.isSuccessful) task.result else null
        if (token != null) {
            deviceTokenSender.updateDeviceToken(token)
        } else {
            logger.error()
        }
    }

    /** Called on every start; the countdown runs once for the life of this view model. */
    fun startSplashScreenCountdown(callbacks: SplashCallbacks) {
        this.callbacks = callbacks
        if (countdown != null) return
        countdown = viewModelScope.launch {
            delay(SPLASH_DURATION_MS)
            val current = this@SplashViewModel.callbacks ?: return@launch
            val host = current.hostActivity
            // The intent that was meant for the tab screen is opened on the main screen; without
            // one the main screen opens plain.
            val initialIntent = IntentCompat.getParcelableExtra(host.intent, "initial_gappTab_intent", Intent::class.java)
            val next = Intent(initialIntent ?: Intent()).setClass(host, MainActivity::class.java)
            host.startActivity(next)
            current.onSplashFinished()
            host.finish()
        }
    }

    override fun onCleared() {
        super.onCleared()
        callbacks = null
    }

    inner class OneTimeEvents {
        /** Removes the app's notifications from the status bar once the app is opened. */
        fun resetNotificationIcon() {
            NotificationManagerCompat.from(getApplication()).cancelAll()
        }
    }

    companion object {
        const val SPLASH_DURATION_MS = 1000L
    }
}

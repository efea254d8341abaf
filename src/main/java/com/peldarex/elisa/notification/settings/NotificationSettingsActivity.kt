/*
 * Shows the app's notification settings as a list under a push-notifications status header, and
 * lets the user open the system notification settings for this app. onCreate inflates the layout
 * by hand into a FeedbackBinding. It observes the view model's settings and status LiveData into
 * two adapter delegates joined by one ConcatAdapter. The open-settings button starts the system
 * screen through an activity-result launcher, and the view model reloads when that screen returns
 * or when the callback given to the items delegate is invoked.
 */
package com.peldarex.elisa.notification.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources10.ViewIds as BillboardViewIds
import com.peldarex.android.R.drawable as DrawableIds
import app.resources10.Layout2 as IapLayoutResIds
import app.SettingsPresenter
import bindings.FeedbackBinding
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import notifications.NotificationSettingsBinding

@AndroidEntryPoint
class NotificationSettingsActivity :
  Hilt_NotificationSettingsActivity() {

  @Inject
  lateinit var presenter: SettingsPresenter

  @Inject
  lateinit var legacyBinding: NotificationSettingsBinding

  private val viewModel: NotificationSettingsViewModel by viewModels()

  private lateinit var binding: FeedbackBinding

  /**
   * Registered as a property initializer so it exists before the activity starts, as registration
   * requires; the result is ignored and a reload picks up whatever the user changed in system
   * settings.
   */
  private val settingsLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      viewModel.loadSettings()
    }

  private val pushHeaderLazy = lazy {
    PushNotificationsDisabledDelegate()
  }

  private val lifecycleCallback: () -> Unit = {
    viewModel.loadSettings()
  }

  private val itemsLazy = lazy {
    ItemsAdapterDelegate(lifecycleCallback)
  }

  /**
   * Isolated view types keep the two child adapters' view type ids from colliding; the lazy
   * delegates make the observers and this adapter share the same header and items instances.
   */
  private val concatAdapter = lazy {
    ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(true)
            .build(),
        pushHeaderLazy.value.adapter,
        itemsLazy.value.adapter
    )
  }

  /**
   * The toolbar up arrow closes this screen; any other item goes to the default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflated without a parent so its root becomes the content view as is.
    val view = layoutInflater.inflate(IapLayoutResIds.activity_notification_settings, null, false)

    // Fails the same way generated view binding code does when a required child view is missing
    fun <T : View> requireView(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val notificationSettingsRV = requireView<RecyclerView>(BillboardViewIds.notificationSettingsRV)
    val openAppNotificationSettings = requireView<ShparkleButton>(BillboardViewIds.openAppNotificationSettings)
    val progressBar = requireView<ProgressBar>(BillboardViewIds.progressBar)
    val pushNotificationsOffSubtitle = requireView<TextView>(BillboardViewIds.pushNotificationsOffSubtitle)
    val pushNotificationsOffTitle = requireView<TextView>(BillboardViewIds.pushNotificationsOffTitle)
    binding = FeedbackBinding(
        view as ConstraintLayout,
        notificationSettingsRV,
        openAppNotificationSettings,
        progressBar,
        pushNotificationsOffSubtitle,
        pushNotificationsOffTitle
    )
    setContentView(binding.root)

    // Registered before the adapter is attached; LiveData delivers its latest value once the
    // activity is started.
    viewModel.settings.observe(this) {
      itemsLazy.value.update(it)
    }

    viewModel.status.observe(this) {
      pushHeaderLazy.value.update(it)
    }

    // Reading concatAdapter here is the first access in onCreate, so this is where both delegates
    // and their adapters are created.
    binding.missingPermissionDelegate.adapter = concatAdapter.value

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_navigation_back)

    val openSettingsButton = binding.openAppNotificationSettings
    val lifecycleOwner = openSettingsButton.context as? LifecycleOwner
    // Each emission launches the per-app notification settings for this package through
    // settingsLauncher, so returning from it triggers a reload.
    val disposable = org.bouncycastle.asn1.cryptopro.a.d(openSettingsButton, 2000L, TimeUnit.MILLISECONDS)
      .subscribe {
        settingsLauncher.launch(
          Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, openSettingsButton.context.packageName)
        )
      }
    // Ties the subscription to the button context's lifecycle; the safe cast yields null when that
    // context is not a LifecycleOwner.
    LifecycleDisposables.disposeWith(disposable, lifecycleOwner)
  }
}

/*
 * Lets the user turn five kinds of email on or off. Each switch writes its checked state into one
 * property of EmailSettingsViewModel, and the activity redraws the switches from the view model's
 * LiveData. The switch listeners are attached before the observers, so when the emailFlags
 * observer changes a checked state, that change also passes through the listeners. While
 * loadingState is true every switch is disabled. Error or success turns all five back on, and a
 * save result of false shows a short failure toast.
 */
package com.peldarex.android.settings.email

import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.EmailSettingsBinding
import app.callbacks.ViewBindingFactory
import app.emailsettings.EmailSettingsViewModel
import app.helpers.createUnsafeLazy
import resources.R
import app.compat.setUpWindow as injectAll

@AndroidEntryPoint
class EmailSettingsActivity : Hilt_EmailSettingsActivity() {

  companion object {
    const val DEFAULT_FLAG = 0
  }

  /**
   * Built on first access, which is setContentView(binding.root) in onCreate. The factory result
   * is cast to EmailSettingsBinding, so any other type throws ClassCastException there.
   */
  private val binding: EmailSettingsBinding by createUnsafeLazy {
    ViewBindingFactory(this, 3).invoke() as EmailSettingsBinding
  }

  private val viewModel by viewModels<EmailSettingsViewModel>()

  /**
   * Each of the five listeners copies isChecked into one view model property. The pairing with
   * switches is made in onCreate and does not follow the names: for example,
   * dealConfirmationSwitch drives democraticOnly and searchAlertSwitch drives dailyDigest.
   */
  private val activityListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    viewModel.sendActivityOnly = isChecked
  }
  private val marketingListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    viewModel.marketingOnly = isChecked
  }
  private val democraticListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    viewModel.democraticOnly = isChecked
  }
  private val dailyDigestListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    viewModel.dailyDigest = isChecked
  }
  private val newslettersListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    viewModel.newsletters = isChecked
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    injectAll()
    setSupportActionBar(binding.toolbar)

    // Listeners go on before the emailFlags observer can run. When that observer sets isChecked
    // and the state changes, CompoundButton calls these listeners and the same value is written
    // back to the view model.
    binding.searchAlertSwitch.setOnCheckedChangeListener(dailyDigestListener)
    binding.sellBuyActivitySwitch.setOnCheckedChangeListener(activityListener)
    binding.dealConfirmationSwitch.setOnCheckedChangeListener(democraticListener)
    binding.peldarexNewsSwitch.setOnCheckedChangeListener(newslettersListener)
    binding.promotionsAndDiscountSwitch.setOnCheckedChangeListener(marketingListener)

    // The value is inverted: true disables all five switches and false enables them.
    viewModel.loadingState.observe(this) {
      // Switches stay disabled while a request is running
      val enabled = !it
      binding.sellBuyActivitySwitch.isEnabled = enabled
      binding.promotionsAndDiscountSwitch.isEnabled = enabled
      binding.dealConfirmationSwitch.isEnabled = enabled
      binding.searchAlertSwitch.isEnabled = enabled
      binding.peldarexNewsSwitch.isEnabled = enabled
    }
    // Both errorState and successState re-enable every switch, whatever value they carry, which
    // ends the disabled period started by loadingState.
    viewModel.errorState.observe(this) {
      binding.sellBuyActivitySwitch.isEnabled = true
      binding.promotionsAndDiscountSwitch.isEnabled = true
      binding.dealConfirmationSwitch.isEnabled = true
      binding.searchAlertSwitch.isEnabled = true
      binding.peldarexNewsSwitch.isEnabled = true
    }
    viewModel.successState.observe(this) {
      binding.sellBuyActivitySwitch.isEnabled = true
      binding.promotionsAndDiscountSwitch.isEnabled = true
      binding.dealConfirmationSwitch.isEnabled = true
      binding.searchAlertSwitch.isEnabled = true
      binding.peldarexNewsSwitch.isEnabled = true
    }
    // Only peldarexNewsSwitch takes the emitted value. The other four read flags from
    // viewModel.account, and the == true test leaves them unchecked when the account or the flag
    // is null.
    viewModel.emailFlags.observe(this) {
      binding.searchAlertSwitch.isChecked = viewModel.account?.isSendMelleVanAsEmailEnabled == true
      binding.sellBuyActivitySwitch.isChecked = viewModel.account?.isImmediateEmailOnChatMessageEnabled == true
      binding.dealConfirmationSwitch.isChecked = viewModel.account?.areEmailNotificationsEnabled == true
      binding.peldarexNewsSwitch.isChecked = it
      binding.promotionsAndDiscountSwitch.isChecked = viewModel.account?.isEmailSettingsPromoAndDiscountEnabled == true
    }
    viewModel.saveResult.observe(this) {
      // Only an explicit false shows the toast; true and null show nothing.
      if (it == false) {
        Toast.makeText(this, R.string.Email_Settings_Failure, Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The home (up) item closes the screen and returns true to consume the event; other items
      // fall through to the default handling.
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }
}

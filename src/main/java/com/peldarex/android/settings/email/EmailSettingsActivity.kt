package com.peldarex.android.settings.email

import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.EmailSettingsBinding
import app.emailsettings.EmailSettingsViewModel
import app.helpers.createUnsafeLazy
import resources.R
import app.compat.setUpWindow as injectAll

@AndroidEntryPoint
class EmailSettingsActivity : Hilt_EmailSettingsActivity() {

  /**
   * Inflated on first access rather than at construction, because the activity's layoutInflater
   * only works once the activity is attached.
   */
  private val binding: EmailSettingsBinding by createUnsafeLazy {
    EmailSettingsBinding.inflate(layoutInflater)
  }

  private val viewModel by viewModels<EmailSettingsViewModel>()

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

    // Setting isChecked from emailFlags below also fires these listeners when a value changes, so
    // loaded flags are written back into the view model as well.
    binding.dailyDigestSwitch.setOnCheckedChangeListener(dailyDigestListener)
    binding.activitySwitch.setOnCheckedChangeListener(activityListener)
    binding.democraticSwitch.setOnCheckedChangeListener(democraticListener)
    binding.newslettersSwitch.setOnCheckedChangeListener(newslettersListener)
    binding.marketingSwitch.setOnCheckedChangeListener(marketingListener)

    viewModel.loadingState.observe(this) {
      // Switches stay disabled while a request is running
      val enabled = !it
      binding.activitySwitch.isEnabled = enabled
      binding.marketingSwitch.isEnabled = enabled
      binding.democraticSwitch.isEnabled = enabled
      binding.dailyDigestSwitch.isEnabled = enabled
      binding.newslettersSwitch.isEnabled = enabled
    }
    // Error and success both re-enable every switch whatever loadingState last said, so the user
    // can change a setting again after a failed save.
    viewModel.errorState.observe(this) {
      binding.activitySwitch.isEnabled = true
      binding.marketingSwitch.isEnabled = true
      binding.democraticSwitch.isEnabled = true
      binding.dailyDigestSwitch.isEnabled = true
      binding.newslettersSwitch.isEnabled = true
    }
    viewModel.successState.observe(this) {
      binding.activitySwitch.isEnabled = true
      binding.marketingSwitch.isEnabled = true
      binding.democraticSwitch.isEnabled = true
      binding.dailyDigestSwitch.isEnabled = true
      binding.newslettersSwitch.isEnabled = true
    }
    viewModel.emailFlags.observe(this) {
      binding.dailyDigestSwitch.isChecked = it.daily_digest
      binding.activitySwitch.isChecked = it.activity_only
      binding.democraticSwitch.isChecked = it.democratic_only
      binding.newslettersSwitch.isChecked = it.newsletters
      binding.marketingSwitch.isChecked = it.marketing_only
    }
    viewModel.saveResult.observe(this) {
      // Only an explicit false shows the toast. True or null stay silent.
      if (it == false) {
        Toast.makeText(this, R.string.Email_Settings_Failure, Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's up arrow arrives as android.R.id.home and just closes this screen.
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }
}

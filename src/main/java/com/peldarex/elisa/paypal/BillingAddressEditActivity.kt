/*
 * Shows a billing address form whose save menu item switches between an edit mode and a save mode,
 * checks the entered fields and stores them as an Address through the view model's repository. The
 * view model's loadingLiveData serves as the edit flag. Typing and the menu toggle set it, its
 * observer renames the save item and shades the country field, and its value is kept across
 * recreation. The country comes from CountriesActivity, whose result lands in saveResultLiveData
 * and fills the country field. A successful save sets completedLiveData, which closes the screen,
 * and a failure's message opens a NoticeDialog.
 */
package com.peldarex.elisa.paypal

import insets.setupWindowInsets
import databinding.ProfileBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.core.entity.Address
import com.peldarex.elisa.paypal.viewmodel.BillingAddressEditViewModel
import dagger.hilt.android.AndroidEntryPoint
import db.bindTo
import db.isTrue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The `BillingAddressEditActivity` class is used to edit the user's billing address
 */
@AndroidEntryPoint
public class BillingAddressEditActivity : Hilt_BillingAddressEditActivity() {


	/**
	 * Built by hand in onCreate. Every member that touches views relies on it being set first.
	 */
	private lateinit var binding: ProfileBinding

	/**
	 * Kept from onCreateOptionsMenu so updateSaveMenuTitle can rename the save item. It stays null
	 * until the menu exists, and renaming is skipped while it is null.
	 */
	private var optionsMenu: Menu? = null
	/**
	 * The view that had focus when the fields were last disabled, so its focusability can be given
	 * back when they are enabled again.
	 */
	private var lastFocusedView: View? = null
	private val viewModel by viewModels<BillingAddressEditViewModel>()
	/**
	 * Registered as a property initializer because the result API needs registration before the
	 * activity starts. Only RESULT_OK is handled, so a cancelled pick leaves the current country
	 * as it is.
	 */
	private val registerActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			result.data?.run {
				// A missing extra stores null. The observer ignores null, but null also blocks
				// saving until a country is picked.
				viewModel.saveResultLiveData.value = getParcelableExtra(CountriesActivity.SELECTED_COUNTRY_EXTRA_RESULT)
			}
		}
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		this.binding = run {
			val rootView = layoutInflater.inflate(R.layout.activity_billing_address_edit, null, false)

			// Fails at once and names the absent view by its resource name, instead of building a
			// partial binding.
			fun missingView(id: Int): Nothing =
					throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

			val addressEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.addressEditText)
					?: missingView(R.id.addressEditText)
			val addressEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.addressEditTextLayout)
					?: missingView(R.id.addressEditTextLayout)
			val cityEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.cityEditText)
					?: missingView(R.id.cityEditText)
			val cityEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.cityEditTextLayout)
					?: missingView(R.id.cityEditTextLayout)
			val countryContainer = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.countryContainer)
					?: missingView(R.id.countryContainer)
			val emailEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.emailEditText)
					?: missingView(R.id.emailEditText)
			val emailEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.emailEditTextLayout)
					?: missingView(R.id.emailEditTextLayout)
			val fullNameEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.fullNameEditText)
					?: missingView(R.id.fullNameEditText)
			val fullNameEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.fullNameEditTextLayout)
					?: missingView(R.id.fullNameEditTextLayout)
			val postCodeEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.postCodeEditText)
					?: missingView(R.id.postCodeEditText)
			val postCodeEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.postCodeEditTextLayout)
					?: missingView(R.id.postCodeEditTextLayout)
			val selectedCountryEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.selectedCountryEditTextLayout)
					?: missingView(R.id.selectedCountryEditTextLayout)
			val selectedCountryTextView = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.selectedCountryTextView)
					?: missingView(R.id.selectedCountryTextView)
			val webviewProgressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.webview_progress_bar)
					?: missingView(R.id.webview_progress_bar)

			// The layout root must be a RelativeLayout, or this cast throws.
			ProfileBinding(rootView as RelativeLayout, addressEditText, addressEditTextLayout, cityEditText,
					cityEditTextLayout, countryContainer, emailEditText, emailEditTextLayout, fullNameEditText,
					fullNameEditTextLayout, postCodeEditText, postCodeEditTextLayout, selectedCountryEditTextLayout,
					selectedCountryTextView, webviewProgressBar)
		}
		setContentView(binding.root)
		setupWindowInsets(this)

		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setHomeAsUpIndicator(R.drawable.ic_navigation_back)
		}

		this.viewModel.apply {
			// stateLiveData decides whether the inputs accept edits.
			stateLiveData.observe(this@BillingAddressEditActivity, { this@BillingAddressEditActivity.setFieldsEnabled(it) })
			errorLiveData.observe(this@BillingAddressEditActivity, {
				NoticeDialog.builder(supportFragmentManager, this@BillingAddressEditActivity)
						.setTitle(it)
						.show(this@BillingAddressEditActivity)
			})
			// Only the country name is shown here; the code used for saving stays in
			// saveResultLiveData.
			saveResultLiveData.observe(this@BillingAddressEditActivity, { fromCountry ->
				if (fromCountry != null) {
					this@BillingAddressEditActivity.binding.selectedCountryTextView.setText(fromCountry.name)
				}
			})
			// In edit mode (true) the item reads as the save string and the country layout turns
			// LTGRAY. Otherwise (false) it reads Edit and the background is transparent.
			loadingLiveData.observe(this@BillingAddressEditActivity, {
				this@BillingAddressEditActivity.updateSaveMenuTitle(it)

				val backgroundColor = if (it) {
					Color.LTGRAY
				} else {
					Color.TRANSPARENT
				}
				this@BillingAddressEditActivity.binding.selectedCountryEditTextLayout.setBackgroundColor(backgroundColor)
			})
			completedLiveData.observe(this@BillingAddressEditActivity, { this@BillingAddressEditActivity.finish() })
		}

		// Any change in these five fields switches on edit mode. The country field has no watcher
		// and changes only through the picker result.
		this.binding.apply {
			fullNameEditText.addTextChangedListener(textChangedWatcher)
			emailEditText.addTextChangedListener(textChangedWatcher)
			addressEditText.addTextChangedListener(textChangedWatcher)
			cityEditText.addTextChangedListener(textChangedWatcher)
			postCodeEditText.addTextChangedListener(textChangedWatcher)
		}

		// Restores the enabled state from the saved edit flag. getBoolean gives false when the key
		// is absent, and a fresh start begins with the fields disabled.
		savedInstanceState?.run {
			setFieldsEnabled(getBoolean(STATE_KEY))
		} ?: setFieldsEnabled(false)

		binding.selectedCountryTextView.setOnClickListener {
			registerActivity.launch(Intent(this, CountriesActivity::class.java))
		}
	}

	public override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_billing_address_edit, menu)
		optionsMenu = menu
		// The menu can be created after the loading observer has already fired, so the title is
		// synced with the current flag here.
		updateSaveMenuTitle(viewModel.loadingLiveData.value)
		return true
	}

	public override fun onOptionsItemSelected(item: MenuItem): Boolean {
		var result = true
		when (item.itemId) {
			R.id.menu_save -> {
				// The item's current title picks the action. The save title runs checks and
				// saving, and any other title flips the edit flag, e.g. false becomes true and the
				// item then reads as save.
				if (item.title.toString().equals(resources.getString(R.string.email_change_save), ignoreCase = true)) {
					// Reset errors.
					binding.fullNameEditTextLayout.isErrorEnabled = false
					binding.emailEditTextLayout.isErrorEnabled = false
					binding.addressEditTextLayout.isErrorEnabled = false
					binding.cityEditTextLayout.isErrorEnabled = false
					binding.postCodeEditTextLayout.isErrorEnabled = false
					binding.selectedCountryEditTextLayout.isErrorEnabled = false

					// Collects failures so every invalid field shows its error in one pass,
					// instead of stopping at the first.
					var cancel = false

					if (hasText(binding.fullNameEditText).not()) {
						binding.fullNameEditTextLayout.isErrorEnabled = true
						binding.fullNameEditTextLayout.error = "name is not valid"
						cancel = true
					}

					if (hasText(binding.emailEditText).not() || Patterns.EMAIL_ADDRESS.matcher(binding.emailEditText.text.toString().trim()).matches().not()) {
						binding.emailEditTextLayout.isErrorEnabled = true
						binding.emailEditTextLayout.error = "email not valid"
						cancel = true
					}
					if (hasText(binding.addressEditText).not()) {
						binding.addressEditTextLayout.isErrorEnabled = true
						binding.addressEditTextLayout.error = "address not valid"
						cancel = true
					}
					if (hasText(binding.cityEditText).not()) {
						binding.cityEditTextLayout.isErrorEnabled = true
						binding.cityEditTextLayout.error = "city not valid"
						cancel = true
					}
					if (hasText(binding.postCodeEditText).not()) {
						binding.postCodeEditTextLayout.isErrorEnabled = true
						binding.postCodeEditTextLayout.error = "postal code not valid"
						cancel = true
					}
					// A blank country shows its error without setting cancel. Saving is left out
					// because it sits in the else branch.
					if (binding.selectedCountryTextView.text.isNullOrBlank()) {
						binding.selectedCountryEditTextLayout.isErrorEnabled = true
						binding.selectedCountryEditTextLayout.error = "country not valid"
					} else {
						if (cancel.not()) {
							val model = viewModel
							val fullName = binding.fullNameEditText.text?.trim().toString()
							val email = binding.emailEditText.text?.trim().toString()
							val addressLine = binding.addressEditText.text?.trim().toString()
							val city = binding.cityEditText.text?.trim().toString()
							val postCode = binding.postCodeEditText.text?.trim().toString()

							// Saving needs a selected country.
							if (model.saveResultLiveData.value != null) {
								val countryCode = model.saveResultLiveData.value?.code ?: ""
								val countryName = model.saveResultLiveData.value?.name ?: ""
								val billingAddress = Address(email, fullName, addressLine, "", city, postCode, countryCode, countryName, null)
								// fetch runs first on the io scheduler and its value is discarded,
								// so saveBillingAddress runs only after fetch succeeds. Results
								// are delivered on the main thread. Success sets
								// completedLiveData, which finishes the activity, and an error's
								// message goes to errorLiveData, which opens a dialog.
								val disposable = model.repository.fetch()
										.subscribeOn(model.schedulerProvider.io())
										.flatMap { model.repository.saveBillingAddress(billingAddress) }
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe({ model.completedLiveData.value = true }, { model.errorLiveData.value = it.message })
								// The subscription is tracked in the view model's
								// compositeDisposable, not by the activity.
								model.compositeDisposable.add(disposable)
							}
						}
					}
				} else {
					// Flips the edit flag with isTrue().not(), which also renames the item through
					// the loading observer.
					viewModel.loadingLiveData.value = viewModel.loadingLiveData.value.isTrue().not()
				}
			}
			// The up arrow closes the screen without saving.
			android.R.id.home -> {
				finish()
			}
			else -> result = super.onOptionsItemSelected(item)
		}
		return result
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Only a non-null flag is written. When it is absent, onCreate reads it back as false.
		viewModel.loadingLiveData.value?.apply {
			outState.putBoolean(STATE_KEY, this)
		}
		super.onSaveInstanceState(outState)
	}

	public override fun onStart() {
		super.onStart()
		bindTo(this) {
			dispose()
		}
	}

	/**
	 * A null value leaves the title untouched. true gives the save string and false gives Edit,
	 * and onOptionsItemSelected compares against that save string.
	 */
	private fun updateSaveMenuTitle(loading: Boolean?) {
		loading?.run {
			optionsMenu?.findItem(R.id.menu_save)?.title = if (this) {
				resources.getString(R.string.email_change_save)
			} else {
				resources.getString(R.string.Edit)
			}
		}
	}

	private fun setFieldsEnabled(enabled: Boolean) {
		binding.fullNameEditText.isEnabled = enabled
		binding.emailEditText.isEnabled = enabled
		binding.addressEditText.isEnabled = enabled
		binding.cityEditText.isEnabled = enabled
		binding.postCodeEditText.isEnabled = enabled
		binding.selectedCountryTextView.isEnabled = enabled

		// Enabling turns the country text black and makes the remembered view focusable again,
		// both normally and in touch mode.
		if (enabled) {
			binding.selectedCountryTextView.setTextColor(ContextCompat.getColor(this, R.color.shp_main_color_black))
			lastFocusedView?.isFocusable = true
			lastFocusedView?.isFocusableInTouchMode = true
		} else {
			binding.selectedCountryTextView.setTextColor(ContextCompat.getColor(this, R.color.light_grey_text))
			// Remembers the focused view before clearing its focusability. Only isFocusable is
			// cleared here, while enabling sets both flags.
			lastFocusedView = currentFocus
			lastFocusedView?.isFocusable = false
		}
	}

	/**
	 * Only onTextChanged does anything. It sets the edit flag to true on every change, including
	 * text set from code, so the item keeps reading as the save string while the user types.
	 */
	private val textChangedWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			viewModel.loadingLiveData.value = true
		}

		override fun afterTextChanged(s: Editable?) {
		}
	}

	companion object {

		/**
		 * Bundle key for the edit flag written in onSaveInstanceState.
		 */
		private const val STATE_KEY = "state"

		/**
		 * Null or whitespace-only text counts as empty, e.g. "  " gives false and " x " gives
		 * true.
		 */
		fun hasText(editText: TextInputEditText): Boolean = editText.text?.trim().isNullOrEmpty().not()
	}
}

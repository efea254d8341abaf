/*
 * Routes each accepted event to one of many screen or view-model actions, chosen by an integer
 * code fixed at construction. The object each action works on sits in one shared field, and every
 * branch casts that field to the type it expects. A caller must therefore pair each code with a
 * target of the matching type, or the cast throws ClassCastException. The same class also writes
 * log lines, keeping the level threshold in that shared field. It also encrypts one named value
 * with RSA-OAEP and AES-GCM into a dot-separated string. Some branches create further dispatchers
 * of this class, so one request can report its failure through another branch: kind 9 passes
 * errors to kind 10.
 */
package app.resources5

import app.resources.ActionRunnable
import app.resources8.AddressFormFields
import app.resources8.AddressViewModel
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.util.PatternsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.factory.CarBrandViewModel
import app.factory.lookupLicencePlate
import kotlinx.coroutines.launch
import checkout.callbacks.PriceFormatter
import app.collections.CollectionUtils
import com.adyen.checkout.cse.EncryptionException
import android.util.Base64
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.common.FullScreenImageActivity
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.core.common.entity.UserRatingsList
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.core.customviews.searchview.SearchView
import com.peldarex.android.core.network.toFormRequestBody
import com.peldarex.android.dialog.AddressInputActivity
import com.peldarex.android.dialog.PayPalAddressInputActivity
import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import com.peldarex.android.feature.usersupport.restriction.action.UnrestrictionActionActivity
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.tier2.AccountVerificationTypeActivity
import com.peldarex.android.paypal.ConnectToPayPalActivity
import com.peldarex.android.paypal.PayPalBuyerBenefitsActivity
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.PayPalConnectionActivity
import com.peldarex.android.paypal.ShippingAddressActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import com.peldarex.android.ui.item.fragment.UserRatingsFragment
import app.resources10.StringResources as CommonStrings
import app.subscription.IapNavigationAction as CompletionAction
import app.devtools.componentlist.ComponentListViewModel
import consumers.ResultConsumer
import app.core.handlers.RoomQueryCallable
import restriction.EmailRestrictionViewModel
import encryption.CipherContext
import encryption.DateFormats
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.dispatch.ResponseMapper
import app.util.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap
import io.reactivex.rxjava3.internal.operators.maybe.MaybeSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAPublicKeySpec
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import com.peldarex.android.R.string as ListingStrings
import app.resources10.AnimationResIds as Animations
import livedata.ProfileObserver
import com.adyen.checkout.core.AdyenLogger as LogConfig
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import app.helpcenter.FunctionObserver
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import app.address.input.AddressValidationRules
import app.address.input.SubmitAddressCoroutine
import app.dispatch3.PayPalSettingsConsumer
import app.dispatch3.PayPalSettingsErrorConsumer
import app.dispatch3.PayPalSettingsEventHandler
import app.dispatch3.PayPalSettingsViewModel
import app.dispatch3.MultiTypeHandler as PlayBillingHolder
import searchablelist.SearchableListViewModel
import multiselect.SelectionViewModel
import app.resources10.StringResources as SupportStrings
import textutils.CharsetHolder
import app.ui.misc.DelayedTask
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2 as ViewUtils
import app.emailsettings.SettingsObserver as WalletCallback

/**
 * Consumer whose behaviour is selected by [kind]; it also serves as a logger
 * and as the card data encryptor.
 */
class ActionDispatcher : Consumer<Any>, LogConfig {
    /**
     * Selects the branch that accept runs. Codes with no branch of their own fall through to the
     * final else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds whatever the current role needs: the screen or view model for accept, the
     * CipherContext for encrypt, or the LogLevel threshold once setLogLevel has run.
     */
    @JvmField
    var target: Any? = null

    constructor() {
        this.kind = 13
    }

    constructor(kind: Int, source: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(holder: PlayBillingHolder) {
        this.kind = 17
        // The cast runs at construction, so a holder whose payload is not a zzco fails here
        // instead of later in accept.
        this.target = holder.payload as zzco
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(experiments: Map<*, *>) {
        this.kind = 18
        // The map is copied into a new HashMap before it is wrapped, so later changes to the
        // caller's map do not show through this read-only snapshot.
        this.target = Collections.unmodifiableMap(HashMap(experiments))
    }

    /**
     * Puts the single name/value pair and a generationtime stamp into a JSON object. It wraps a
     * fresh 256-bit AES key with the RSA public key, encrypts the JSON with AES-GCM, and returns
     * five URL-safe Base64 segments joined by dots. Any failure is raised as EncryptionException;
     * target must be a CipherContext, which supplies the RSA key factory.
     */
    fun encrypt(name: String?, value: Any?, publicKey: String): String {
        val fields = mapOf(name to value)
        val date = Date()
        val payload: String
        try {
            val jsonObject = JSONObject()
            for (entry in fields.entries) {
                jsonObject.put(entry.key, entry.value)
            }
            jsonObject.put("generationtime", DateFormats.generationTimeFormat.format(date))
            payload = jsonObject.toString()
        } catch (e: JSONException) {
            throw EncryptionException("Encryption failed.", e)
        }
        val cipherContext = target as CipherContext
        // find() alone would accept a match inside a longer string. The exact length check makes
        // the match cover the whole key: 5 exponent digits, one bar and 512 modulus digits add up
        // to 518. Only uppercase hex digits pass.
        if (!Pattern.compile("([A-F]|[0-9]){5}\\|([A-F]|[0-9]){512}").matcher(publicKey).find()
            || publicKey.length != 518
        ) {
            throw EncryptionException("Invalid public key", null)
        }
        // The key is "exponent|modulus" in hex
        val keyParts = publicKey.split("|")
        // RSAPublicKeySpec takes the modulus first, so the second part of the key string is read
        // before the first. Both parts are parsed as positive base-16 numbers.
        val modulus = BigInteger(keyParts[1], 16)
        val exponent = BigInteger(keyParts[0], 16)
        val rsaPublicKeySpec = RSAPublicKeySpec(modulus, exponent)
        val pubKey: PublicKey
        try {
            pubKey = cipherContext.keyFactory.generatePublic(rsaPublicKeySpec)
        } catch (e: InvalidKeySpecException) {
            throw EncryptionException("Problem reading public key", e)
        }
        val secureRandom = SecureRandom()
        // 32 random bytes give an AES-256 key, new on every call, so no two results share a
        // content key.
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        val secretKeySpec = SecretKeySpec(bytes, "AES")
        val parameters = AlgorithmParameters.getInstance("OAEP")
        val mgf1ParameterSpec = MGF1ParameterSpec.SHA256
        val digestAlgorithm = mgf1ParameterSpec.digestAlgorithm
        val pSpecified = PSource.PSpecified.DEFAULT
        // Explicit parameters fix both the OAEP digest and the MGF1 hash to SHA-256, rather than
        // leaving the MGF1 hash to the provider's default.
        parameters.init(OAEPParameterSpec(digestAlgorithm, "MGF1", mgf1ParameterSpec, pSpecified))
        val oaepCipher: Cipher
        try {
            oaepCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        } catch (e: NoSuchAlgorithmException) {
            throw EncryptionException("Problem instantiating RSA/ECB/OAEPWithSHA-256AndMGF1Padding Algorithm", e)
        } catch (e: NoSuchPaddingException) {
            throw EncryptionException("Problem instantiating RSA/ECB/OAEPWithSHA-256AndMGF1Padding Padding", e)
        }
        oaepCipher.init(Cipher.ENCRYPT_MODE, pubKey, parameters)
        val encryptedKey: ByteArray
        try {
            // Only the raw AES key bytes are wrapped. A 512-digit modulus is 256 bytes, and OAEP
            // with SHA-256 then allows at most 256 − 2·32 − 2 = 190 bytes, so the 32-byte key
            // fits.
            encryptedKey = oaepCipher.doFinal(secretKeySpec.encoded)
        } catch (e: IllegalBlockSizeException) {
            throw EncryptionException("The RSA key is invalid", e)
        }
        val encodedKey = base64Url(encryptedKey)
        // The serialized header, already in its Base64 form, becomes the additional authenticated
        // data. Any change to the first output segment therefore makes the GCM tag check fail on
        // decryption.
        val headerBytes = CipherContext.header.toString().toByteArray(CharsetHolder.payloadCharset)
        val cipherHeader = base64Url(headerBytes)
        val additionalData = cipherHeader.toByteArray(CharsetHolder.aadCharset)
        // A fresh 12-byte IV per call, the size GCM handles without extra hashing.
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        // A second spec over the same bytes, so the payload is encrypted with exactly the key that
        // was wrapped above.
        val gcmKeySpec = SecretKeySpec(secretKeySpec.encoded, "AES")
        // A 128-bit tag is 16 bytes, which is the amount split off the end of the cipher output
        // below.
        val gcmParameterSpec = GCMParameterSpec(128, iv)
        val gcmCipher: Cipher
        try {
            gcmCipher = Cipher.getInstance("AES/GCM/NoPadding")
        } catch (e: NoSuchAlgorithmException) {
            throw EncryptionException("Problem instantiating AES/GCM/NoPadding Algorithm", e)
        } catch (e: NoSuchPaddingException) {
            throw EncryptionException("Problem instantiating AES/GCM/NoPadding Padding", e)
        }
        gcmCipher.init(Cipher.ENCRYPT_MODE, gcmKeySpec, gcmParameterSpec)
        gcmCipher.updateAAD(additionalData)
        val encrypted = gcmCipher.doFinal(payload.toByteArray(CharsetHolder.payloadCharset))
        // The last 16 bytes of the GCM output are the authentication tag
        val tagStart = encrypted.size - 16
        val encodedIv = base64Url(iv)
        // For a 100-byte payload the output is 116 bytes. Bytes 0 to 100 become the ciphertext
        // segment and bytes 100 to 116 the tag segment.
        val encodedCiphertext = base64Url(encrypted.copyOfRange(0, tagStart))
        val encodedTag = base64Url(encrypted.copyOfRange(tagStart, encrypted.size))
        // Segment order is header, wrapped key, IV, ciphertext, tag. A receiver relies on these
        // positions to split the string.
        return "$cipherHeader.$encodedKey.$encodedIv.$encodedCiphertext.$encodedTag"
    }

    /**
     * Each branch casts target, and where it needs one, the event, to the types it expects. There
     * is no type check before the cast.
     */
    override fun accept(event: Any) {
        when (kind) {
            0 -> {
                val fullScreenImageActivity = target as FullScreenImageActivity
                fullScreenImageActivity.finish()
                // The transition is overridden right after finish so the closing screen fades
                // instead of using the default exit animation.
                ViewUtils.overrideTransition(fullScreenImageActivity, android.R.anim.fade_in, Animations.no_move_animation)
            }
            1 -> {
                val location = event as Location
                val locationRepository = target as LocationRepository
                (locationRepository.schedulerProvider as IoSchedulerProvider).ioScheduler
                    .scheduleDirect(ActionRunnable(12, locationRepository, location))
            }
            2 -> {
                val unrestrictionActionActivity = target as UnrestrictionActionActivity
                val emailTitle = unrestrictionActionActivity.viewModel.headerText
                // A null header text is passed on as an empty string, so the extra is always
                // present for the email screen.
                val title = emailTitle ?: ""
                val intent = Intent(unrestrictionActionActivity, RestrictedAccountEmailActivity::class.java)
                intent.putExtra("EXTRA_EMAIL_TITLE_HEADER", title)
                intent.putExtra("EXTRA_HIDE_EMAIL_INPUT", false)
                unrestrictionActionActivity.startActivity(intent)
                // The current screen closes after launching the email screen, so back navigation
                // skips it.
                unrestrictionActionActivity.finish()
            }
            3 -> {
                val connectToPayPalActivity = target as ConnectToPayPalActivity
                connectToPayPalActivity.progressBar.visibility = View.GONE
                val message = connectToPayPalActivity.getString(CommonStrings.unknown_error)
                MessageBroadcasts.showMessageToast(connectToPayPalActivity, message)
                // The toast shows first; the delayed task then runs 3000 ms later on the Timer's
                // own background thread, not the main thread.
                Timer().schedule(DelayedTask(connectToPayPalActivity, 3), 3000L)
            }
            4 -> {
                val payPalBuyerBenefitsActivity = target as PayPalBuyerBenefitsActivity
                payPalBuyerBenefitsActivity.binding.progressBar.visibility = View.GONE
                val message = payPalBuyerBenefitsActivity.getString(CommonStrings.unknown_error)
                MessageBroadcasts.showMessageToast(payPalBuyerBenefitsActivity, message)
                Timer().schedule(DelayedTask(payPalBuyerBenefitsActivity, 4), 3000L)
            }
            5 -> (target as PayPalCheckoutActivity).finish()
            6 -> {
                val payPalConnectionActivity = target as PayPalConnectionActivity
                payPalConnectionActivity.binding.progressBar.visibility = View.GONE
                val message = payPalConnectionActivity.getString(CommonStrings.unknown_error)
                MessageBroadcasts.showMessageToast(payPalConnectionActivity, message)
                Timer().schedule(DelayedTask(payPalConnectionActivity, 5), 3000L)
            }
            7 -> {
                val shippingAddressActivity = target as ShippingAddressActivity
                val countryCode = shippingAddressActivity.countryCode
                val intent = Intent(shippingAddressActivity, CountrySelectionActivity::class.java)
                intent.putExtra("countryType", "shippingCountries")
                if (countryCode != null) {
                    // Locale.US keeps uppercasing independent of the device locale, so letters
                    // such as i always map to plain I.
                    intent.putExtra("preselectedCountryCode", countryCode.uppercase(Locale.US))
                }
                shippingAddressActivity.resultLauncher.launch(intent)
            }
            8 -> (target as SearchableListViewModel).results.value = null
            9 -> {
                val restrictedAccountEmailActivity = target as RestrictedAccountEmailActivity
                val viewModel = restrictedAccountEmailActivity.viewModel
                val email = (restrictedAccountEmailActivity.binding.emailDescription.binding.fifthView as TextInputEditText)
                    .text.toString()
                // The email is checked both for being empty and against the standard address
                // pattern before anything is sent. Otherwise an inline error replaces the request.
                if (email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                    val contact = (restrictedAccountEmailActivity.binding.emailDescription.binding.fifthView as TextInputEditText)
                        .text.toString()
                    val description = (restrictedAccountEmailActivity.binding.emailDescription.binding.thirdView as EditText)
                        .text.toString()
                    val loadingState = viewModel.loadingState
                    val currentResult = loadingState.value as StatusResult<*>?
                    val currentData = if (currentResult != null) currentResult.data as Boolean? else null
                    // The loading state keeps the previous Boolean data, if any, so observers can
                    // show progress without losing the last result.
                    loadingState.value = StatusResult(LoadState.LOADING, currentData)
                    val previousDisposable = viewModel.disposable
                    if (previousDisposable != null && !previousDisposable.isDisposed) {
                        // Disposing an unfinished earlier request keeps at most one submission in
                        // flight from this view model.
                        previousDisposable.dispose()
                    }
                    val repository = viewModel.repository
                    // LinkedHashMap keeps the parts in insertion order: contact, message, then
                    // feedback_type.
                    val parts: MutableMap<String, RequestBody> = LinkedHashMap()
                    parts["contact"] = contact.toFormRequestBody()
                    parts["message"] = description.toFormRequestBody()
                    parts["feedback_type"] = "restriction".toFormRequestBody()
                    val request = repository.api.submitFeedbackMultipart(parts)
                        .map(ResponseMapper.checkSuccessFlag)
                        .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).ioScheduler)
                    viewModel.disposable = SingleObserveOn(request, AndroidSchedulers.mainThread())
                        .subscribe(ResultConsumer(viewModel, 23), ActionDispatcher(viewModel, 10))
                } else {
                    val message = restrictedAccountEmailActivity.resources.getString(SupportStrings.email_error_message)
                    restrictedAccountEmailActivity.binding.emailDescription.setEmailError(message)
                }
            }
            10 -> {
                val throwable = event as Throwable
                val loadingState = (target as EmailRestrictionViewModel).loadingState
                val errors = CommonUtils.getErrors(throwable)
                // Errors extracted from the throwable are stored as an immutable list, so
                // observers cannot change the state they receive.
                loadingState.value = StatusResult(LoadState.ERROR, errors = CollectionUtils.toImmutableList(errors))
            }
            11 -> (target as AtomicBoolean).set(false)
            12 -> {
                val userRatingsList = event as UserRatingsList
                val fragment = target as UserRatingsFragment
                // The new page is appended to the fragment's full list, then the adapter's items
                // are replaced with that whole list. The adapter therefore always mirrors every
                // rating loaded so far.
                fragment.ratings.addAll(userRatingsList.ratings)
                val ratings = fragment.ratings
                val ratingsAdapter = fragment.adapter
                if (ratingsAdapter != null) {
                    val items = ratingsAdapter.items
                    items.clear()
                    items.addAll(ratings)
                }
                fragment.adapter?.notifyDataSetChanged()
                // The loading indicator is hidden only when a request was marked in flight. The
                // flag is cleared either way so the next page can be requested.
                if (fragment.isRequestInFlight) {
                    fragment.showLoading(false)
                }
                fragment.isRequestInFlight = false
            }
            14 -> (target as SelectionViewModel).headerLiveData.value = null
            15 -> (target as ComponentListViewModel).list.value = emptyList<Any>()
            16 -> {
                val payPalSettingsActivity = target as PayPalSettingsActivity
                val statusLiveData = payPalSettingsActivity.viewModel.statusLiveData
                val eventHandler = PayPalSettingsEventHandler(payPalSettingsActivity, 0)
                // The status observer is registered before the query starts, so the results the
                // consumers publish are seen by this screen.
                statusLiveData.observe(payPalSettingsActivity, FunctionObserver(eventHandler, 20))
                val viewModel = payPalSettingsActivity.viewModel
                val dao = viewModel.payPalSettingsRepository.payPalSettingDao
                // The query has no bind arguments, hence the count of 0. It reads every row of the
                // table.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM paypal_setting", 0)
                val callable = MaybeFromCallable(RoomQueryCallable(11, dao, query))
                val mapped = MaybeMap(callable, RxMapper.keyMapper)
                val scheduler = (viewModel.schedulerProvider as IoSchedulerProvider).ioScheduler
                // The query runs on the IO scheduler, and no observeOn step follows, so the
                // consumers run on that scheduler too.
                val disposable = MaybeSubscribeOn(mapped, scheduler)
                    .subscribe(
                        PayPalSettingsConsumer(viewModel, 1),
                        PayPalSettingsErrorConsumer(viewModel, 1),
                        CompletionAction(3)
                    )
                // Storing the disposable in the view model's set ties the query's lifetime to that
                // set's clearing.
                viewModel.disposables.add(disposable)
            }
            20 -> {
                val text = event as CharSequence
                val clearSearch = (target as SearchView).searchViewBinding.clearSearch as ImageView
                // The clear button is shown only while the search text has at least one character.
                CommonUtils.setVisibleOrInvisible(clearSearch, text.length > 0)
            }
            21 -> {
                val helpCenterActivity = target as KYCTier2HelpCenterActivity
                val accountVerificationType = helpCenterActivity.navigationAction.value as AccountVerificationType?
                val intent = Intent(helpCenterActivity, AccountVerificationTypeActivity::class.java)
                // The current navigation value is passed as is, so the extra may hold null.
                intent.putExtras(bundleOf("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3" to accountVerificationType))
                helpCenterActivity.resultLauncher.launch(intent)
            }
            22 -> {
                val walletActivity = target as WalletActivity
                val profileLiveData = walletActivity.viewModel.kycResultLive
                val callback = WalletCallback(walletActivity, 4)
                // The observer is bound to the activity's lifecycle, so updates stop when the
                // wallet screen is destroyed.
                profileLiveData.observe(walletActivity, ProfileObserver(callback::onChanged, profileLiveData))
            }
            24 -> {
                val cascaderActivity = target as CascaderActivity
                val intent = Intent()
                // The selected value is always an empty string here; the filter name is added only
                // when one is set.
                intent.putExtra("SELECTED_CASCADER_VALUE_KEY", "")
                val filterName = cascaderActivity.filterName.value
                if (filterName != null) {
                    intent.putExtra("FILTER_NAME", filterName)
                }
                cascaderActivity.setResult(Activity.RESULT_OK, intent)
                cascaderActivity.finish()
            }
            25 -> {
                val text = event as CharSequence
                (target as CarBrandAndModelBottomSheet).viewModel.onInputChanged(text.toString())
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val suggestions = event as Array<Suggestion>
                val carBrandViewModel = target as CarBrandViewModel
                carBrandViewModel.suggestionsLiveData.value = suggestions
                // hasInputLiveData becomes true exactly when the suggestion array is empty.
                carBrandViewModel.hasInputLiveData.value = suggestions.isEmpty()
            }
            27 -> {
                val licencePlateInputActivity = target as LicencePlateInputActivity
                val text = licencePlateInputActivity.binding.licencePlateText.text
                // At least two characters are required. Null or single-character input shows the
                // error and starts no lookup.
                if (text != null && text.length > 1) {
                    // The confirm button is disabled before the lookup starts, so repeated taps
                    // cannot launch overlapping lookups.
                    licencePlateInputActivity.binding.confirmButton.isEnabled = false
                    // Launching in lifecycleScope cancels the lookup if the activity is destroyed.
                    licencePlateInputActivity.lifecycleScope.launch {
                        licencePlateInputActivity.lookupLicencePlate()
                    }
                } else {
                    val message = licencePlateInputActivity.resources
                        .getString(ListingStrings.Please_enter_atleast_two_characters)
                    licencePlateInputActivity.showLicencePlateError(message)
                }
            }
            28 -> (target as AddressInputActivity).addressViewModel.submitAddress()
            else -> {
                val viewModel = (target as PayPalAddressInputActivity).viewModel
                val billingForm = viewModel.billingForm
                // A missing form or form value is replaced by an empty AddressFormFields, so
                // validation always has fields to check.
                val billingFields = billingForm?.formLiveData?.value as AddressFormFields? ?: AddressFormFields()
                val billingAddressResult = viewModel.billingAddressResult
                // When the billing address is reused, both forms hold the same fields
                val shippingFields = if (billingAddressResult.value == true) {
                    billingFields
                } else {
                    viewModel.shippingForm?.formLiveData?.value as AddressFormFields? ?: AddressFormFields()
                }
                val billingErrors = PriceFormatter.validate(billingFields, AddressValidationRules(billingFields, 0))
                val errorState = LoadState.ERROR
                // Billing errors are posted on every attempt, with an empty list when valid, so
                // earlier errors on screen are cleared.
                viewModel.billingErrors.value =
                    StatusResult(errorState, errors = CollectionUtils.toImmutableList(billingErrors))
                if (billingErrors.isNotEmpty()) {
                    // Shipping errors are computed and posted only when billing failed and the
                    // reuse flag is exactly false, not null.
                    if (billingAddressResult.value == false) {
                        val shippingErrors =
                            PriceFormatter.validate(shippingFields, AddressValidationRules(shippingFields, 0))
                        viewModel.collectionErrors.value =
                            StatusResult(errorState, errors = CollectionUtils.toImmutableList(shippingErrors))
                        shippingErrors.isEmpty()
                    }
                } else {
                    // Submission is gated on the billing errors alone and runs in viewModelScope,
                    // so it is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        SubmitAddressCoroutine(viewModel, billingFields, shippingFields)(this)
                    }
                }
            }
        }
    }

    /**
     * Appends the stack trace to the message when a throwable is given. Text under 2048 characters
     * is logged in one call, longer text in 2048-character pieces. The NONE level's priority
     * suppresses output, and ASSERT is routed through Log.wtf.
     */
    override fun log(level: LogLevel, tag: String, message: String, e: Throwable?) {
        var text = message
        if (e != null) {
            text = text + ": " + Log.getStackTraceString(e)
        }
        if (text.length < 2048) {
            val priority = level.priority
            if (priority != LogLevel.NONE.priority) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, text)
                } else {
                    Log.println(priority, tag, text)
                }
            }
            return
        }
        // Long messages are split into 2048-character chunks, each tagged with its index
        val lastChunk = text.length / 2048
        for (index in 0..lastChunk) {
            val chunk = if (index != lastChunk) {
                text.substring(index * 2048, (index + 1) * 2048)
            } else {
                text.substring(index * 2048)
            }
            val priority = level.priority
            // The index suffix, as in tag-0 and tag-1, lets a reader put the pieces back in order.
            val chunkTag = "$tag-$index"
            if (priority != LogLevel.NONE.priority) {
                if (priority == Log.ASSERT) {
                    Log.wtf(chunkTag, chunk)
                } else {
                    Log.println(priority, chunkTag, chunk)
                }
            }
        }
    }

    override fun setLogLevel(level: LogLevel) {
        // The threshold replaces whatever target held, so an instance that logs cannot also serve
        // a branch of accept.
        target = level
    }

    override fun shouldLog(level: LogLevel): Boolean {
        // setLogLevel must have run first, since the cast needs a LogLevel in target. Levels whose
        // priority is at or above the threshold pass.
        return level.priority >= (target as LogLevel).priority
    }
}

/** URL-safe Base64 without padding or line breaks, as the encrypted card segments use. */
private fun base64Url(bytes: ByteArray): String =
    Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

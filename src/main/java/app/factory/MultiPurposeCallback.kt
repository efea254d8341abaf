/*
 * Bundles many unrelated callbacks into one class: the integer kind picks the behaviour, and
 * primary and secondary hold the captured objects that each behaviour casts back to the type it
 * expects. accept() dispatches on kind to UI actions such as clearing inputs, launching screens,
 * sending bank account requests and marking shipping quotes. The Glide data-callback methods pass
 * a fetch result to the owning source generator only while that request is still current. With the
 * single-int constructor, primary is a head sentinel and secondary a key map; together they form a
 * grouped linked map where put adds new keys at the tail, get moves a key to just after the head,
 * and removeLast takes values from the tail backwards. Kind 21 instead keeps a lock map and a
 * small pool of spare locks for release(), and each caller must use the constructor that matches
 * the methods it calls, because every cast fails otherwise.
 */
package app.factory

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.address.input.ShippingQuoteViewModel
import app.animation.HeaderSlideAnimator
import com.bumptech.glide.util.Preconditions as Checks
import com.bumptech.glide.util.ExceptionPassthroughInputStream as ExceptionHolder
import bankaccount.sheet.BankAccountResultConsumer as AccountStateConsumer
import bankaccount.sheet.BankAccountStateConsumer as AccountUpdateConsumer
import app.ui.binding.MultiLayoutBinding
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import app.bitmappool.LinkedNode
import app.bitmappool.PoolKey
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.drawable.AnimatedImageDecoderAccess
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as BufferedStream
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks as DecodeListener
import app.search.SearchSuggestionListener as ItemCallbacks
import app.cashapp.LogOptions
import app.resources7.ColorResources
import app.compat.SchedulerProvider as AppSchedulers
import app.compat.orZero
import app.control.ResettableController
import app.binding2.MultiStateItemBinding
import melvirio.MelviRioEntryViewHolder
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener as HeaderDecodedListener
import app.dispatch2.FooterAdapter
import app.callbacks.CallbackDispatcher2 as RepositoryFunction
import app.callbacks.CallbackDispatcher2 as RepositoryHandler
import processing.ResponseProcessor
import app.itemdialog.HelpLinkViewHolder
import app.resources.SwitchingDialogClickListener
import app.resources.SuggestionAdapter as SimpleItemAdapter
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.logging.CashAppLogger
import app.mapper2.UserMapper
import app.memory.KeyedLock
import app.memory.PoolQueue
import app.network.api.PeldarexApi2 as WalletApi
import app.resources6.StringResources
import ui.home.search.MainActivityRefreshConsumer as TopBarAnimationListener
import app.requests.RemoteUserContainer
import widget.WidgetHolder as WidgetViewHolder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.SourceGeneratorAccess
import com.bumptech.glide.load.model.ModelLoader
import com.peldarex.android.core.common.color.ColorBottomSheet
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.ItemShippingPriceQuote
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.network.entity.RemoteItemActivity
import com.peldarex.android.dialog.PostcodeInputActivity
import com.peldarex.android.dialog.viewholder.RequestPayPalView
import com.peldarex.android.feature.address.AddressInputFragment
import com.peldarex.elisa.address.DeliveryAddressDialogFragment
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity
import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.android.feature.listing.itemcondition.ItemConditionBottomSheet
import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.joda.time.DateTime

/**
 * Several callbacks merged into one class; [kind] selects which behaviour runs,
 * [primary] and [secondary] hold the captured objects.
 */
@Suppress("UNCHECKED_CAST")
class MultiPurposeCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Consumer<Any>, DataFetcher.DataCallback<Any>, ResettableController, DecodeListener {

    /**
     * The view argument is not stored; only the kind moves from the last position to the first.
     */
    constructor(view: View, primary: Any?, secondary: Any?, kind: Int) : this(kind, primary, secondary)

    // Glide's SourceGenerator, the owner of this data callback, is package-private: it is taken untyped.
    constructor(generator: Any, primary: Any?, kind: Int) : this(kind, primary, generator)

    /**
     * Kind 22: both header animators share one listener as host; show(), reset() and setState()
     * drive this pair.
     */
    constructor(view: View, otherView: View, topBarAnimationListener: TopBarAnimationListener) : this(
        22,
        HeaderSlideAnimator(view).also { it.host = topBarAnimationListener },
        HeaderSlideAnimator(otherView).also { it.host = topBarAnimationListener },
    )

    /**
     * Kind 23 keeps the search callbacks in primary and the bound trending-search layout in
     * secondary.
     */
    constructor(view: View, callbacks: ItemCallbacks) : this(23, callbacks, MultiLayoutBinding.bindTrendingSearch(view))

    /**
     * Kind 24 backs toPeldarexActivity(): the mapper is used only when the remote activity carries
     * a user.
     */
    constructor(userMapper: UserMapper?, remoteItemActivity: RemoteItemActivity) : this(24, userMapper, remoteItemActivity)

    // Kind 21 holds the write locks by key, any other kind is a grouped linked map.
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 21 maps each safe key to its lock; release() reads and prunes this map.
            21 -> HashMap<String, KeyedLock>()
            else -> LinkedNode(null)
        },
        when (kind) {
            // Spare locks go back into this queue from release(), which caps it at 10 entries.
            21 -> PoolQueue(0)
            else -> HashMap<PoolKey, LinkedNode>()
        },
    )

    /**
     * Kind 12 backs the three log methods: the options gate each call and the logger writes it.
     */
    constructor(logOptions: LogOptions?, cashAppLogger: CashAppLogger) : this(12, logOptions, cashAppLogger)

    /**
     * Kind 2 backs getOrCreate(): the factory fills the concurrent map on a miss, so threads
     * sharing this object share one value per class.
     */
    constructor(factory: (Class<*>) -> Any?) : this(2, factory, ConcurrentHashMap<Class<*>, Any?>())

    /**
     * If the wrapped stream recorded an exception during decoding, the decoded bitmap is handed
     * back to the pool before the exception is rethrown, so its memory can be reused; a null
     * bitmap just rethrows, and with no exception nothing happens.
     */
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap?) {
        val exception = (secondary as ExceptionHolder).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Only kind 6 reads the argument o. Any kind not listed falls into the last branch, which
     * treats secondary as the price-edit fragment, so a wrong kind fails with a ClassCastException
     * there.
     */
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                // Kind 0 clears the visible text and then sends the view model an empty input, so
                // the field and the model agree; binding!! throws if the view is already gone.
                val sheet = secondary as CarBrandAndModelBottomSheet
                (sheet.binding!!.fourthView as EditText).setText(StringResources.empty_string)
                sheet.viewModel.onInputChanged("")
            }
            1 -> {
                // Kind 1 does nothing when no KYC value has been loaded yet.
                val viewModel = (secondary as BankAccountBottomSheet).getBankAccountViewModel()
                val kyc = viewModel.transferKyc.value
                if (kyc != null) {
                    val uuid = kyc.uuid.value
                    val compositeDisposable = viewModel.disposables
                    val schedulers = viewModel.schedulerProvider
                    val repository = viewModel.accountService
                    // A non-blank uuid means the account already exists and is updated; a null or
                    // blank uuid creates a new account instead.
                    if (!uuid.isNullOrBlank()) {
                        val bankAccountId = kyc.uuid.value ?: ""
                        // The holder name is the first and last name joined by one space; every
                        // other missing field is sent as an empty string.
                        val accountHolder = "${kyc.firstName.value} ${kyc.lastName.value}"
                        val accountNumber = kyc.accountNumber.value ?: ""
                        val sortCode = kyc.sortCode.value ?: ""
                        val iban = kyc.iban.value ?: ""
                        val countryCode = kyc.countryCode.value ?: ""
                        // The currency is the first currency listed for the chosen country in
                        // validBankAccounts, or an empty string when the country has no entry or
                        // no currencies; the response goes through ResponseProcessor and runs on
                        // the io scheduler.
                        val request = (repository.target as WalletApi)
                            .updateBankAccount(bankAccountId, accountHolder, accountNumber, sortCode, iban, countryCode, kyc.validBankAccounts[countryCode]?.currency?.firstOrNull() ?: "")
                            .map(RepositoryFunction(ResponseProcessor(repository.argument!!), 21))
                            .subscribeOn((schedulers as AppSchedulers).io())
                        // The update path uses the result consumer for subscribe and error and the
                        // state consumer for success; each is told apart by its int.
                        val onSubscribe = AccountStateConsumer(viewModel, 1)
                        val disposable = SingleDoOnSubscribe(request, onSubscribe)
                            .subscribe(AccountUpdateConsumer(viewModel, 2), AccountStateConsumer(viewModel, 2))
                        // The subscription joins the view model's composite, so disposing that
                        // composite also cancels a request that is still running.
                        compositeDisposable.add(disposable)
                    } else {
                        val accountHolder = "${kyc.firstName.value} ${kyc.lastName.value}"
                        val accountNumber = kyc.accountNumber.value ?: ""
                        val sortCode = kyc.sortCode.value ?: ""
                        val iban = kyc.iban.value ?: ""
                        val countryCode = kyc.countryCode.value ?: ""
                        val request = (repository.target as WalletApi)
                            .createBankAccount(accountHolder, accountNumber, sortCode, iban, countryCode, kyc.validBankAccounts[countryCode]?.currency?.firstOrNull() ?: "")
                            .map(RepositoryHandler(ResponseProcessor(repository.argument!!), 21))
                            .subscribeOn((schedulers as AppSchedulers).io())
                        // The create path swaps the two consumer classes compared with the update
                        // path: the state consumer handles subscribe and error, and the result
                        // consumer handles success.
                        val onSubscribe = AccountUpdateConsumer(viewModel, 0)
                        val disposable = SingleDoOnSubscribe(request, onSubscribe)
                            .subscribe(AccountStateConsumer(viewModel, 0), AccountUpdateConsumer(viewModel, 1))
                        compositeDisposable.add(disposable)
                    }
                }
            }
            4 -> {
                (secondary as FooterAdapter).onFooterClick.invoke()
            }
            5 -> {
                (secondary as PostcodeInputActivity).hideBottomSheet()
            }
            6 -> {
                // Kind 6: o must be the quote list; the cast is unchecked, so a list of another
                // element type fails only when an element is read.
                val quotes = o as List<ItemShippingPriceQuote>
                val viewModel = primary as ShippingQuoteViewModel
                // resultStream is set false first and is set back to true only while quotes are
                // still loading.
                viewModel.resultStream.value = false
                // With a selected postage, exactly the quotes whose id equals the selected service
                // id are marked: for ids a, b and c with b selected, only b ends up selected. With
                // no selected postage, the existing flags stay as they are.
                if (viewModel.selectedPostage != null) {
                    for (quote in quotes) {
                        quote.isSelected = quote.id == viewModel.selectedPostage?.selectedService?.id
                    }
                }
                val quotesState = viewModel.quotesState
                // The selected quote is looked up in the view model's quotesState data, not in the
                // o list.
                val selectedQuote = quotesState.value?.data?.firstOrNull { it.isSelected }
                if (quotesState.value?.state == LoadState.LOADING) {
                    viewModel.resultStream.value = true
                } else if (selectedQuote != null) {
                    // Only the postcode, taken from secondary, and the fixed country code GB fill
                    // the address; every other field is empty.
                    val details = MakeOfferPostageDetails(
                        selectedQuote,
                        Address(
                            name = "",
                            street = "",
                            city = "",
                            postcode = secondary as String,
                            countryCode = "GB",
                            phoneNumber = "",
                        )
                    )
                    // The details are posted to errorState with a SUCCESS status; when nothing is
                    // loading and no quote is selected, nothing is posted.
                    viewModel.errorState.value = StatusResult(LoadState.SUCCESS, details)
                }
            }
            7 -> {
                // Kind 7 runs the clear callback before dismissing; allowing state loss lets the
                // dismiss go ahead even after the activity has saved its state.
                val colorBottomSheet = secondary as ColorBottomSheet
                colorBottomSheet.onClear.invoke()
                colorBottomSheet.dismissAllowingStateLoss()
            }
            8 -> {
                // Kind 8 sends the help-centre data as an extra and starts the screen through the
                // result launcher, so the activity can receive its result.
                val melviRioActivity = primary as MelviRioActivity
                melviRioActivity.requireMelviRioCallbacks()
                val launcher = melviRioActivity.dialogResultLauncher
                val data = secondary as TransactionalHelpCenterData
                val intent = Intent(melviRioActivity, TransactionalHelpCenterActivity::class.java)
                intent.putExtra("extra_txn_help_center_data", data)
                launcher.launch(intent)
            }
            9 -> {
                // Kind 9 opens the profile screen for the user id held in secondary.
                val melviRioActivity = primary as MelviRioActivity
                melviRioActivity.requireMelviRioCallbacks()
                val userId = secondary as String
                val intent = Intent(melviRioActivity, UserProfileProxyActivity::class.java)
                intent.putExtra("extraUserId", userId)
                melviRioActivity.startActivity(intent)
            }
            // Kind 10 passes the button's activityInfo to the rating view model as a pair of a
            // string and an optional map; this cast is unchecked.
            10 -> {
                (primary as MelviRioEntryViewHolder).activity.ratingViewModel
                    .handleActivity((secondary as FBSButton).activityInfo as Pair<String, Map<String, Any>?>)
            }
            11 -> {
                // Kind 11 gives the summary field a dark green hint colour and a matching button
                // background built by the view holder.
                val melviRioEntryDetailsBinding = primary as MultiStateItemBinding
                val summaryText = melviRioEntryDetailsBinding.summaryText as EditText
                summaryText.setHintTextColor(
                    ContextCompat.getColor(summaryText.context, ColorResources.dark_green_50)
                )
                val background =
                    (secondary as MelviRioEntryViewHolder).createButtonBackground(ColorResources.dark_green_200)
                (melviRioEntryDetailsBinding.summaryText as EditText).background = background
            }
            15 -> {
                // Kind 15 opens the help centre through the activity behind the help-link
                // callback.
                val itemDialogClickHandler = (secondary as HelpLinkViewHolder).helpLinkClickCallback
                itemDialogClickHandler.activity.openHelpCenter()
            }
            16 -> {
                // Kind 16 flips the checkmark and then reports its new selected state to the
                // listener, if one is set.
                val requestPaypalEmailBinding = secondary as RequestPayPalView
                val checkmark = requestPaypalEmailBinding.binding.checkmark
                checkmark.isSelected = !checkmark.isSelected
                requestPaypalEmailBinding.checkmarkStateListener?.invoke(
                    requestPaypalEmailBinding.binding.checkmark.isSelected
                )
            }
            17 -> {
                // Kind 17 builds the intent from the button's context but starts it from the
                // delivery options activity.
                val shparkleButton = primary as ShparkleButton
                val context = shparkleButton.context
                val intent = Intent(context, DeliveryPriceEstimatorActivity::class.java)
                (secondary as DeliveryOptionsActivity).startActivity(intent)
            }
            // Kind 18 goes through the back-press dispatcher, so registered back callbacks run
            // first.
            18 -> {
                (secondary as WalletOnboardingActivity).onBackPressedDispatcher.onBackPressed()
            }
            // Kind 20 runs the click action stored in the widget's data.
            20 -> {
                (secondary as WidgetViewHolder).widgetData.onClick.invoke()
            }
            26 -> {
                // Kind 26 navigates first and then dismisses the sheet.
                val itemConditionBottomSheet = secondary as ItemConditionBottomSheet
                itemConditionBottomSheet.navigator.invoke()
                itemConditionBottomSheet.dismiss()
            }
            28 -> {
                // Kind 28 opens either the country picker screen or a country list dialog,
                // depending on the fragment's mode.
                val addressInputFragment = secondary as AddressInputFragment
                if (addressInputFragment.isCountryPicker) {
                    val context = addressInputFragment.context
                    // A fragment with no context, for example one that is detached, opens nothing.
                    if (context != null) {
                        val startCountrySelection = addressInputFragment.startCountrySelection
                        val country = addressInputFragment.addressViewModel.countries.value
                        val currentCode = addressInputFragment.addressViewModel.currentCode
                        startCountrySelection.launch(
                            context as FragmentContextWrapper,
                            addressInputFragment.countryPickerLauncher,
                            country,
                            currentCode
                        )
                    }
                } else {
                    // An existing dialog is found by tag and reused, so repeated taps do not stack
                    // dialogs; a new one is made only when none is found.
                    addressInputFragment.countryDialogFragment = addressInputFragment.childFragmentManager
                        .findFragmentByTag("deliveryAddressCountriesFragment") as DeliveryAddressDialogFragment?
                    if (addressInputFragment.countryDialogFragment == null) {
                        addressInputFragment.countryDialogFragment = DeliveryAddressDialogFragment()
                    }
                    val countries = addressInputFragment.addressViewModel.countryList
                    val names = countries.map { it.name }
                    // The names keep the order of countryList, so a list position points to the
                    // same country in the list that the click listener receives.
                    val adapter = SimpleItemAdapter(
                        addressInputFragment.requireContext(),
                        android.R.layout.simple_list_item_1,
                        names,
                        4
                    )
                    val dialog = addressInputFragment.countryDialogFragment
                    if (dialog != null) {
                        val clickHandler = SwitchingDialogClickListener(15, countries, addressInputFragment)
                        dialog.adapter = adapter
                        dialog.clickListener = clickHandler
                    }
                    // The dialog is shown under the same tag that the lookup above searches for.
                    dialog?.show(
                        addressInputFragment.childFragmentManager,
                        "deliveryAddressCountriesFragment"
                    )
                }
            }
            else -> {
                // The fallback branch starts the price estimator only while the fragment has a
                // context.
                val editItemNewPriceFragment = secondary as EditItemNewPriceFragment
                val context = editItemNewPriceFragment.context
                if (context != null) {
                    editItemNewPriceFragment.startActivity(
                        Intent(context, DeliveryPriceEstimatorActivity::class.java)
                    )
                }
            }
        }
    }

    /**
     * Each missing string field becomes an empty string, a missing offer amount becomes 0 through
     * orZero(), and a missing date becomes the current time at the moment of the call.
     */
    fun toPeldarexActivity(): PeldarexActivity {
        val remoteItemActivity = secondary as RemoteItemActivity
        val id = remoteItemActivity.id ?: ""
        val activityGroupId = remoteItemActivity.activityGroupId ?: ""
        val activityId = remoteItemActivity.activityId ?: ""
        val title = remoteItemActivity.label?.title ?: ""
        val message = remoteItemActivity.message ?: ""
        val iconId = remoteItemActivity.iconId ?: ""
        val amount = remoteItemActivity.offer?.item?.amount?.toDouble().orZero()
        val type = remoteItemActivity.type ?: ""
        val millis = (remoteItemActivity.date ?: DateTime()).millis
        val remoteUser = remoteItemActivity.user
        // A remote user goes through the mapper inside a container whose first value is null;
        // without one, a default User() is used.
        val user = if (remoteUser != null) {
            (primary as UserMapper).map(RemoteUserContainer(null, remoteUser)) as User
        } else {
            User()
        }
        val status = remoteItemActivity.status ?: ""
        return PeldarexActivity(
            id = id,
            user = user,
            activityId = activityId,
            activityGroupId = activityGroupId,
            title = title,
            message = message,
            iconId = iconId,
            offer = amount,
            typeString = type,
            date = millis,
            payPalStatus = status,
        )
    }

    /**
     * The generator's current load data is compared by identity, so a callback from an earlier
     * LoadData that has since been replaced reports nothing; a failure is reported with the
     * generator's original key and the fetcher's data source.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = secondary
        val request = primary as ModelLoader.LoadData<*>
        val current = SourceGeneratorAccess.loadData(generator)
        // Only report failures of the request that is still in flight.
        if (current != null && current === request) {
            val fetcher = request.fetcher
            SourceGeneratorAccess.onDataFetcherFailed(generator, SourceGeneratorAccess.originalKey(generator), e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * Both header animators are shown together.
     */
    override fun show() {
        (primary as HeaderSlideAnimator).show()
        (secondary as HeaderSlideAnimator).show()
    }

    /**
     * Non-null data whose source the disk cache strategy accepts is stored on the generator, which
     * is then rescheduled; null or non-cacheable data goes straight to onDataFetcherReady with the
     * request's source key and the original key.
     */
    override fun onDataReady(data: Any?) {
        val generator = secondary
        val request = primary as ModelLoader.LoadData<*>
        val current = SourceGeneratorAccess.loadData(generator)
        // As in onLoadFailed(), results from a replaced request are ignored.
        if (current != null && current === request) {
            val cacheStrategy = SourceGeneratorAccess.diskCacheStrategy(generator)
            if (data != null && cacheStrategy.isDataCacheable(request.fetcher.dataSource)) {
                SourceGeneratorAccess.setDataToCache(generator, data)
                SourceGeneratorAccess.reschedule(generator)
            } else {
                val sourceKey = request.sourceKey
                val fetcher = request.fetcher
                SourceGeneratorAccess.onDataFetcherReady(generator, sourceKey, data, fetcher, fetcher.dataSource, SourceGeneratorAccess.originalKey(generator))
            }
        }
    }

    /**
     * A negative offset moves both animators. A zero or positive offset moves only the first
     * animator when primaryOnly is set, and only the second otherwise: -5 moves both, while 5 with
     * primaryOnly false moves just the second.
     */
    override fun setState(offset: Int, primaryOnly: Boolean) {
        val secondAnimator = secondary as HeaderSlideAnimator
        val firstAnimator = primary as HeaderSlideAnimator
        if (offset < 0) {
            firstAnimator.onScrolled(offset)
            secondAnimator.onScrolled(offset)
        } else if (primaryOnly) {
            firstAnimator.onScrolled(offset)
        } else {
            secondAnimator.onScrolled(offset)
        }
    }

    /**
     * Runs when the decoder needs the image bounds; fixes the mark limit of the buffered stream
     * held in primary.
     */
    override fun onObtainBounds() {
        val stream = primary as BufferedStream
        stream.fixMarkLimit()
    }

    /**
     * The error is written only when logLevel is 6 or lower.
     */
    fun logError(tag: String?, msg: String, throwable: Throwable?) {
        if ((primary as LogOptions).logLevel <= 6) {
            (secondary as CashAppLogger).error(tag, msg, throwable)
        }
    }

    /**
     * A missing key gets a new empty entry, which is still moved to the front and stays in the
     * map. An existing entry keeps its own key, and the key passed in is given to offer(). The
     * last value added under the key is removed and returned, or null when there is none.
     */
    fun get(key: PoolKey): Any? {
        val entries = secondary as HashMap<PoolKey, LinkedNode>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedNode(key)
            entries[key] = entry
        } else {
            key.offer()
        }
        // Unlink the entry and move it right after the head.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.prev = primary as LinkedNode
        // The old first entry must be read through the head here, before the next two lines
        // overwrite the head's next link.
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val size = entry.values?.size ?: 0
        return if (size > 0) entry.values!!.removeAt(size - 1) else null
    }

    /**
     * Two threads can both miss and both call the factory; putIfAbsent keeps whichever value was
     * stored first, and the other caller returns that stored value, so every caller sees one
     * instance per class.
     */
    fun getOrCreate(key: Class<*>): Any? {
        val cache = secondary as ConcurrentHashMap<Class<*>, Any?>
        var value = cache[key]
        if (value == null) {
            value = (primary as (Class<*>) -> Any?).invoke(key)
            val existing = cache.putIfAbsent(key, value)
            if (existing != null) {
                value = existing
            }
        }
        return value
    }

    /**
     * A new key is linked at the tail, just before the head, where removeLast() looks first.
     * Values are appended, so get() and removeLast() return the most recently put value for a key.
     */
    fun put(key: PoolKey, value: Any?) {
        val entries = secondary as HashMap<PoolKey, LinkedNode>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedNode(key)
            entry.prev = entry
            // Link the new entry in front of the head, at the tail of the list.
            val head = primary as LinkedNode
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values!!.add(value)
    }

    /**
     * The lock bookkeeping runs under this object's monitor, while the unlock itself happens after
     * leaving it. For example, an interestedThreads count of 2 drops to 1 and the lock stays
     * mapped; a count of 1 drops to 0, and the lock is removed and pooled.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (primary as HashMap<String, KeyedLock>)[safeKey]
            // A safe key with no mapped lock fails here before any count changes.
            Checks.checkNotNull(found, "Argument must not be null")
            val lock = found as KeyedLock
            val interestedThreads = lock.interestedThreads
            // A count below 1 means the lock is not held, so the call fails with
            // IllegalStateException.
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = interestedThreads - 1
            if (interestedThreads - 1 == 0) {
                val removed = (primary as HashMap<String, KeyedLock>).remove(safeKey) as KeyedLock
                // The removed lock must be the same one that was just counted down; any other lock
                // raises IllegalStateException.
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = secondary as PoolQueue
                // The pool is guarded by its own monitor, and a full pool of 10 drops the lock.
                synchronized(pool.pool) {
                    if (pool.pool.size < 10) {
                        pool.pool.offer(removed)
                    }
                }
            }
            lock
        }
        // The underlying lock is released last, after the count and the pool are up to date.
        writeLock.lock.unlock()
    }

    /**
     * Walks from the tail toward the head and returns the first value it finds, removing it from
     * that entry. Each entry with no values is unlinked, removed from the map and its key offered;
     * reaching the head returns null.
     */
    fun removeLast(): Any? {
        val head = primary as LinkedNode
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            var removed: Any? = null
            val size = last.values?.size ?: 0
            if (size > 0) {
                removed = last.values!!.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // Drop the empty entry and move on to the previous one.
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            val entries = secondary as HashMap<PoolKey, LinkedNode>
            val key = last.key
            entries.remove(key)
            key.offer()
            // The unlinked entry still points to its old previous node, so the walk continues
            // toward the head.
            last = last.prev
        }
    }

    /**
     * The verbose message is written only when logLevel is 2 or lower.
     */
    fun logVerbose(tag: String?, msg: String) {
        if ((primary as LogOptions).logLevel <= 2) {
            (secondary as CashAppLogger).verbose(tag, msg)
        }
    }

    /**
     * The warning is written only when logLevel is 5 or lower, always under one fixed tag.
     */
    fun logWarning(msg: String?) {
        if ((primary as LogOptions).logLevel <= 5) {
            (secondary as CashAppLogger).warn("CalmeTiaAnalytics", msg)
        }
    }

    /**
     * Restores the top margin of both header views.
     */
    override fun reset() {
        (primary as HeaderSlideAnimator).resetTopMargin()
        (secondary as HeaderSlideAnimator).resetTopMargin()
    }

    /**
     * Kind 19 lists every group from the first entry to the last with its value count. For keys k1
     * with 3 values and k2 with none, this gives "GroupedLinkedMap( {k1:3}, {k2:0} )"; the
     * trailing ", " is deleted only when at least one entry was written.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedNode
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    builder.append(current.values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decode(source: ImageDecoder.Source, width: Int, height: Int, options: Options): Resource<android.graphics.drawable.Drawable> {
            // The header listener receives the requested size and options; any result that is not
            // an AnimatedImageDrawable is rejected with an IOException instead of being wrapped in
            // a Glide resource.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedImageDecoderAccess.newResource(drawable)
        }
    }
}

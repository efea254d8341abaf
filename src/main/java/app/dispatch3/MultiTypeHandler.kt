/*
 * Routes many unrelated callbacks through one class: the integer kind fixed by the constructor
 * selects which branch of accept runs, and the untyped payload holds whatever object that branch
 * needs. Several constructors build their own payload for a specific role, such as a PayPal card
 * view binding with a formatted title, a top bar animator, a memory cache sized from the device
 * memory class, or a queue of preload targets. The descriptor visitor methods turn Kotlin
 * declarations into callables using payload as the container, and getNeighbors lists a class's
 * supertypes for a graph walk. Every method casts payload to the type its role expects, so
 * setProductList must run before build and the PayPal card methods need the view-based
 * constructor.
 */
package app.dispatch3

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.animation.HeaderSlideAnimator as TopBarAnimator
import bindings.PayPalCardBinding
import com.squareup.picasso.LruCache as MemoryLruCache
import ui.home.search.ThrowableIgnoringConsumer as SearchErrorConsumer
import car.SheetCallback
import card.CardData
import com.adyen.checkout.cse.EncryptedCard
import com.adyen.checkout.cse.EncryptionException
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.internal.play_billing.zzco
import com.bumptech.glide.ListPreloaderAccess
import com.bumptech.glide.request.target.Target
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpec
import com.peldarex.android.core.common.entity.item.RecentReviews
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.core.customviews.searchview.SearchView
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.dynamicpopups.DynamicPopupBottomSheet
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet
import com.peldarex.android.feature.listing.car.SelectCarModelActivity
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.listing.itemcondition.ItemConditionBottomSheet
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.paypal.BillingAddressEditActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import com.peldarex.android.shipping.BuyPostageLabelActivity
import app.compat.SchedulerProvider
import app.compat.ViewUtils
import app.control.ResettableController
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor as DescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import app.listing.edit.EditItemSwitchListener
import emailcapture.EmailSubmission
import emailcapture.UnlockEmailSubmission
import formatting.SpanFormat
import kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors as NeighborProvider
import app.resources5.ActionDispatcher as CompositeHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.launch
import app.wallet.saveKyc
import com.peldarex.android.R.string as ListingStrings
import loading.LoadingViewModel
import mapping.AccountCopier
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer as PlatformClassMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizerAccess
import popups.PopupButtonClick
import kotlin.reflect.jvm.internal.CreateKCallableVisitorAccess
import app.accounts.ViewAttachable
import app.resources9.AnimResources as AnimRes
import app.resources9.ColorResources as ColorRes
import app.resources10.DrawableResources as DrawableRes
import app.resources10.ViewIds as IdRes
import app.resources10.StringResources as StringRes
import state.IapStoreState
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import reviews.ReviewViewHolder
import reviews.OpenReviewerJob as ReviewerReviewsLoader
import com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel as ReviewsViewModel
import app.listing2.NamedValue as SelectableValue
import ui.home.search.MainActivityRefreshConsumer as TopBarAnimationListener
import analytics.TrackedEvent
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import app.util.CommonUtils
import widget.WidgetHolder as UserStateHolder

/**
 * Each interface method reads payload through its own cast, so calling a method that belongs to a
 * different role than the one the instance was built for fails with a ClassCastException.
 */
class MultiTypeHandler : Consumer<Any>,
    DescriptorVisitor<Any?, Any?>,
    NeighborProvider<Any?>,
    ResettableController {

    /**
     * Dispatch key read only by accept; the role-specific constructors fix it at 24, 15, 11, 4 or
     * 3, while the generic ones take it from the caller.
     */
    @JvmField
    val fKind: Int

    /**
     * Stays mutable because setProductList replaces it after construction.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Stores kind and payload exactly as given; the view argument is not read.
     */
    constructor(view: View?, kind: Int, payload: Any?) {
        fKind = kind
        this.payload = payload
    }

    constructor(payload: Any?, kind: Int) {
        fKind = kind
        this.payload = payload
    }

    /**
     * TopBarAnimator role (kind 24). setState, show and reset only work on
     * instances built here.
     */
    constructor(layout: LinearLayout, topBarAnimationListener: TopBarAnimationListener) {
        fKind = 24
        val animator = TopBarAnimator(layout)
        animator.host = topBarAnimationListener
        payload = animator
    }

    /**
     * The marker only selects this overload. Kind 2 leaves payload null, so build throws until
     * setProductList assigns it; any other kind starts with an empty HashSet.
     */
    constructor(kind: Int, marker: Byte) {
        fKind = kind
        when (kind) {
            2 -> return
            else -> {
                payload = HashSet<Any?>()
                return
            }
        }
    }

    /**
     * Looks up the card's child views one at a time and fails on the first one that is missing. If
     * all of them exist, it builds the binding, inserts the PayPal logo into the title and fills
     * in the buyer name, then applies the highlighted accept style and sets the HTML info text.
     */
    constructor(view: View, buyerName: String) {
        fKind = 15
        // viewId always holds the id of the most recent lookup, so the exception at the end names
        // the view that could not be found.
        var viewId = IdRes.acceptButton
        val acceptButton = ViewBindings.findChildViewById<TextView>(view, viewId)
        if (acceptButton != null) {
            viewId = IdRes.declineButton
            val declineButton = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (declineButton != null) {
                viewId = IdRes.header
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) != null) {
                    viewId = IdRes.infoIcon
                    val infoIcon = ViewBindings.findChildViewById<ImageView>(view, viewId)
                    if (infoIcon != null) {
                        viewId = IdRes.infoText
                        val infoText = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (infoText != null) {
                            // The root must itself be a LinearLayout; it is passed to the binding
                            // twice, as the root and as the card layout.
                            val layout = view as LinearLayout
                            viewId = IdRes.title
                            val title = ViewBindings.findChildViewById<TextView>(view, viewId)
                            if (title != null) {
                                val binding = PayPalCardBinding(layout, acceptButton, declineButton, infoIcon, infoText, layout, title)
                                payload = binding
                                // The title resource must be styled text, because the next line
                                // casts the result to SpannedString.
                                val text = title.context.resources.getText(StringRes.pp_card_title, buyerName)
                                val spanned = text as SpannedString
                                // Annotation spans come from annotation tags in the string
                                // resource; only the pp-icon one is used below.
                                val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
                                val drawable: Drawable? = ContextCompat.getDrawable(title.context, DrawableRes.pp_logo_blue_small_adjusted)
                                if (drawable != null) {
                                    // An ImageSpan draws its drawable within its bounds, so the
                                    // bounds are set to the intrinsic size first.
                                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                }
                                val imageSpan = if (drawable != null) ImageSpan(drawable, 0) else null
                                val spannable = SpannableString(spanned)
                                var annotation: Annotation? = null
                                var index = 0
                                while (index < annotations.size) {
                                    val candidate = annotations[index]
                                    // Stops at the first annotation whose key is img and whose
                                    // value is pp-icon; when there is none, the title keeps no
                                    // logo.
                                    if (candidate.key == "img" && candidate.value == "pp-icon") {
                                        annotation = candidate
                                        break
                                    }
                                    index++
                                }
                                if (annotation != null) {
                                    // The image span covers exactly the characters the annotation
                                    // covered, so the logo is drawn in place of that placeholder
                                    // text, using flag value 33.
                                    spannable.setSpan(imageSpan, spannable.getSpanStart(annotation), spannable.getSpanEnd(annotation), 33)
                                }
                                val args = arrayOf<Any?>(buyerName)
                                val locale = Locale.getDefault()
                                // Only one format argument exists, so every specifier in the title
                                // must resolve to argument index 0.
                                val formatArgs = Arrays.copyOf(args, 1)
                                val builder = SpannableStringBuilder(spannable)
                                // Expands format specifiers in place so that Spanned arguments keep their spans.
                                var argIndex = -1
                                // position is where the next search starts; it moves past each
                                // inserted replacement so that text coming from an argument is
                                // never scanned again.
                                var position = 0
                                while (position < builder.length) {
                                    val matcher = SpanFormat.PATTERN.matcher(builder)
                                    if (!matcher.find(position)) {
                                        break
                                    }
                                    val start = matcher.start()
                                    val end = matcher.end()
                                    // The regex supplies three groups, used here as the explicit
                                    // index, the flags and the conversion character.
                                    val indexGroup = matcher.group(1)
                                    val flagsGroup = matcher.group(2)
                                    val conversion = matcher.group(3)
                                    var replacement: CharSequence = "%"
                                    // The conversion "%" becomes a literal percent sign and "n"
                                    // becomes a newline; neither one uses an argument.
                                    if (conversion != "%") {
                                        if (conversion == "n") {
                                            replacement = "\n"
                                        } else {
                                            val restoredIndex: Int
                                            // A specifier without an index takes the next argument
                                            // in order, so the first "%s" moves argIndex from -1
                                            // to 0.
                                            if (indexGroup == "") {
                                                argIndex++
                                                restoredIndex = argIndex
                                            } else if (indexGroup != "<") {
                                                // An index group such as "1$" has its trailing
                                                // dollar sign removed and is converted to a
                                                // zero-based index, so "1$" gives 0.
                                                val explicitIndex: Int? = if (indexGroup != null) {
                                                    indexGroup.substring(0, indexGroup.length - 1).toInt()
                                                } else {
                                                    null
                                                }
                                                val newIndex = ViewUtils.unboxInt(explicitIndex) - 1
                                                restoredIndex = argIndex
                                                argIndex = newIndex
                                            } else {
                                                // The "<" form reuses the argument at the current
                                                // argIndex.
                                                restoredIndex = argIndex
                                            }
                                            val arg = formatArgs[argIndex]
                                            // When a %s argument is already Spanned it is inserted
                                            // unchanged so its styling survives; everything else
                                            // goes through String.format with the default locale,
                                            // for example "%-5s" with "Ann" gives "Ann  ".
                                            replacement = if (conversion == "s" && arg is Spanned) {
                                                arg
                                            } else {
                                                String.format(locale, "%" + flagsGroup + conversion, arg)
                                            }
                                            // Restoring argIndex keeps explicit and "<" specifiers
                                            // from shifting the sequential count. For example,
                                            // "%1$s then %s" uses index 0 for "%1$s", goes back to
                                            // -1, and then uses index 0 again for "%s".
                                            argIndex = restoredIndex
                                        }
                                    }
                                    builder.replace(start, end, replacement)
                                    // Example: for "Hi %s" with buyer "Ann", the match covers 3 to
                                    // 5, "Ann" is inserted, and the search continues at 6.
                                    position = start + replacement.length
                                }
                                val formatted = SpannedString(builder)
                                (binding.title as TextView).text = formatted
                                // The card starts with the accept button in its highlighted style.
                                highlightAcceptButton()
                                val infoTextView = (payload as PayPalCardBinding).infoText as TextView
                                // The info text is stored as HTML markup and rendered with
                                // HtmlCompat mode flags 63.
                                infoTextView.text = HtmlCompat.fromHtml(infoTextView.context.getString(StringRes.pp_card_info_text), 63)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the stored id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    constructor(container: ViewAttachable) {
        fKind = 11
        this.payload = container
    }

    constructor(context: Context) {
        fKind = 4
        // "activity" is the system service name that returns the ActivityManager.
        val activityManager = context.getSystemService("activity") as ActivityManager
        // One seventh of the app's memory class, in bytes.
        val size = ((if ((context.applicationInfo.flags and 0x100000) != 0) activityManager.largeMemoryClass
        else activityManager.memoryClass) * 1048576L / 7L).toInt()
        // When bit 0x100000 of the application flags is set, largeMemoryClass is used instead of
        // memoryClass. Either value is in megabytes and is multiplied by 1048576, so 256 MB gives
        // 268435456 / 7 = 38347922 bytes of cache.
        payload = MemoryLruCache(size)
    }

    constructor(size: Int) {
        fKind = 3
        var i = 0
        // The deque is pre-filled with size fresh preload targets; a size of 0 leaves it empty.
        payload = ArrayDeque<Target<Any>>(size)
        while (i < size) {
            (payload as ArrayDeque<Target<Any>>).offer(ListPreloaderAccess.newPreloadTarget())
            i++
        }
    }

    /**
     * Declarations that cannot become callables, such as package fragments, produce null.
     */
    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor?, data: Any?): Any? {
        return null
    }

    /**
     * Runs the behavior chosen by fKind. t is only read by the branches that cast it (5, 9, 14 and
     * 28); the other branches act on payload alone.
     */
    override fun accept(t: Any) {
        when (fKind) {
            0 -> {
                val activity = payload as PayPalSettingsActivity
                // Opens the billing address editor from the PayPal settings screen.
                activity.startActivity(Intent(activity, BillingAddressEditActivity::class.java))
            }

            5 -> {
                val sequence = t as CharSequence
                (payload as SearchView).onSearchContentChangedListener.invoke(sequence.toString())
            }

            // Posts a loading state with no data so observers can show progress before results
            // arrive.
            8 -> (payload as LoadingViewModel).state.postValue(IapStoreState(LoadState.LOADING, null))

            9 -> {
                val sequence = t as CharSequence
                val viewModel = (payload as CarBrandAndModelBottomSheet).viewModel
                val term = sequence.toString()
                val brand = viewModel.suggestionContext.value
                // Suggestions for the typed term are requested within the brand currently held in
                // suggestionContext; the second argument is always empty here.
                val source = viewModel.repository.getSuggestions(term, "", brand)
                    .subscribeOn((viewModel.schedulers as SchedulerProvider).io())
                val scheduler = AndroidSchedulers.mainThread()
                // The request runs on the io scheduler and delivers on the main thread; results go
                // to a handler of kind 26 and errors to the consumer that ignores them.
                val disposable = SingleObserveOn(source, scheduler)
                    .subscribe(CompositeHandler(viewModel, 26), SearchErrorConsumer)
                // Adding the subscription to the view model's disposables lets it be cancelled
                // together with the view model.
                viewModel.disposables.add(disposable)
            }

            // Clears the search field by setting it to the empty string resource.
            10 -> (payload as SelectCarModelActivity).binding.searchInput.setText(ListingStrings.empty_string)

            12 -> {
                val activity = payload as ItemDialogActivity
                // The label screen fades in while the current screen does not move, and the result
                // comes back through buyPostageLabelLauncher.
                val options = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in,
                    AnimRes.no_move_animation)
                val itemId = activity.viewModel.item.id
                val intent = Intent(activity, BuyPostageLabelActivity::class.java)
                // The receiving activity reads the item id from the "extra-item-id" key.
                intent.putExtra("extra-item-id", itemId)
                activity.buyPostageLabelLauncher.launch(intent, options)
            }

            13 -> {
                val holder = payload as ReviewViewHolder
                val fragment = holder.callback
                val reviewerId = holder.review.user.id
                val viewModel = fragment.reviewsViewModel
                // Loads reviews for the author of the review bound to this holder, inside the
                // reviews view model's coroutine scope.
                viewModel.viewModelScope.launch(block = ReviewerReviewsLoader(viewModel, reviewerId))
            }

            14 -> {
                val reviews = t as RecentReviews
                (payload as ReviewsViewModel).reviews.value = IapStoreState(LoadState.SUCCESS, reviews)
            }

            16 -> {
                val activity = payload as CollectEmailActivity
                // The OK button is disabled before submitting, so further taps cannot start a
                // second submission while this one runs.
                activity.binding.okButton.isEnabled = false
                val viewModel = activity.viewModel
                val forUnlock = viewModel.configuration.forUnlock
                val stateLiveData = viewModel.resultEvents
                // Both paths post the same loading state; forUnlock only decides which submission
                // coroutine is launched.
                if (forUnlock) {
                    stateLiveData.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch(block = UnlockEmailSubmission(viewModel, null))
                } else {
                    stateLiveData.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch(block = EmailSubmission(viewModel, null))
                }
            }

            17 -> {
                val activity = payload as MelviRioActivity
                // The returned view model is not stored.
                activity.getMelviRioViewModel()
                val itemId = MelviRioActivity.getItemId(activity.intent)
                val agId = MelviRioActivity.getDialogId(activity.intent)
                // Opens the conversation for this item and dialog id with the counter-offer view
                // closed.
                val intent = Intent(activity, DialogActivity::class.java).putExtras(
                    bundleOf("item_id" to itemId, "ag_id" to agId, "open_counter_offer" to false)
                )
                activity.startActivity(intent)
            }

            // Closes the onboarding screen.
            19 -> (payload as WalletOnboardingActivity).finish()

            21 -> {
                val viewModel = (payload as KYCTier1Activity).viewModel
                val form = viewModel.kycViewModel
                // When there is no form or no current value, an empty TransferKYC is submitted
                // instead of null.
                val value = form?.kycValue?.value ?: TransferKYC()
                // Loading is posted before the save coroutine starts, so the UI shows progress
                // straight away.
                viewModel.submitState.postValue(StatusResult(LoadState.LOADING, null))
                val kyc = AccountCopier.toKyc(value)
                viewModel.viewModelScope.launch { viewModel.saveKyc(kyc) }
            }

            22 -> {
                val data = (payload as UserStateHolder).widgetData
                // Clicks on a disabled widget are ignored.
                if (!data.disabled) {
                    data.onClick.invoke()
                }
            }

            25 -> {
                val origin = WalletContext.ACCOUNT_VERIFICATION.origin
                val activity = payload as KYCTier2Activity
                val intent = Intent(activity, KYCTier1Activity::class.java)
                    .putExtras(bundleOf("extra_origin" to origin, "extra_edit_kyc" to true, "extra_go_to_wallet" to false))
                activity.launcher.launch(intent)
            }

            26 -> {
                val activity = payload as EditItemActivity
                // The condition sheet opens only when both a category selection and its Category
                // tag exist; otherwise nothing happens.
                val selection = activity.editItemViewModel.categoryState.value as SelectableValue?
                if (selection != null) {
                    val category = selection.tag as Category?
                    if (category != null) {
                        val key = category.key
                        val onSelected = EditItemSwitchListener(activity, 1)
                        val onClosed = SheetCallback(activity, 19)
                        val condition = activity.editItemViewModel.conditionState.value as SelectableValue?
                        val selectedKey = if (condition != null) (condition.tag as AvailableCondition?)?.id else null
                        val sheet = ItemConditionBottomSheet()
                        sheet.arguments = bundleOf(
                            "EXTRA_CATEGORY_KEY" to key,
                            "EXTRA_SELECTED_ITEM_CONDITION_KEY" to selectedKey
                        )
                        // Selections made in the sheet go to a switch listener of kind 1 on the
                        // activity, and the sheet's navigation goes to a sheet callback of kind
                        // 19.
                        sheet.eventHandler = { onSelected(it) }
                        sheet.navigator = onClosed
                        sheet.show(activity.supportFragmentManager, "tag_parcel_size_selection_fragment")
                    }
                }
            }

            27 -> {
                val click = payload as PopupButtonClick
                val sheet = click.sheet as DynamicPopupBottomSheet
                val buttonSpec = click.buttonSpec as ButtonSpec
                // The button's action URL is handled first; the popup is dismissed only when the
                // button spec asks for it.
                sheet.handleActionUrl(buttonSpec.actionUrl)
                if (buttonSpec.closesPopupOnClick) {
                    sheet.dismissPopup(true)
                }
                // Every click is tracked with the popup id and the button's tracking id, plus a
                // copy of the popup's extra properties when it has any.
                val event = TrackedEvent("dynamic_popup_clicked")
                val id = sheet.popupSpec.id
                val params = event.params
                params.put("dynamic_popup_id", id)
                params.put("button", buttonSpec.trackingId)
                val properties = sheet.popupSpec.shubiProps.properties
                if (properties != null) {
                    event.extraProperties = HashMap<String, Any?>(properties)
                }
                event.send()
            }

            28 -> {
                val error = t as Throwable
                // On a load error the loading view is hidden and the message is logged, using an
                // empty string when the throwable has no message.
                CommonUtils.setVisibleOrGone((payload as HelpActivity).binding.loadingView, false)
                val localizedMessage = error.localizedMessage
                Log.e("TAG", localizedMessage ?: "")
            }

            else -> with(payload as HelpArticleWebViewActivity) { loadArticle(data.articleId) }
        }
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: Any?): Any? {
        // Getters, setters, constructors and plain functions all become function callables through
        // visitFunctionDescriptor.
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor?, data: Any?): Any? {
        return null
    }

    /**
     * show, setState and reset pass straight through to the animator stored as payload.
     */
    override fun show() {
        (payload as TopBarAnimator).show()
    }

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
        // payload is passed as the container that owns the created function.
        return CreateKCallableVisitorAccess.function(payload, descriptor)
    }

    /**
     * fromUser is ignored; only the scroll offset reaches the animator.
     */
    override fun setState(offset: Int, fromUser: Boolean) {
        (payload as TopBarAnimator).onScrolled(offset)
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitModuleDeclaration(descriptor: ModuleDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptor?, data: Any?): Any? {
        return null
    }

    /**
     * Supplies the neighbors of a class for a graph walk: its direct supertypes, each mapped to
     * its Java analogue when payload knows one. Supertypes whose classifier is not a class, such
     * as a type parameter, are skipped. The result keeps the order of the supertypes.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val supertypes: Collection<*> = (current as ClassDescriptor).typeConstructor.supertypes
        val result = ArrayList<ClassDescriptor>()
        for (type in supertypes as Iterable<KotlinType>) {
            val classifier = type.constructor.declarationDescriptor
            var mapped: ClassDescriptor? = null
            val original = if (classifier != null) classifier.original else null
            val classDescriptor = if (original is ClassDescriptor) original else null
            if (classDescriptor != null) {
                // When the mapper has no Java analogue for a class, the class descriptor itself is
                // used.
                mapped = JvmBuiltInsCustomizerAccess.getJavaAnalogue(payload as PlatformClassMapper, classDescriptor)
                if (mapped == null) {
                    mapped = classDescriptor
                }
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    override fun visitClassDescriptor(descriptor: ClassDescriptor?, data: Any?): Any? {
        return null
    }

    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor?, data: Any?): Any? {
        return null
    }

    /**
     * Chooses the property callable by mutability and by how many receivers the property has,
     * counting a dispatch receiver and an extension receiver as one each. Example: an extension
     * var declared inside a class has two receivers and becomes mutableProperty2, while a
     * top-level val has none and becomes property0.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar
        val container = payload
        if (isVar) {
            if (receiverCount == 0) {
                return CreateKCallableVisitorAccess.mutableProperty0(container, descriptor)
            }
            if (receiverCount == 1) {
                return CreateKCallableVisitorAccess.mutableProperty1(container, descriptor)
            }
            if (receiverCount == 2) {
                return CreateKCallableVisitorAccess.mutableProperty2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return CreateKCallableVisitorAccess.property0(container, descriptor)
            }
            if (receiverCount == 1) {
                return CreateKCallableVisitorAccess.property1(container, descriptor)
            }
            if (receiverCount == 2) {
                return CreateKCallableVisitorAccess.property2(container, descriptor)
            }
        }
        throw CreateKCallableVisitorAccess.unsupported("Unsupported property: $descriptor")
    }

    /**
     * Requires that payload has been set, normally by setProductList, and wraps this instance in a
     * new handler.
     */
    fun build(): CompositeHandler {
        if (payload == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        return CompositeHandler(this)
    }

    /**
     * Encrypts each card field that is present, using the encrypter held in payload and the given
     * public key; absent fields stay null in the result. An IllegalStateException from the
     * encrypter is rethrown as an EncryptionException, with "No message." when it carries none.
     */
    fun encryptFields(card: CardData, publicKey: String): EncryptedCard {
        try {
            val number = card.number as String?
            val encrypter = payload as CompositeHandler
            val encryptedNumber = if (number != null) encrypter.encrypt("number", number, publicKey) else null
            val expiryMonth = card.expiryMonth as String?
            val expiryYear = card.expiryYear as String?
            val encryptedMonth: String?
            val encryptedYear: String?
            if (expiryMonth != null && expiryYear != null) {
                encryptedMonth = encrypter.encrypt("expiryMonth", expiryMonth, publicKey)
                encryptedYear = encrypter.encrypt("expiryYear", expiryYear, publicKey)
            } else {
                // The expiry month and year are encrypted together or not at all. Example: month
                // "03" with no year throws, while neither one set gives two nulls.
                if (expiryMonth != null || expiryYear != null) {
                    throw EncryptionException("Both expiryMonth and expiryYear need to be set for encryption.", null)
                }
                encryptedMonth = null
                encryptedYear = null
            }
            val cvc = card.cvc as String?
            val encryptedCvc = if (cvc != null) encrypter.encrypt("cvc", cvc, publicKey) else null
            return EncryptedCard(encryptedNumber, encryptedMonth, encryptedYear, encryptedCvc)
        } catch (e: IllegalStateException) {
            val message = e.message
            throw EncryptionException(message ?: "No message.", e)
        }
    }

    override fun reset() {
        (payload as TopBarAnimator).resetTopMargin()
    }

    /**
     * Returns null when neither button is selected, true when accept is selected, and false only
     * when decline alone is selected.
     */
    fun isApproveSelected(): Boolean? {
        val binding = payload as PayPalCardBinding
        if (!(binding.declineButton as TextView).isSelected && !(binding.acceptButton as TextView).isSelected) {
            return null
        }
        return (binding.acceptButton as TextView).isSelected
    }

    /**
     * Restores the approve label and the unselected green style with an empty grey circle; it does
     * not change either button's selection state.
     */
    fun resetAcceptButton() {
        val binding = payload as PayPalCardBinding
        val acceptButton = binding.acceptButton as TextView
        acceptButton.text = acceptButton.context.getText(StringRes.pp_card_approve_button)
        (binding.acceptButton as TextView).setBackgroundResource(DrawableRes.button_dark_green_5)
        val styledButton = binding.acceptButton as TextView
        styledButton.setTextColor(ContextCompat.getColor(styledButton.context, ColorRes.dark_green_200))
        (binding.acceptButton as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_circle_empty_grey, 0, 0, 0)
    }

    /**
     * Switches the accept button to the blue style with an empty white circle; its text and
     * selection state are left unchanged.
     */
    fun highlightAcceptButton() {
        val binding = payload as PayPalCardBinding
        (binding.acceptButton as TextView).setBackgroundResource(DrawableRes.button_paypal_blue)
        val acceptButton = binding.acceptButton as TextView
        acceptButton.setTextColor(ContextCompat.getColor(acceptButton.context, ColorRes.white))
        (binding.acceptButton as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_circle_empty_white, 0, 0, 0)
    }

    /**
     * An empty list is rejected. Entries whose product type (zzb) is "play_pass_subs" are ignored when comparing,
     * and all others must share one product type. Example: "subs" with "play_pass_subs" passes; "subs"
     * with "inapp" throws.
     */
    fun setProductList(list: List<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        for (product in list as List<QueryProductDetailsParams.Product>) {
            if ("play_pass_subs" != product.zzb()) {
                productTypes.add(product.zzb())
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // payload is replaced only after both checks pass, so a rejected list leaves the previous
        // payload in place.
        payload = zzco.zzk(list)
    }

    /**
     * Gives accept its unselected green style and clears its selection, then marks decline as
     * selected with the filled checkbox icon; the decline button's background is not changed.
     */
    fun selectDecline() {
        val binding = payload as PayPalCardBinding
        (binding.acceptButton as TextView).setBackgroundResource(DrawableRes.button_dark_green_5)
        val acceptButton = binding.acceptButton as TextView
        acceptButton.setTextColor(ContextCompat.getColor(acceptButton.context, ColorRes.dark_green_200))
        (binding.acceptButton as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_circle_empty_grey, 0, 0, 0)
        (binding.acceptButton as TextView).isSelected = false
        (binding.declineButton as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_pp_card_checkbox_filled, 0, 0, 0)
        (binding.declineButton as TextView).isSelected = true
    }
}

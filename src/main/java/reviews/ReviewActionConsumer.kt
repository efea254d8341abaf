/*
 * Routes many unrelated callbacks through one class. Each instance holds a fixed kind and an
 * untyped target, and every interface method casts target to the type it expects. As an Rx
 * Consumer, accept switches on kind to update a view model, start or finish an activity, or launch
 * a coroutine job. As an Rx Function it maps SearchResults through a SearchRepository, as a
 * KotlinClassFinder it looks up classes through a ClassLoader target, and as a QueueLike it
 * delegates to a LinkedList target. The constructor and kind chosen must match the later use, or a
 * cast fails with ClassCastException.
 */
package reviews

import activityutils.ActivityHelper

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import app.resources.ChatViewModel

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.name.FqName

import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentity

import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.ShippingInstructions
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.entity.help.Topic
import com.peldarex.android.core.common.entity.home.SearchResults
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.feature.wallet.tier2.AccountVerificationTypeActivity
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import com.peldarex.android.R
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity

import app.util.CommonUtils


import errors.ErrorDialogs as ErrorHandler

import contactform.ContactFormViewModel as ErrorStateViewModel

import app.error.ui.ErrorDisplayMode as ErrorType

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import app.itemdialog.MakeOfferDialogPresenter as ItemDialogPresenter

import java.util.LinkedList

import kotlinx.coroutines.launch

import app.ui.items.ItemListViewModel

import app.login.UiRunnable as SmsVerificationRunnable

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

import queue.QueueLike

import com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel as MediaViewModel

import app.filter.ChatMapper as SearchRepository

import app.ping.SettingsManager

import app.alvavel.DeliveryPriceViewModel as ShippingInstructionsViewModel

import app.livedata.events.LoadState
import app.livedata.events.StatusResult

import throttling.Throttle

import tierone.OpenArticleJob

import app.kyc.VerificationTier

import app.wallet.transfer.BankAccountStatusMapping
import app.wallet.transfer.PayoutTransferCoroutine as PayoutTransferJob

import widget.WidgetHolder

// Shared handler for several callbacks; [kind] selects the action and [target] holds its receiver.
class ReviewActionConsumer : Consumer<Any>,
    ClassFinder,
    QueueLike,
    Function<SearchResults, Any> {
    /**
     * Fixed at construction. accept branches on it, and the kind-only constructor also uses it to
     * pick the initial target.
     */
    val kind: Int
    /**
     * Its runtime type depends on kind: a ReviewViewHolder for kind 0, a RecentReviewsSection for
     * kind 1, a LinkedList for queue use, a ClassLoader for class lookups.
     */
    var target: Any? = null

    /**
     * Used by the click subscriptions in RecentReviewsSection (kind 1) and ReviewViewHolder (kind
     * 0); only kind and target are kept.
     */
    constructor(view: View, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Same fields without a view. The class finder methods need target to be a ClassLoader, and
     * apply needs it to be a SearchRepository.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 13, with the settings manager as target.
     */
    constructor(pingSettings: SettingsManager) {
        this.kind = 13
        this.target = pingSettings
    }

    /**
     * Creates its own target: a HashSet for 6, Throttle(500L) for 18, nothing for 19 (target stays
     * null), and a new LinkedList for every other kind, which add, peek, remove and size require.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.target = HashSet<Any>()
            }

            18 -> {
                this.target = Throttle(500L)
            }

            19 -> {
            }

            else -> {
                this.target = LinkedList<Any>()
            }
        }
    }

    /**
     * Turns a ClassId into a JVM binary name, loads it through the ClassLoader held in target and
     * reads its Kotlin metadata. Example: package a.b with relative name Outer.Inner gives
     * a.b.Outer$Inner. Returns null when tryLoadClass or readKotlinMetadata yields null.
     */
    override fun findKotlinClassOrContent(classId: ClassIdentity, jvmMetadataVersion: MetadataVersion): ClassFinder.Result? {
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val packageName = classId.packageFqName
        // The isRoot check avoids a leading dot, since the root package would otherwise turn
        // Outer$Inner into .Outer$Inner.
        val javaClassName = if (!packageName.isRoot()) "$packageName.$relativeName" else relativeName
        val javaClass = ReflectJavaClassFinderKt.tryLoadClass(this.target as ClassLoader, javaClassName)
        if (javaClass != null) {
            val kotlinClass = CommonUtils.readKotlinMetadata(javaClass)
            if (kotlinClass != null) {
                return ClassFinder.Result.KotlinClass(kotlinClass, null)
            }
        }
        return null
    }

    // The finder's other two lookups are the library's own, on the same class loader.
    override fun findKotlinClassOrContent(javaClass: JavaClass, jvmMetadataVersion: MetadataVersion): ClassFinder.Result? =
        ReflectKotlinClassFinder(this.target as ClassLoader).findKotlinClassOrContent(javaClass, jvmMetadataVersion)

    /**
     * A new ReflectKotlinClassFinder is built on every call rather than kept.
     */
    override fun findBuiltInsData(packageFqName: FqName) = ReflectKotlinClassFinder(this.target as ClassLoader).findBuiltInsData(packageFqName)

    /**
     * Runs the action selected by kind. arg is the emitted value and is cast per branch: a
     * Throwable for error branches; a Boolean, ShippingInstructions, Topic or List for others;
     * ignored for clicks. Kinds without their own branch reach the else branch.
     */
    override fun accept(arg: Any) {
        // -1 stands for no bank account status; only kind 17 writes or reads it.
        var index = -1
        when (this.kind) {
            // Reviewer tap from ReviewViewHolder. holder.review is read at click time, so it is
            // the review most recently bound to that holder. The job runs in viewModelScope and is
            // cancelled when the view model is cleared.
            0 -> {
                val holder = (this.target as ReviewViewHolder)
                val callback = holder.callback
                val reviewerId = holder.review.user.id
                val mediaViewModel = callback.reviewsViewModel
                mediaViewModel.viewModelScope.launch(block = OpenReviewerJob(mediaViewModel, reviewerId))
            }

            // See-all tap from RecentReviewsSection. The assignment to seeAllReviewsEvent is the
            // signal and carries null as its value.
            1 -> {
                val viewModel = (this.target as RecentReviewsSection)
                    .callback
                    .reviewsViewModel
                viewModel.seeAllReviewsEvent
                    .value = null
            }

            // Error callback: arg must be a Throwable, and CommonUtils.getErrors turns it into the
            // list published through reviewsState as an ERROR result.
            2 -> {
                val exception = arg as Throwable
                val viewModel = this.target as MediaViewModel
                val errors = CommonUtils.getErrors(exception)
                viewModel.reviewsState
                    .value =
                    StatusResult(
                        LoadState.ERROR,
                        errors = errors.toList(),
                    )
            }

            3 -> {
                val activity = this.target as MelviRioActivity
                // Runs before the item screen starts, as the screen's other launches do (MultiPurposeCallback
                // 8, 9). The item id is read from this activity's own intent.
                activity.requireMelviRioCallbacks()
                val intent = activity.intent
                val itemId = MelviRioActivity.getItemId(intent)
                // REORDER_TO_FRONT brings an existing ShpItemActivity in the task forward instead
                // of stacking a new one.
                val itemIntent = Intent(activity, ShpItemActivity::class.java)
                itemIntent.putExtra("com.peldarex.android.itemObject", itemId)
                itemIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(itemIntent)
            }

            5 -> {
                val booleanValue = arg as Boolean
                val presenter = this.target as ItemDialogPresenter
                if (booleanValue) {
                    presenter.activity
                }
            }

            7 -> {
                (this.target as DeliveryPriceEstimatorActivity).finish()
            }

            // arg must be ShippingInstructions; it is published as a SUCCESS result.
            8 -> {
                (this.target as ShippingInstructionsViewModel).liveState.value =
                    StatusResult(
                        LoadState.SUCCESS,
                        arg as ShippingInstructions,
                    )
            }

            // Launches OpenArticleJob in the view model's scope, using the article id held by the
            // activity.
            9 -> {
                val activity = this.target as KYCTier1Activity
                val viewModel = activity.viewModel
                val onOpenArticleId = activity.onOpenArticleId
                viewModel.viewModelScope.launch(block = OpenArticleJob(viewModel, onOpenArticleId))
            }

            10 -> {
            }

            // Clicks are ignored while the widget is disabled; otherwise its onClick lambda runs.
            11 -> {
                val widgetData = (this.target as WidgetHolder).widgetData
                if (!widgetData.disabled) {
                    widgetData.onClick.invoke()
                }
            }

            // Opens the tier 2 step with ID_CARD as the document type.
            14 -> {
                AccountVerificationTypeActivity.startKycTier2(
                    this.target as AccountVerificationTypeActivity,
                    AccountVerificationType.ID_CARD,
                )
            }

            // Checks the tier 2 and tier 3 images before advancing. Each missing image adds a
            // FieldValidation error that carries the id of the field to mark.
            15 -> {
                val viewModel = (this.target as KYCTier2Activity).viewModel
                val errors = ArrayList<PeldarexError>()
                val value = viewModel.tierViewState.value
                // When the state or its data is null, no check runs, errors stays empty and the
                // flow advances to TIER_3.
                if (value != null) {
                    val tierViewState = value.data
                    if (tierViewState != null) {
                        val tier2DocumentViewState = tierViewState.tier2DocumentViewState
                        if (tier2DocumentViewState != null) {
                            if (tier2DocumentViewState.frontImage == null) {
                                errors.add(
                                    PeldarexError(
                                        type = ErrorType.FieldValidation,
                                        messageResId = R.string.kyc_tier_2_error_message,
                                        invalidFieldId = "tier_2_image_front",
                                    ),
                                )
                            }
                            if (tier2DocumentViewState.backImage == null) {
                                // Example: with PASSPORT as the first type, a missing back image
                                // adds no error. With ID_CARD and only a front image, one error is
                                // added.
                                if (viewModel.kycVerificationTypes.first != AccountVerificationType.PASSPORT) {
                                    errors.add(
                                        PeldarexError(
                                            type = ErrorType.FieldValidation,
                                            messageResId = R.string.kyc_tier_2_error_message,
                                            invalidFieldId = "tier_2_image_back",
                                        ),
                                    )
                                }
                            }
                        }
                        val tier3DocumentViewState = tierViewState.tier3DocumentViewState
                        // The ?. operator makes an absent tier 3 state count as a missing front
                        // image. This is an error only when the second verification type is
                        // BANK_STATEMENT.
                        if (tier3DocumentViewState?.frontImage == null) {
                            if (viewModel.kycVerificationTypes.second == AccountVerificationType.BANK_STATEMENT) {
                                errors.add(
                                    PeldarexError(
                                        type = ErrorType.FieldValidation,
                                        messageResId = R.string.kyc_tier_3_verification_type_bank_error,
                                        invalidFieldId = "tier_3_image_front",
                                    ),
                                )
                            }
                        }
                    }
                }
                if (errors.isNotEmpty()) {
                    viewModel.statusLiveData.postValue(
                        StatusResult(
                            LoadState.ERROR,
                            errors = errors.toList(),
                        ),
                    )
                } else {
                    // The documents are uploaded as the last step's button uploads them.
                    viewModel.nextVerificationStep(VerificationTier.TIER_3)
                }
            }

            16 -> {
                val activity = this.target as EditItemActivity
                // key is null when the category state, its value or a Category tag is absent, and
                // EXTRA_CASCADER_KEY is then put as null.
                val key = (activity.editItemViewModel
                    .categoryState
                    .value
                    ?.tag as? Category)
                    ?.key
                val intent = Intent(activity, CascaderActivity::class.java)
                val intentWithExtras =
                    intent.putExtras(
                        bundleOf(
                            "EXTRA_CASCADER_KEY" to key,
                            "EXTRA_CASCADER_TYPE" to CascaderType.ListableCategories,
                            "EXTRA_LISTING_TITLE" to null,
                        ),
                    )
                // Slides the picker in from the bottom while the current screen does not move.
                val options =
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_from_bottom_with_alpha,
                        R.anim.no_move_animation,
                    )
                // Launching through categoryLauncher delivers the picked result to that launcher's
                // callback.
                activity.categoryLauncher.launch(intentWithExtras, options)
            }

            17 -> {
                val activity = this.target as TransferActivity
                // A null anywhere along kyc, bankAccount or status leaves index at -1.
                val status = activity.viewModel.kyc?.bankAccount?.status
                if (status != null) {
                    // The status ordinal is looked up in BankAccountStatusMapping.mapping, and the
                    // transfer goes ahead only when the lookup gives 1 or 2. Example: a null
                    // status keeps index at -1, so the add-bank-details dialog is shown.
                    index = BankAccountStatusMapping.mapping[status.ordinal]
                }
                if (index != 1 && index != 2) {
                    val title = R.string.please_add_bank_details
                    val message = activity.getString(R.string.please_link_a_bank_account)
                    activity.showDialog(title, message)
                } else {
                    val viewModel = activity.viewModel
                    // currentTransfer is read before the coroutine starts, so the job gets the
                    // transfer as it was at click time.
                    val transfer = viewModel.currentTransfer()
                    viewModel.viewModelScope.launch { PayoutTransferJob(viewModel, transfer)() }
                }
            }

            20 -> {
                // Topic arrived: hides the loading view and stores the topic before
                // populateSections runs.
                val topic = arg as Topic
                val helpActivity = this.target as HelpActivity
                CommonUtils.setVisibleOrGone(helpActivity.binding.loadingView, false)
                helpActivity.topic = topic
                helpActivity.populateSections()
            }

            // Same error mapping as kind 2, but published to the submit state of
            // ErrorStateViewModel.
            22 -> {
                val exception = arg as Throwable
                val viewModel = this.target as ErrorStateViewModel
                val errors = CommonUtils.getErrors(exception)
                viewModel.submitState
                    .value =
                    StatusResult(
                        LoadState.ERROR,
                        errors = errors.toList(),
                    )
            }

            23 -> {
                val exception = arg as Throwable
                val activity = this.target as ShpLoginSmsVerificationActivity
                // The two steps are wrapped separately, so a failure posting the UI runnable still
                // lets the error handler run. Either failure dismisses the progress dialog.
                try {
                    activity.runOnUiThread(SmsVerificationRunnable(activity, 2))
                } catch (e: Exception) {
                    activity.progressDialog.dismiss()
                }
                try {
                    ErrorHandler.handleException(activity, exception, ActivityHelper.errorContext(activity))
                } catch (e: Exception) {
                    activity.progressDialog.dismiss()
                }
            }

            25 -> {
                // Returns a newly constructed Address under EXTRA_ADDRESS_RESULT with RESULT_OK,
                // then closes the screen.
                val address = Address()
                val activity = this.target as AddressActivity
                val resultIntent =
                    Intent().apply {
                        this.putExtra("EXTRA_ADDRESS_RESULT", address)
                    }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

            26 -> {
                (this.target as ChatViewModel).chatState.postValue(
                    StatusResult(LoadState.SUCCESS, "Success"),
                )
            }

            else -> {
                // Fallback for every other kind: arg is cast to List without checking its element
                // types and posted as the items' SUCCESS result.
                val list = arg as List<*>
                val viewModel = this.target as ItemListViewModel
                viewModel.items.postValue(StatusResult(LoadState.SUCCESS, list))
            }
        }
    }

    /**
     * The queue methods need the LinkedList target made by the kind-only constructor. add appends
     * at the tail.
     */
    override fun add(o: Any?) {
        (this.target as LinkedList<Any?>).add(o)
    }

    /**
     * Maps each SearchResults emission through SearchRepository.toItems, with target as the
     * mapper.
     */
    override fun apply(p: SearchResults): Any = SearchRepository.toItems(this.target as SearchRepository, p)

    /**
     * Looks at the head; on an empty list it returns null.
     */
    override fun peek(): Any? = (this.target as LinkedList<*>).peek()

    /**
     * Removes the head; on an empty list LinkedList.remove throws NoSuchElementException.
     */
    override fun remove() {
        (this.target as LinkedList<*>).remove()
    }

    override fun size(): Int = (this.target as LinkedList<*>).size
}

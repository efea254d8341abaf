/*
 * Hosts the item conversation screen. onCreate inflates the layout, takes the item id and dialog
 * id from the launching intent, observes the account and starts the first load, and the
 * swipe-to-refresh gesture repeats that load through reloadDialog. The shared ItemActionViewModel
 * holds the current item and account, and applyItem stores an item there, sets the title and
 * redraws the bottom bar. The input fields keep the typed comment and chat text so restoreInputs
 * can put them back, and resetDialogViews empties them. Each child screen is started through a
 * launcher registered at construction, whose result is routed to ItemDialogResultHandler by mode
 * number.
 */
package com.peldarex.android.dialog;

import android.content.Intent;
import com.peldarex.android.help.HelpActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import app.activityresult.CounterOfferController;
import app.address.input.ActivityStoreSupplier;
import app.address.input.ItemActionViewModel;
import app.address.input.ItemDialogCallback;
import app.address.input.ItemDialogFactoryProvider;
import app.address.input.ItemDialogResultHandler;
import app.binding2.DialogBottomContainerBinding;
import app.binding2.ItemDialogBinding;
import app.core.handlers.AccountSyncManager;
import app.dialog.LayoutChangeHandler;
import app.error.ui.ItemDialogErrorView;
import app.item.phone.PhoneNumberForm;
import app.item.question.CancelDialogClickListener;
import app.itemdialog.MakeOfferDialogPresenter;
import app.resources.CancelDialogCallbacks;
import app.resources.DialogAdapter;
import app.resources10.AdEligibility;
import app.resources10.StringResources;
import app.resources10.ViewIds;
import app.resources2.LocationProvider;
import app.util.CommonUtils;
import chat.ChatInputController;
import com.peldarex.android.core.common.country.Country;
import com.peldarex.android.core.common.entity.Account;
import com.peldarex.android.core.common.entity.Address;
import com.peldarex.android.core.common.entity.AddressUsage;
import com.peldarex.android.core.common.entity.PayPalEmailTutorialState;
import com.peldarex.android.core.common.entity.item.CancelType;
import com.peldarex.android.core.common.entity.item.Dialog;
import com.peldarex.android.core.common.entity.item.DialogState;
import com.peldarex.android.core.common.entity.item.Item;
import com.peldarex.android.core.common.error.PeldarexError;
import com.peldarex.android.feature.dialog.CancelDialogFragment;
import com.peldarex.android.core.common.entity.ShubiProps;
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity;
import kotlin.jvm.internal.Reflection;
import reporting.ConfirmationCallbacks;
import reporting.ReasonCallbacks;
import reporting.TextInputCallbacks;

/**
 * The conversation about one item between its seller and a buyer: offers, counter offers, the
 * double confirmation of a deal, its cancellation, the lead phone number and reports about the
 * other user. Started with the item id and the dialog id as extras.
 */
public class ItemDialogActivity extends Hilt_ItemDialogActivity implements CancelDialogCallbacks,
        ConfirmationCallbacks, ReasonCallbacks, TextInputCallbacks, ItemDialogErrorView {

    /**
     * onCreate reads both keys; a missing item id leaves the view model's current id as it was,
     * and a missing dialog id keeps dialogId empty.
     */
    public static final String EXTRA_ITEM_ID = "extra-item-id";
    public static final String EXTRA_DIALOG_ID = "extra-dialog-id";

    /** Read by the screen's callbacks before they run; the screen keeps no index of its own. */
    public static int initialIndex;

    //region :: Injected
    public AccountSyncManager authService;
    public LocationProvider locationProvider;
    public AdEligibility adManager;
    //endregion

    private final ViewModelLazy viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ItemActionViewModel.class),
            new ActivityStoreSupplier(this, 0),
            new ItemDialogFactoryProvider(this),
            new ActivityStoreSupplier(this, 1));

    /**
     * Null until onCreate inflates it; getBinding, reloadDialog, scrollToBottom and
     * highlightCheckout all depend on onCreate having run.
     */
    private ItemDialogBinding binding;
    /**
     * The bottom container part of binding, taken once in onCreate; updateBottomBar toggles its
     * title.
     */
    public DialogBottomContainerBinding viewDialogBottomContainerBinding;
    public DialogAdapter dialogAdapter;
    public View.OnLayoutChangeListener layoutChangeListener;

    //region :: Inputs
    public CounterOfferController counterOfferHolder;
    /**
     * Each input holder stays null while its input is not on screen; updateBottomBar treats a
     * non-null makeOfferView or counterOfferHolder as an open input, and the methods below check
     * for null before touching any of them.
     */
    public MakeOfferDialogPresenter makeOfferView;
    public ChatInputController chatInputHolder;
    public PhoneNumberForm leadPhoneInputPresenter;
    public CompoundButton paypalCardHolder;
    /**
     * paypalCardShown drives the card's visibility in updateBottomBar; paypalCardPrevValue is the
     * checked state that restoreInputs puts back, where null means leave the switch as it is.
     */
    public boolean paypalCardShown;
    public Boolean paypalCardPrevValue;
    /**
     * Set by showPayPalSelected even when no card view exists; resetDialogViews leaves it as it
     * is.
     */
    public boolean payPalToggled;
    /**
     * The country last passed to showLeadPhoneInput, kept even when the phone form is not on
     * screen.
     */
    public Country selectedCountry;
    public boolean phoneNumberSkipped;
    /**
     * These start empty and return to empty in resetDialogViews; restoreInputs writes comment and
     * chatMessage back into their inputs, but not price.
     */
    public String price = "";
    public String comment = "";
    public String chatMessage = "";
    /** The last offer sent from the make-offer form, kept before the request is made. */
    public CachedMakeOffer cachedMakeOffer;
    /** Tracking properties of the lead this dialog answers; sent with the make_offer event. Empty by default. */
    public ShubiProps leadShubiProps = new ShubiProps();
    /** How far the warning against sharing an e-mail address in the chat has come. */
    public PayPalEmailTutorialState payPalEmailTutorialState = PayPalEmailTutorialState.UNDEFINED;
    /** Report flow: the reason key picked first, then the message typed. */
    public String pendingUserId;
    public String pendingDialogId;
    //endregion

    //region :: Launchers; the number is the ItemDialogResultHandler mode of each
    public final ActivityResultLauncher<Intent> helpLauncher = register(0);
    public final ActivityResultLauncher<Intent> loginLauncher = register(1);
    public final ActivityResultLauncher<Intent> shippingLauncher = register(2);
    public final ActivityResultLauncher<Intent> editLauncher = register(4);
    public final ActivityResultLauncher<Intent> cancelLauncher = register(5);
    public final ActivityResultLauncher<Intent> countrySelectionLauncher = register(7);
    public final ActivityResultLauncher<Intent> makeOfferLauncher = register(8);
    public final ActivityResultLauncher<Intent> addressLauncher = register(9);
    public final ActivityResultLauncher<Intent> buyPostageLabelLauncher = register(10);
    public final ActivityResultLauncher<Intent> shareImageLauncher = register(10);
    public final ActivityResultLauncher<Intent> selectLocationLauncher = register(11);
    //endregion

    private String dialogId = "";

    /** Opens the help center from the dialog's help link; the result comes back through helpLauncher. */
    public final void openHelpCenter() {
        helpLauncher.launch(new Intent(this, HelpActivity.class));
    }

    /**
     * Wraps registerForActivityResult with the StartActivityForResult contract and a handler bound
     * to this activity and the given mode; AndroidX requires this call before the activity reaches
     * STARTED, which the field initialisers above satisfy.
     */
    private ActivityResultLauncher<Intent> register(int mode) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ItemDialogResultHandler(this, mode));
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Gives the error view interface this activity as its host.
        return this;
    }

    public ItemActionViewModel getViewModel() {
        // Created on the first call through viewModelLazy, from the activity's store and the
        // ItemDialogFactoryProvider factory; later calls return that same instance.
        return (ItemActionViewModel) viewModelLazy.getValue();
    }

    public ItemDialogBinding getBinding() {
        return binding;
    }

    /** Null while no PayPal card is shown. */
    public Boolean getPayPalChecked() {
        // Reads the switch at call time, so the result reflects what the user toggled, not
        // paypalCardPrevValue.
        return paypalCardHolder != null ? paypalCardHolder.isChecked() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView and before any helper that reads binding.
        binding = ItemDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewDialogBottomContainerBinding = binding.bottomContainer;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The swipe gesture reruns reloadDialog, which turns the spinner on again before loading.
        binding.swipeRefresh.setOnRefreshListener(this::reloadDialog);

        // Removes itself after the first layout that moves the bottom, e.g. when the keyboard opens.
        layoutChangeListener = new LayoutChangeHandler(1, this, viewDialogBottomContainerBinding.getRoot());
        viewDialogBottomContainerBinding.getRoot().addOnLayoutChangeListener(layoutChangeListener);

        final ItemActionViewModel viewModel = getViewModel();
        final Intent intent = getIntent();
        final String itemId = intent.getStringExtra(EXTRA_ITEM_ID);
        final String extraDialogId = intent.getStringExtra(EXTRA_DIALOG_ID);
        // Only non-null extras overwrite state.
        if (itemId != null) {
            viewModel.setCurrentItemId(itemId);
        }
        if (extraDialogId != null) {
            dialogId = extraDialogId;
        }
        final ItemDialogCallback accountCallback = new ItemDialogCallback(this, 2);
        // Observation is tied to this activity's lifecycle, so account values reach the mode 2
        // callback only while the activity is at least started.
        viewModel.getAccountLiveData().observe(this, accountCallback::invoke);
        viewModel.refreshAccount();
        reloadDialog();
    }

    public void reloadDialog() {
        // The spinner shows first; loadItem then takes the current item id from the view model and
        // the dialog id from the intent, which is empty if none was given.
        binding.swipeRefresh.setRefreshing(true);
        getViewModel().loadItem(getViewModel().getCurrentItemId(), dialogId);
    }

    public void applyItem(Item item) {
        getViewModel().setCurrentItem(item);
        // The screen title follows the item's title each time an item is applied.
        setTitle(item.getTitle());
        updateBottomBar();
    }

    public void showErrors(List<PeldarexError> errors) {
        // Nothing is shown for a null or empty list, or once the activity is finishing, when a
        // dialog would have no window to attach to.
        if (errors == null || errors.isEmpty() || isFinishing()) {
            return;
        }
        // One dialog for the first error; the others are of the same request.
        final PeldarexError error = errors.get(0);
        new MaterialAlertDialogBuilder(this)
                .setTitle(error.title)
                .setMessage(error.getDisplayMessage(this))
                .setPositiveButton(StringResources.OK, null)
                .show();
    }

    /** Confirms the deal once the user agrees; addressTag names the address, e.g. "delivery_address". */
    public void showConfirmDealDialog(Address address, String addressTag) {
        // The message depends on the side: seller wording when the own user sells the item, buyer
        // wording otherwise, under the same title. On Confirm the listener receives this activity
        // with the address and its tag; Cancel only dismisses.
        final boolean seller = getViewModel().getItem().isOwnUserSeller();
        new MaterialAlertDialogBuilder(this)
                .setTitle(StringResources.popup_confirm_deal_buyer_title)
                .setMessage(seller ? StringResources.popup_confirm_offer_seller_message : StringResources.popup_confirm_offer_buyer_message)
                .setPositiveButton(StringResources.Confirm, new CancelDialogClickListener(this, address, addressTag))
                .setNegativeButton(StringResources.Cancel, null)
                .show();
    }

    public void onZalreTraClicked() {
        getViewModel().zalreTra(null, null);
    }

    public void showCancelDialog(boolean fromDoubleConfirmation) {
        final Bundle args = new Bundle();
        // The flag travels in the fragment arguments under fromDoubleConfirmation, and the tag
        // cancelDialog lets the fragment manager find the shown dialog again.
        args.putBoolean("fromDoubleConfirmation", fromDoubleConfirmation);
        final CancelDialogFragment fragment = new CancelDialogFragment();
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "cancelDialog");
    }

    /** Opens the cancellation message screen; its answer comes back to ItemDialogResultHandler mode 5. */
    public void launchCancelItem(boolean fromDoubleConfirmation) {
        // getItem returns the conversation's Dialog; its item id and its own id go out as separate
        // extras, and the cancel type here is always CANCEL_DEAL.
        final Dialog item = getViewModel().getItem();
        final Intent intent = new Intent(this, CancelItemMsgActivity.class);
        intent.putExtra("cancellation_item_id", item.getItemId());
        intent.putExtra("dialog_id", item.getId());
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("cancel_type", (android.os.Parcelable) CancelType.CANCEL_DEAL);
        intent.putExtra("invocation_type", "Dialog");
        intent.putExtra("fromDoubleConfirmation", fromDoubleConfirmation);
        intent.putExtra("cancellation_is_user_seller", item.isOwnUserSeller());
        intent.putExtra("other_user_name", item.getOtherUserName());
        cancelLauncher.launch(intent);
    }

    public boolean isLeadDialog() {
        final DialogState state = getViewModel().getItem().getState();
        // A null state, or an isLead that is null or false, counts as not a lead; only
        // Boolean.TRUE makes this true.
        return state != null && Boolean.TRUE.equals(state.isLead());
    }

    public void showLeadPhoneInput(Country country) {
        selectedCountry = country;
        if (leadPhoneInputPresenter != null) {
            // The number last stored under leads_phone_number in the default preferences prefills
            // the form; it is null when none was stored.
            final String savedNumber = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("leads_phone_number", null);
            leadPhoneInputPresenter.fillCountry(country, isLeadDialog(), savedNumber);
        }
    }

    public void skipPhoneNumber() {
        if (leadPhoneInputPresenter != null) {
            // Hides the root of the phone form's primary binding; the cast requires that binding
            // to be a LayoutBinding.
            CommonUtils.setVisibleOrGone(((app.binding.LayoutBinding) leadPhoneInputPresenter.getPrimary()).getRoot(), false);
        }
        updateBottomBar();
    }

    public Address getAddressForUsage(AddressUsage usage) {
        // Null until the account LiveData holds a value.
        final Account account = getViewModel().getAccountLiveData().getValue();
        if (account == null) {
            return null;
        }
        // COLLECTION maps to the billing address; every other usage gets the shipping address.
        return usage == AddressUsage.COLLECTION ? account.getBillingAddress() : account.getShippingAddress();
    }

    public void showPayPalSelected() {
        if (paypalCardHolder != null) {
            // The flag below is set even without a card view, so it records the choice
            // independently of the view.
            paypalCardHolder.setChecked(true);
        }
        payPalToggled = true;
    }

    public void hidePayPalCard() {
        if (paypalCardHolder != null) {
            paypalCardHolder.setVisibility(View.GONE);
        }
        // With the flag false, later updateBottomBar calls keep the card hidden.
        paypalCardShown = false;
    }

    /** The title of the bottom container shows only while no input is open. */
    public void updateBottomBar() {
        // Example: with no PayPal card shown and neither offer input open, inputOpen is false and
        // the title is visible; once makeOfferView is set, the title is hidden.
        final boolean inputOpen = paypalCardShown || makeOfferView != null || counterOfferHolder != null;
        CommonUtils.setVisibleOrGone(viewDialogBottomContainerBinding.titleText, !inputOpen);
        if (paypalCardHolder != null) {
            // The card's visibility always follows paypalCardShown.
            CommonUtils.setVisibleOrGone(paypalCardHolder, paypalCardShown);
        }
    }

    /** Puts the kept offer and chat text back into their inputs. */
    public void restoreInputs() {
        if (makeOfferView != null) {
            makeOfferView.getCommentField().setText(comment);
        }
        if (chatInputHolder != null) {
            chatInputHolder.getEditText().setText(chatMessage);
        }
        // A null previous value leaves the switch as the user set it.
        if (paypalCardHolder != null && paypalCardPrevValue != null) {
            paypalCardHolder.setChecked(paypalCardPrevValue);
        }
    }

    public void resetDialogViews() {
        // Order matters: the fields are emptied first, so the following restoreInputs clears the
        // comment and chat inputs instead of refilling them.
        price = "";
        comment = "";
        chatMessage = "";
        paypalCardShown = false;
        paypalCardPrevValue = null;
        restoreInputs();
        updateBottomBar();
    }

    public void showEmailWarning() {
        final View warning = findViewById(ViewIds.emailWarningTutorial);
        // Cancelling first stops a running fade-out; its end action runs only when the fade
        // completes, so it cannot hide the warning after it was shown again.
        warning.animate().cancel();
        warning.setAlpha(1f);
        warning.setVisibility(View.VISIBLE);
    }

    public void fadeOutEmailWarning() {
        final View warning = findViewById(ViewIds.emailWarningTutorial);
        // Only a visible warning fades, and the view goes GONE when the fade ends.
        if (warning.getVisibility() == View.VISIBLE) {
            warning.animate().alpha(0f).withEndAction(() -> warning.setVisibility(View.GONE));
        }
    }

    public void scrollToBottom() {
        final RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        // A missing or empty adapter leaves the list where it is; otherwise the list jumps to the
        // last position, so 12 items scroll to index 11.
        if (adapter != null && adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Scrolls the list by the height the window lost, so the checkout stays in view. */
    public void highlightCheckout(int shrink) {
        // A positive value scrolls the content up, a negative one down, and zero does nothing.
        binding.recyclerView.smoothScrollBy(0, shrink);
    }
}

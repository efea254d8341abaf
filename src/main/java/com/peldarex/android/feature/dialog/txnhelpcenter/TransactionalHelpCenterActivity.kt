/*
 * Shows a help screen for one transaction and connects it to TransactionalHelpCenterViewModel.
 * onCreate sets up the view, edge-to-edge layout and toolbar, then reads the help center data from
 * a lazy. When the item, chat, own and other user ids are all non-blank, it stores the data in the
 * view model, publishes the item media, title and price, starts a load in viewModelScope and
 * publishes the contextual menu items. Otherwise it raises invalidDataEvent. It then observes ten
 * view model streams, each handled by a TxnHelpCenterCallback with its own index.
 */
package com.peldarex.android.feature.dialog.txnhelpcenter

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import app.adapter.CallbackAdapter
import app.resources3.ActionClickListener
import app.resources5.MediaUrlProvider
import args.ArgsHolder as FragmentCompanion
import app.compat.ViewUtils2
import kotlinx.coroutines.launch
import app.error.ui.HandlerRegistry
import app.helpcenter.FunctionObserver
import app.helpcenter.HelpCenterLoadContinuation
import app.helpcenter.TransactionalHelpCenterViewModel
import app.helpcenter.TxnHelpCenterAction
import app.helpcenter.TxnHelpCenterCallback
import app.helpcenter.TxnHelpCenterResultListener
import app.helpers.createUnsafeLazy
import app.ui.binding3.TransactionalHelpCenterBinding
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.TransactionalHelpCenterInfoPartData
import com.peldarex.android.core.common.entity.item.ContextualMenuItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.activity.enableEdgeToEdge
import app.text.StringUtils

@AndroidEntryPoint
class TransactionalHelpCenterActivity : Hilt_TransactionalHelpCenterActivity() {
  companion object {
    const val ITEM_RESULT_CODE = 0
  }

  @Inject
  lateinit var mediaUrlProvider: MediaUrlProvider

  @Inject
  lateinit var helpCenterCallbacks: HandlerRegistry

  @Inject
  lateinit var transactionalHelpCenterCallbacks: FragmentCompanion

  /**
   * The binding is created on first use through getBinding.
   */
  private val bindingLazy = createUnsafeLazy(TxnHelpCenterAction(this, 1))

  private val viewModel: TransactionalHelpCenterViewModel by viewModels()

  /**
   * Both launchers are registered as properties so that registration happens before the activity
   * starts. They are internal so other code in the module can launch activities through them.
   */
  internal val firstLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TxnHelpCenterResultListener(this, 0))

  internal val secondLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TxnHelpCenterResultListener(this, 1))

  val callbackAdapter = CallbackAdapter(this, 17)

  /**
   * Its value is cast to a nullable TransactionalHelpCenterData in onCreate, so missing data
   * becomes null and takes the invalid-data branch.
   */
  internal val helpCenterDataLazy = createUnsafeLazy(TxnHelpCenterAction(this, 2))

  fun getBinding(): TransactionalHelpCenterBinding {
    return bindingLazy.value as TransactionalHelpCenterBinding
  }

  // Fails like any access to the injected callbacks before injection
  fun checkCallbacks() {
    if (!this::transactionalHelpCenterCallbacks.isInitialized) {
      throw UninitializedPropertyAccessException("lateinit property transactionalHelpCenterCallbacks has not been initialized")
    }
  }

  fun getHelpCenterViewModel(): TransactionalHelpCenterViewModel {
    return viewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The content view must be set before the toolbar is handed to setSupportActionBar.
    setContentView(getBinding().root)
    enableEdgeToEdge()
    setSupportActionBar(getBinding().toolbar)
    val toolbar: Toolbar = getBinding().toolbar
    supportActionBar
    // The toolbar's navigation icon is routed through an ActionClickListener instead of the
    // default up behaviour.
    toolbar.setNavigationOnClickListener(ActionClickListener(TxnHelpCenterAction(this, 0), 8))
    val helpCenterViewModel: TransactionalHelpCenterViewModel = getHelpCenterViewModel()
    val transactionalHelpCenterData = helpCenterDataLazy.value as TransactionalHelpCenterData?
    val hasAllIds = if (transactionalHelpCenterData != null) {
      !StringUtils.isBlank(transactionalHelpCenterData.itemId) &&
        !StringUtils.isBlank(transactionalHelpCenterData.chatId) &&
        !StringUtils.isBlank(transactionalHelpCenterData.myId) &&
        !StringUtils.isBlank(transactionalHelpCenterData.otherUserId)
    } else {
      null
    }
    if (ViewUtils2.isTrue(hasAllIds)) {
      // The data is stored before the load and the menu read below, since both take it from the
      // view model.
      helpCenterViewModel.helpCenterData = transactionalHelpCenterData
      if (transactionalHelpCenterData != null) {
        // Only the item media, title and formatted price go into the info part.
        val infoPartData = TransactionalHelpCenterInfoPartData(
          transactionalHelpCenterData.itemMedia,
          transactionalHelpCenterData.itemTitle,
          transactionalHelpCenterData.formattedItemPrice
        )
        helpCenterViewModel.infoPartEvent.setValue(infoPartData)
      }
      val vmScope = helpCenterViewModel.viewModelScope
      // The load runs in viewModelScope, so it is tied to the view model's lifetime rather than to
      // this activity instance.
      vmScope.launch { HelpCenterLoadContinuation(helpCenterViewModel)() }
      val helpCenterData = helpCenterViewModel.helpCenterData
      if (helpCenterData != null) {
        // The menu items come from whatever helpCenterData holds at this point.
        val items: List<ContextualMenuItem> = helpCenterData.contextualMenu.items
        helpCenterViewModel.contextualMenuEvent.setValue(items)
      }
    } else {
      // The event carries no payload; only its firing matters.
      helpCenterViewModel.invalidDataEvent.setValue(null)
    }
    // The observers are registered after the values above were set. LiveData delivers the latest
    // value once an observer becomes active, so the info part and menu still reach the screen.
    getHelpCenterViewModel().infoPartEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 6), 0))
    getHelpCenterViewModel().contentState.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 7), 0))
    getHelpCenterViewModel().contextualMenuEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 8), 0))
    getHelpCenterViewModel().invalidDataEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 9), 0))
    getHelpCenterViewModel().errorEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 0), 0))
    getHelpCenterViewModel().messageEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 1), 0))
    getHelpCenterViewModel().navigationEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 2), 0))
    getHelpCenterViewModel().externalLinkEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 3), 0))
    getHelpCenterViewModel().contactSupportEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 4), 0))
    getHelpCenterViewModel().closeEvent.observe(this, FunctionObserver(TxnHelpCenterCallback(this, 5), 0))
  }
}

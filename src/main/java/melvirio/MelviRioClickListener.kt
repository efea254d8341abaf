/*
 * Handles a dialog button click, with the kind choosing the action. Kind 0 opens an app by package
 * name, and kind 1 sends a deal action. Kind 2 updates the deal with the loaded summary's myId,
 * and any other kind sends a deal update. Each request is run with the IoSchedulerProvider
 * scheduler, reports to MelviRioSuccessConsumer and MelviRioErrorConsumer under one code, and is
 * handed to the view model's compositeDisposable. Every branch dismisses the dialog.
 */
package melvirio

import android.content.DialogInterface
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2
import app.dispatch.ResponseMapper3

class MelviRioClickListener constructor(val activity: MelviRioActivity, val kind: Int) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		when(kind) {
			0 -> {
				// Starts the intent built from the package manager and appPackageName, then
				// dismisses.
				val packageManager = activity.packageManager
				activity.startActivity(ViewUtils2.createOpenAppIntent(packageManager, activity.appPackageName))
				dialog.dismiss()
			}
			1 -> {
				val viewModel = activity.viewModel
				val itemId = viewModel.itemId
				val dialogId = viewModel.dialogId
				val repository = viewModel.dealActionRepository
				// Sends the deal action for the current item and dialog ids, passes the response
				// through ResponseMapper3, and reports code 5 on both success and failure.
				val disposable = repository.api.sendDealAction(itemId, dialogId)
					.b(ResponseMapper3(repository, 8))
					.d((viewModel.schedulers as IoSchedulerProvider).scheduler())
					.subscribe(MelviRioSuccessConsumer(viewModel, 5), MelviRioErrorConsumer(viewModel, 5))
				viewModel.compositeDisposable.b(disposable)
				dialog.dismiss()
			}
			2 -> {
				val viewModel = activity.viewModel
				val value = viewModel.melviRioState.value
				// If no state or no summary data is loaded, nothing is sent, but the dialog is
				// still dismissed below.
				if (value != null) {
					val summary = value.data as MelviRio?
					if (summary != null) {
						val itemId = viewModel.itemId
						val dialogId = viewModel.dialogId
						val myId = summary.myId
						val disposable = viewModel.summaryRepository.updateDeal(itemId, dialogId, myId)
							.d((viewModel.schedulers as IoSchedulerProvider).scheduler())
							.subscribe(MelviRioSuccessConsumer(viewModel, 0), MelviRioErrorConsumer(viewModel, 0))
						viewModel.compositeDisposable.b(disposable)
					}
				}
				dialog.dismiss()
			}
			else -> {
				val viewModel = activity.viewModel
				val itemId = viewModel.itemId
				val dialogId = viewModel.dialogId
				val repository = viewModel.dealUpdateRepository
				// Sends the deal update for the current item and dialog ids and reports code 4.
				val disposable = repository.api.sendDealUpdate(itemId, dialogId)
					.b(ResponseMapper3(repository, 1))
					.d((viewModel.schedulers as IoSchedulerProvider).scheduler())
					.subscribe(MelviRioSuccessConsumer(viewModel, 4), MelviRioErrorConsumer(viewModel, 4))
				viewModel.compositeDisposable.b(disposable)
				dialog.dismiss()
			}
		}
	}
}

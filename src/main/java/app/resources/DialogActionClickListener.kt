/*
 * Handles a dialog button click in one of five ways, chosen by the action code given at
 * construction. Codes 0 and 3 send a request for the view model's current item and chat. Each
 * request runs on the IO scheduler and passes its result and error to consumers tagged with a
 * code. Its subscription goes into the view model's disposables so it is released with the view
 * model. Code 1 picks a share mode from the clicked index, code 2 opens an app, and any other code
 * reloads the chat, but only when a chat is already loaded.
 */
package app.resources

import android.content.DialogInterface
import android.content.pm.PackageManager
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.feature.dialog.DialogActivity
import app.compat.ViewUtils2
import io.reactivex.rxjava3.disposables.Disposable
import app.callbacks.CallbackDispatcher2

/**
 * Click listener whose behaviour is fixed by action and activity at construction; the same
 * instance can be reused for repeated clicks with the same effect.
 */
public class DialogActionClickListener : DialogInterface.OnClickListener {
    /**
     * Codes 0 to 3 select the matching branch; every other value, negative included, runs the
     * chat-reload branch.
     */
    public val action : Int
    public val activity : DialogActivity
    
    public constructor(activity : DialogActivity, action : Int) {
        this.action = action
        this.activity = activity
    }

    override fun onClick(dialog : DialogInterface, which : Int) {
        when (action) {
            0 -> {
                val viewModel : ChatViewModel = activity.chatViewModel
                val repository = viewModel.activityRepository
                // The subscription is kept in viewModel.disposables so the request is disposed
                // along with the view model rather than outliving it.
                val disposable : Disposable = repository.peldarexService.markDisputeResolved(viewModel.itemId, viewModel.chatId)
                    .map(CallbackDispatcher2(repository, 25))
                    .subscribeOn(viewModel.schedulerProvider.ioScheduler)
                    .subscribe(
                        ChatConsumer(viewModel, 4),
                        ErrorConsumer(viewModel, 4)
                    )
                viewModel.disposables.add(disposable)
                // The dialog closes right away and does not wait for the request, so its outcome
                // arrives only through the consumers.
                dialog.dismiss()
            }
            1 -> {
                // which is the index of the clicked entry: 0 shares with true, 1 with false, and
                // any other index does nothing; this branch never dismisses the dialog itself.
                if (which == 0) {
                    activity.shareImage(true)
                } else if (which == 1) {
                    activity.shareImage(false)
                }
            }
            2 -> {
                val pm : PackageManager = activity.packageManager
                activity.startActivity(ViewUtils2.createOpenAppIntent(pm, activity.appPackageName))
                dialog.dismiss()
            }
            3 -> {
                val viewModel : ChatViewModel = activity.chatViewModel
                val repository = viewModel.bannerRepository
                val disposable : Disposable = repository.peldarexService.markItemAsExpected(viewModel.itemId, viewModel.chatId)
                    .map(CallbackDispatcher2(repository, 25))
                    .subscribeOn(viewModel.schedulerProvider.ioScheduler)
                    .subscribe(ChatConsumer(viewModel, 6), ErrorConsumer(viewModel, 6))
                viewModel.disposables.add(disposable)
                dialog.dismiss()
            }
            else -> {
                val viewModel : ChatViewModel = activity.chatViewModel
                // With no chat in chatLiveData no request is sent, because chat.myId is needed,
                // but the dialog is still dismissed below.
                val chat : Chat? = viewModel.chatLiveData.value as Chat?
                if (chat != null) {
                    val disposable : Disposable = viewModel.userRepository.getChatForUser(
                        viewModel.itemId,
                        viewModel.chatId,
                        chat.myId
                    ).subscribeOn(viewModel.schedulerProvider.ioScheduler)
                        .subscribe(
                            ChatConsumer(viewModel, 1),
                            ErrorConsumer(viewModel, 1)
                        )
                    viewModel.disposables.add(disposable)
                }
                dialog.dismiss()
            }
        }
    }
}

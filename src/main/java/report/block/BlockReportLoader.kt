/*
 * Sends either a suspicious-user report or a chat-user block request for the screen's ViewModel,
 * chosen by actionType: 0 reports and any other value blocks. Both paths read ids from the
 * ViewModel's bundle and the reason text for selectedReasonIndex. They run the request on the I/O
 * scheduler and route success to ChatBlockedConsumer and failure to ErrorConsumer, each with a
 * matching type code. The subscription is added to the ViewModel's disposables so that onCleared
 * disposes it.
 */
package report.block

import app.compat.IoSchedulerProvider

class BlockReportLoader(
    private val viewModel: BlockReportViewModel,
    private val actionType: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            0 -> {
                // A null bundle turns every id into an empty string instead of failing, and the
                // request is still sent.
                val itemId = viewModel.bundle?.itemId ?: ""
                val chatId = viewModel.bundle?.chatId ?: ""
                val otherUserId = viewModel.bundle?.otherUserId ?: ""
                // The first read initializes the shared lazy map; an index with no entry in it
                // gives an empty reason.
                val reasonText = (BlockReportViewModel.reasonTextMap.value as Map<*, *>)[viewModel.selectedReasonIndex] as String? ?: ""
                val reportObservable = viewModel.reportRepository.reportSuspiciousUser(
                    itemId, chatId, otherUserId, reasonText, "", ""
                )
                val ioScheduler = (viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler()
                val reportSingle = reportObservable.subscribeOn(ioScheduler)
                // Type 1 makes the success consumer show the "Reported" dialog, while the block
                // branch passes 0 for the "Blocked" one.
                val reportConsumer = ChatBlockedConsumer(viewModel, 1)
                val errorConsumer = ErrorConsumer(viewModel, 1)
                val reportDisposable = reportSingle.subscribe(reportConsumer, errorConsumer)
                // Tracking the subscription lets onCleared cancel an in-flight request so it
                // cannot post to a closed screen.
                viewModel.disposables.add(reportDisposable)
            }
            else -> {
                val itemId = viewModel.bundle?.itemId ?: ""
                val chatId = viewModel.bundle?.chatId ?: ""
                val otherUserId = viewModel.bundle?.otherUserId ?: ""
                val reasonText = (BlockReportViewModel.reasonTextMap.value as Map<*, *>)[viewModel.selectedReasonIndex] as String? ?: ""
                val blockRepository = viewModel.blockRepository
                val blockObservable = blockRepository.peldarexService.blockChatUser(itemId, chatId, otherUserId, reasonText)
                    .map { blockRepository.mapChat(it) }
                val ioScheduler = (viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler()
                val blockSingle = blockObservable.subscribeOn(ioScheduler)
                val blockConsumer = ChatBlockedConsumer(viewModel, 0)
                val errorConsumer = ErrorConsumer(viewModel, 0)
                val blockDisposable = blockSingle.subscribe(blockConsumer, errorConsumer)
                viewModel.disposables.add(blockDisposable)
            }
        }
    }
}

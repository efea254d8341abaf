/*
 * Handles a tap on one of two rating buttons by marking a view selected, sending an up or down
 * rating for the fragment's topic on the I/O scheduler, and delivering the reply on the main
 * thread. A success goes to RatingStateConsumer and a failure to RatingErrorConsumer, both built
 * with the same kind, and the subscription is added to the fragment's disposables.
 */
package app.help.rating

import android.view.View
import app.dispatch.ResponseMapper
import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.help.thumbsupdown.ThumbsUpDownFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

/**
 * kind 0 stands for the up rating and marks secondView; any other value stands for down and marks
 * firstView.
 */
class RateClickConsumer(val view: View,
                        val binding: MultiLayoutBinding,
                        val fragment: ThumbsUpDownFragment,
                        val kind: Int
) : Consumer<Unit> {

    override fun accept(it: Unit) {
        when (kind) {
            0 -> {
                // Nothing is sent while secondView is already selected, so repeated taps do not
                // repeat the request until RatingErrorConsumer clears it after a failure.
                if (!binding.secondView.isSelected) {
                    fragment.apply {
                        binding!!.secondView.isSelected = !binding!!.secondView.isSelected

                        helpTopicRateService.api.helpRate(mTopicId, "up")
                            .compose(ResponseMapper.checkSuccessNotify)
                            .subscribeOn(schedulerProvider.ioScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RatingStateConsumer(this@RateClickConsumer.binding, fragment, 0), RatingErrorConsumer(this@RateClickConsumer.binding, fragment, 0))
                            .also { disposables.add(it) }

                    }
                }
            }
            else -> {
                if (!binding.firstView.isSelected) {
                    fragment.apply {
                        binding!!.firstView.isSelected = !binding!!.firstView.isSelected

                        helpTopicRateService.api.helpRate(mTopicId, "down")
                            .compose(ResponseMapper.checkSuccessVoid)
                            .subscribeOn(schedulerProvider.ioScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RatingStateConsumer(this@RateClickConsumer.binding, fragment, 1), RatingErrorConsumer(this@RateClickConsumer.binding, fragment, 1))
                            .also { disposables.add(it) }
                    }
                }
            }
        }
    }
}

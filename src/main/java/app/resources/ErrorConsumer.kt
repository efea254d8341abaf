/*
 * Posts the errors that CommonUtils.getErrors derives from a failed request to errorLiveData.
 * Every kind takes the same path, and a non-Throwable argument throws.
 */
package app.resources

import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(val owner: ChatViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7 -> owner.errorLiveData.postValue(CommonUtils.getErrors(arg as Throwable))
            else -> owner.errorLiveData.postValue(CommonUtils.getErrors(arg as Throwable))
        }
    }
}

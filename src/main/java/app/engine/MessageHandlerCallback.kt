package app.engine

import android.os.Handler
import android.os.Message
import com.bumptech.glide.load.engine.Resource

/**
 * Main-thread side of ResponseHandler's recycleOrPost: message 1 carries a resource whose recycle
 * was posted instead of run in place. [kind] 0 is the only kind.
 */
class MessageHandlerCallback(val kind: Int) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Resource<*>).recycle()
            return true
        }
        return false
    }
}

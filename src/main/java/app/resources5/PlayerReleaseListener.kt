/*
 * Frees a MediaPlayer's resources as soon as its playback completes.
 */
package app.resources5

import android.media.MediaPlayer

class PlayerReleaseListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(obj: MediaPlayer) {
        obj.release()
    }
}

package player

import android.media.MediaPlayer

/**
 * What an audio player reports: prepared, progress (a percentage of the duration), completed and
 * stopped.
 */
interface PlayerListener {
    fun onPrepared(mp: MediaPlayer?)

    fun onProgressUpdate(progress: Int)

    fun onComplete()

    fun onStopped()
}

/*
 * Wraps one lazily created MediaPlayer. load resets it and prepares the url asynchronously, and
 * the prepared callback starts playback and reports it. The prepared flag gates pause, resume,
 * seek and the time queries. Before preparation ends, or after an error, reset or release, they do
 * nothing or return 0.
 */
package player

import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * PlayerHelper on Android's MediaPlayer: a loaded url is prepared in the background and starts
 * playing once prepared.
 */
class MediaPlayerHelper : PlayerHelper {
    private var mediaPlayer: MediaPlayer? = null
    private var listener: PlayerListener? = null
    private var prepared = false

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    private fun player(): MediaPlayer = mediaPlayer ?: MediaPlayer().also { mp ->
        mp.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        mp.setOnPreparedListener {
            prepared = true
            it.start()
            listener?.onPrepared(it)
        }
        mp.setOnCompletionListener { listener?.onComplete() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener, and the player is reported as stopped.
        mp.setOnErrorListener { _, _, _ ->
            prepared = false
            listener?.onStopped()
            true
        }
        mediaPlayer = mp
    }

    override fun load(url: String) {
        val mp = player()
        prepared = false
        mp.reset()
        mp.setDataSource(url)
        mp.prepareAsync()
    }

    override fun pause() {
        if (prepared && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    override fun resume() {
        if (prepared) {
            mediaPlayer?.start()
        }
    }

    override fun seekTo(position: Int) {
        if (prepared) {
            mediaPlayer?.seekTo(position)
        }
    }

    override fun isReady(): Boolean = prepared

    override fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    override fun getDuration(): Int = if (prepared) mediaPlayer?.duration ?: 0 else 0

    override fun getProgress(): Int {
        val duration = getDuration()
        if (duration <= 0) return 0
        // Milliseconds are widened to Long before multiplying: 30000 ms of 120000 gives 3000000 /
        // 120000 = 25 percent.
        return ((mediaPlayer?.currentPosition ?: 0) * 100L / duration).toInt()
    }

    override fun reset() {
        prepared = false
        mediaPlayer?.reset()
    }

    override fun release() {
        prepared = false
        mediaPlayer?.release()
        // Clearing the reference makes the next load build a fresh player through player().
        mediaPlayer = null
        listener?.onStopped()
    }
}

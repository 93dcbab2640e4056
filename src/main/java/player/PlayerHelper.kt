package player

/**
 * An audio player: loads a url and plays it once prepared; times are milliseconds, getProgress a
 * percentage of the duration.
 */
interface PlayerHelper {
    fun setListener(listener: PlayerListener?)

    fun load(url: String)

    fun pause()

    fun resume()

    fun seekTo(position: Int)

    fun isReady(): Boolean

    fun isPlaying(): Boolean

    fun getDuration(): Int

    fun getProgress(): Int

    fun reset()

    fun release()
}

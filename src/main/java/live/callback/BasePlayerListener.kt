package live.callback

import com.melsanor.melsanor_live_sdk.listener.PlayerListener
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Empty defaults, so subclasses override only the player events they handle.
 */
abstract class BasePlayerListener : PlayerListener {

    override fun onPrepared(player: IMediaPlayer) {
    }

    override fun onVideoRenderingStart() {
    }

    override fun onCompletion(player: IMediaPlayer) {
    }
}

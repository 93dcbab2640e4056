/*
 * Gives both promote callbacks empty bodies, so a subclass overrides only the live or playback
 * notification it handles.
 */
package live.callback

import com.melsanor.melsanor_live_sdk.listener.PromotesListener
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Promote

abstract class BasePromotesListener : PromotesListener {

    override fun onLivePromotesNotify(promote: Promote?) {

    }

    override fun onPlaybackPromotesNotify(promotes: Array<out Promote>?) {

    }
}

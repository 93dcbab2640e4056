/*
 * Gives each live-room callback of OnLiveListener an empty body, so a subclass overrides only the
 * room events it needs. Nothing is stored or forwarded.
 */
package live.callback

import com.melsanor.melsanor_live_sdk.listener.OnLiveListener
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify

abstract class BaseLiveListener : OnLiveListener {

    override fun onBeginLive(beginLive: BeginLive) {

    }

    override fun onContinueLive(continueLive: ContinueLive) {

    }

    override fun onEndLive(endLive: EndLive) {

    }

    /**
     * State changes for the IM socket and the video socket arrive through separate callbacks, and
     * both are ignored unless a subclass overrides them.
     */
    override fun onImWebSocketStateChanged(state: WebSocketClient.State) {

    }

    override fun onPauseLive(pauseLive: PauseLive) {

    }

    override fun onReceiveSuiTangKaoNotify(suiTangKaoNotify: SuiTangKaoNotify) {
    }

    /**
     * The new count is dropped unless a subclass overrides this.
     */
    override fun onUserCountChange(count: Int) {
    }

    override fun onVideoWebSocketStateChanged(state: WebSocketClient.State) {

    }
}

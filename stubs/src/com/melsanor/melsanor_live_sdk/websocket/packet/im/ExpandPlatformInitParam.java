// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.websocket.packet.im;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;

/** A room's opening parameters with how long the user has already watched (ms). */
public class ExpandPlatformInitParam extends PlatformInitParam {
    private final long watchVideoDuration;

    public ExpandPlatformInitParam(PlatformInitParam param, long watchVideoDuration) {
        super(param.getToken(), param.getPlatformId(), param.getLiveId(), param.getUserName(), param.getUserAvatar(),
                param.getUserRole(), param.getExtra(), param.getRoomType());
        this.watchVideoDuration = watchVideoDuration;
    }

    public long getWatchVideoDuration() {
        return watchVideoDuration;
    }
}

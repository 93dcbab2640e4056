// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/** What a room or a recording is opened or downloaded with: the sign-in token, platform and live id, the user and the room kind. */
public class PlatformInitParam {
    private String token = "";
    private int platformId = -1;
    private final long liveId;
    private String userName = "";
    private String userAvatar = "";
    private int userRole = -1;
    private String extra = "";
    private int roomType = -1;

    public PlatformInitParam(long liveId) {
        this.liveId = liveId;
    }

    public PlatformInitParam(String token, int platformId, long liveId, String userName, String userAvatar, int userRole, String extra, int roomType) {
        this.token = token;
        this.platformId = platformId;
        this.liveId = liveId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userRole = userRole;
        this.extra = extra;
        this.roomType = roomType;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getToken() {
        return token;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getExtra() {
        return extra;
    }

    public int getRoomType() {
        return roomType;
    }
}

// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.websocket.packet.roomclient;

/** An error of the room or the recording: its text, code and kind. */
public class Error {
    private String sError;
    private int iCode;
    private int iType;

    public Error() {
    }

    public Error(String sError, int iCode, int iType) {
        this.sError = sError;
        this.iCode = iCode;
        this.iType = iType;
    }

    public String getsError() { return sError; }
    public void setsError(String sError) { this.sError = sError; }
    public int getiCode() { return iCode; }
    public void setiCode(int iCode) { this.iCode = iCode; }
    public int getiType() { return iType; }
    public void setiType(int iType) { this.iType = iType; }
}

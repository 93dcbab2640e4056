// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk.websocket;

/** The room's and the chat's socket; only its states are seen here. */
public class WebSocketClient {
    public enum State {
        CONNECTING,
        CONNECTED,
        CLOSED
    }
}

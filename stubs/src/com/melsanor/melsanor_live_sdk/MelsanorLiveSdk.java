// Stand-in for the live SDK's player and room core (not in the tree, not served; its servers and native player can't run here).
package com.melsanor.melsanor_live_sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.listener.PromotesListener;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ExpandPlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error;

import java.util.ArrayList;
import java.util.List;

/**
 * The live SDK's entry: opens a live room or a recording into the given views and plays it. Here
 * no room server or player can be reached, so opening a room ends with the SDK's "room could not
 * be opened" error (code 1200) on the error listener; the player never becomes ready. What the room
 * is sent (chat, gifts, controls) is kept, as the room's send packets, in the order sent.
 */
public class MelsanorLiveSdk {
    private static final MelsanorLiveSdk INSTANCE = new MelsanorLiveSdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerListener playerListener;
    private OnLiveListener liveListener;
    private ImListener imListener;
    private OnErrorListener errorListener;
    private PromotesListener promotesListener;
    private int renderType;
    private float speed = 1f;
    private final List<ImLiveSendMsgRes.DataBean> sent = new ArrayList<>();

    public static MelsanorLiveSdk getInstance() {
        return INSTANCE;
    }

    /** The view the video is drawn in. */
    public static class RenderView {
        private final View view;

        RenderView(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    public void setEnvironment(LiveNetEnv.Env env) {
        LiveNetEnv.setEnv(env);
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void initSDK(ViewGroup pptView, ViewGroup videoView, boolean isLive, String appVersion, ExpandPlatformInitParam param) {
        reportUnreachable();
    }

    public void initSDKWithPseudoLive(ViewGroup pptView, ViewGroup videoView, String appVersion, ExpandPlatformInitParam param) {
        reportUnreachable();
    }

    private void reportUnreachable() {
        mainHandler.post(() -> {
            if (errorListener != null) {
                errorListener.onLiveError(new Error("直播间初始化失败", 1200, 1));
            }
        });
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    public void setOnLiveListener(OnLiveListener listener) {
        liveListener = listener;
    }

    public void setImListener(ImListener listener) {
        imListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setPromotesListener(PromotesListener listener) {
        promotesListener = listener;
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void sendMsg(String content) {
        sendMsg(content, 1);
    }

    public void sendMsg(String content, int type) {
        ImLiveSendMsgRes.DataBean message = new ImLiveSendMsgRes.DataBean();
        message.setMsgType(String.valueOf(type));
        message.setMsgData(content);
        sent.add(message);
    }

    /** The messages sent into the room, oldest first. */
    public List<ImLiveSendMsgRes.DataBean> sentMessages() {
        return sent;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public String getTcpSpeedText() {
        return "0KB/s";
    }

    public RenderView getRenderView() {
        return null;
    }

    public void exchangeVideoAndPpt() {
    }

    public void onDestroy() {
        playerListener = null;
        liveListener = null;
        imListener = null;
        errorListener = null;
        promotesListener = null;
    }
}

// Stand-in for the JVerification (JiGuang carrier one-tap sign-in) SDK, which is not served and needs a carrier network.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}

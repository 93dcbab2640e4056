// Stand-in for the JVerification (JiGuang carrier one-tap sign-in) SDK, which is not served and needs a carrier network.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}

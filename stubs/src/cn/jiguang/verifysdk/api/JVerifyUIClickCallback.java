// Stand-in for the JVerification (JiGuang carrier one-tap sign-in) SDK, which is not served and needs a carrier network.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}

// Stand-in for the MobTech SDK (MobSDK), which is not on Maven Central.
// It talks to no server: init only keeps the context and a privacy grant is accepted at once.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}

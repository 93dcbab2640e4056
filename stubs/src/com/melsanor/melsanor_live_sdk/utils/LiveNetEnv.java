// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.utils;

/** The SDK's server environment. */
public class LiveNetEnv {
    public enum Env {
        RELEASE
    }

    private static Env env = Env.RELEASE;

    public static void setEnv(Env newEnv) {
        env = newEnv;
    }

    public static Env getEnv() {
        return env;
    }
}

// Stand-in for Tencent Bugly crash reporting, whose AAR carries native code that can't run on the JVM.
// Nothing is sent anywhere; the calls are accepted and dropped.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            return this;
        }

        public UserStrategy setAppPackageName(String packageName) {
            return this;
        }

        public UserStrategy setAppVersion(String version) {
            return this;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
    }
}

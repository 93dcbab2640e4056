// Stand-in for the Tencent X5 (TBS) web view SDK, which is not served; it hands on to android.webkit.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}

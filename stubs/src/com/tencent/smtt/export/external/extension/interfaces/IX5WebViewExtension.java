// Stand-in for the Tencent X5 (TBS) web view SDK, which is not served; the X5 core is never present,
// so no instance of this is ever handed out.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle params);
}

// Stand-in for the support-v4 ActivityOptionsCompat named by arouter-api's Postcard (support-v4 is not
// on the class path of this AndroidX build).
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}

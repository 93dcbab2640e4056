// Stand-in for the support-v4 Fragment that arouter-api's classes test for (support-v4 is not on the
// class path of this AndroidX build). No app fragment extends it.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}

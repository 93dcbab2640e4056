package intercept;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Watches views come and go in the content of the activity that shows an SDK web view.
 */
public class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    private static final String TAG = "WDWebView";

    @Override
    public void onChildViewAdded(View parent, View child) {
        Log.d(TAG, "content view added: " + child.getClass().getSimpleName());
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        Log.d(TAG, "content view removed: " + child.getClass().getSimpleName());
    }
}

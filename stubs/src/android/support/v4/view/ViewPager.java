// Stand-in for the support-library type of the same name that SmartRefreshLayout 2.1.0 (compiled against
// the support library) names; the app runs on AndroidX, so this only lets its classes load.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/** Never instantiated: the app's pagers are AndroidX ones. */
public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}

// Stand-in for the support-library type of the same name that SmartRefreshLayout 2.1.0 (compiled against
// the support library) names; the app runs on AndroidX, so this only lets its classes load.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Never instantiated: the app's coordinator layouts are material/AndroidX ones. */
public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}

// Stand-in for the support-library type of the same name that SmartRefreshLayout 2.1.0 (compiled against
// the support library) names; the app runs on AndroidX, so this only lets its classes load.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Never instantiated: the app's lists are AndroidX ones. */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}

// Stand-in for the support-library type of the same name that SmartRefreshLayout 2.1.0 (compiled against
// the support library) names; the app runs on AndroidX, so this only lets its classes load.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}

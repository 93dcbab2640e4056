// Stand-in for the support-library type of the same name that SmartRefreshLayout 2.1.0 (compiled against
// the support library) names; the app runs on AndroidX, so this only lets its classes load.
package android.support.v4.view;

public interface ScrollingView {
}

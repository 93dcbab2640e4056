// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

import android.widget.AbsListView;

/**
 * Pauses image loading while the gallery's list scrolls.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
}

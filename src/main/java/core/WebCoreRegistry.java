package core;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the SDK web views that are alive, without holding them from being collected.
 */
public class WebCoreRegistry {
    private static final WebCoreRegistry instance = new WebCoreRegistry();

    private final List<WeakReference<View>> webViews = new ArrayList<>();

    public static WebCoreRegistry getInstance() {
        return instance;
    }

    /**
     * Adds the view; with pruneDead the entries whose view was collected are dropped first.
     */
    public synchronized void register(View webView, boolean pruneDead) {
        if (pruneDead) {
            Iterator<WeakReference<View>> it = webViews.iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }
        webViews.add(new WeakReference<>(webView));
    }
}

package filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.WebLifecycleListener;

/**
 * The URLs the SDK web view must not load, and the listeners on its life.
 */
public class UrlFilterRegistry {
    private static final UrlFilterRegistry instance = new UrlFilterRegistry();

    public final List<WebLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /** URL beginnings that are not loaded. */
    public final List<String> blockedPrefixes = new CopyOnWriteArrayList<>();

    public static UrlFilterRegistry getInstance() {
        return instance;
    }

    public boolean shouldBlock(String url) {
        if (url == null) {
            return false;
        }
        for (String prefix : blockedPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

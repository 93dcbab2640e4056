package intercept;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;

/**
 * Decides, before a URL loads in the SDK web view, how the view is set for it and whether another
 * app takes it instead.
 */
public class UrlInterceptor {

    /** File access is allowed only while a file: URL is loading. */
    public static void applySettings(WebSettings settings, String url) {
        settings.setAllowFileAccess(url != null && url.startsWith("file:"));
    }

    /**
     * A URL of a scheme the web view can't load (tel:, mailto:, app schemes) goes to the app that
     * handles it; returns true when it was taken out of the web view.
     */
    public static boolean intercept(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || isWebScheme(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    private static boolean isWebScheme(String scheme) {
        String s = scheme.toLowerCase();
        return s.equals("http") || s.equals("https") || s.equals("file") || s.equals("javascript")
                || s.equals("about") || s.equals("data");
    }
}

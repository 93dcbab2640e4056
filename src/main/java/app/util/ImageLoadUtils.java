package app.util;

import android.net.Uri;
import android.text.TextUtils;

public class ImageLoadUtils {
    public static void loadUri(Uri uri,final y5.b_2 imageCallback) {
        h6.b_2 request = h6.b_2.a(uri);
        t4.c_2.a().a(request, null).f(imageCallback, e4.a_2.a());
    }

    public static void loadUrl(String url, final y5.b_2 imageCallback) {
        // A null callback means nothing is requested.
        if (imageCallback == null) {
            return;
        }
        // Null or empty url never reaches loadUri. The callback is invoked at once with a new
        // anonymous instance.
        if (TextUtils.isEmpty(url)) {
            imageCallback.c(new q4.a_2<k4.a_2<c6.c_2>>() {
                @Override
                public synchronized boolean j() {
                    return super.j();
                }
            });
            return;
        }
        Uri uri = Uri.parse(url);
        loadUri(uri, imageCallback);
    }
}

/*
 * Starts a Fresco decode of an image from a Uri or a URL string and reports the bitmap through a
 * subscriber supplied by the caller. loadUrl returns early for a null callback and fails at once
 * for an empty URL before it hands off to loadUri.
 */
package app.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoadUtils {
    public static void loadUri(Uri uri,final BaseBitmapDataSubscriber imageCallback) {
        ImageRequest request = ImageRequest.fromUri(uri);
        // CallerThreadExecutor runs the subscriber on whichever thread finishes the decode, so the
        // callback is not guaranteed to be on the main thread.
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(imageCallback, CallerThreadExecutor.getInstance());
    }

    public static void loadUrl(String url, final BaseBitmapDataSubscriber imageCallback) {
        if (imageCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // An empty URL fails at once on the calling thread, with a new, empty data source and
            // no request made.
            imageCallback.onFailure(new AbstractDataSource<CloseableReference<CloseableImage>>() {
                @Override
                public synchronized boolean isClosed() {
                    return super.isClosed();
                }
            });
            return;
        }
        Uri uri = Uri.parse(url);
        loadUri(uri, imageCallback);
    }
}

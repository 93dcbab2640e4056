// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Opens the photo gallery. The stand-in has no gallery screen: opening it reports a failure to
 * the callback, as GalleryFinal does when it can't open.
 */
public class GalleryFinal {
    private static CoreConfig coreConfig;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (coreConfig == null || coreConfig.getImageLoader() == null) {
            callback.onHanlderFailure(requestCode, "Please init GalleryFinal.");
            return;
        }
        callback.onHanlderFailure(requestCode, "No gallery on this device.");
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean hasNaviBar);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

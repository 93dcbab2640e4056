// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Opens the photo gallery: the stand-in album screen (EasyPhotos' stand-in, the device's
 * pictures), up to the FunctionConfig's count; the picked pictures go to the callback. Without
 * init it reports a failure, as GalleryFinal does; going back hands nothing back.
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
        Context context = coreConfig.getContext();
        Intent intent = EasyPhotosActivity.intent(context, config.getMutiSelectMaxSize(), null,
                EasyPhotosActivity.await(new EasyPhotosActivity.Result() {
                    @Override
                    public void onPicked(ArrayList<Photo> photos) {
                        List<PhotoInfo> infos = new ArrayList<>();
                        for (Photo photo : photos) {
                            PhotoInfo info = new PhotoInfo();
                            info.setPhotoPath(photo.path);
                            infos.add(info);
                        }
                        callback.onHanlderSuccess(requestCode, infos, false);
                    }

                    @Override
                    public void onCancelled() {
                    }
                }));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean hasNaviBar);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}

// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos.builder): the settings the app
// makes; start() opens the album screen (ui.EasyPhotosActivity: the device's pictures), which hands
// the picked ones to the callback or, for start(requestCode), to onActivityResult. The camera has no
// device here: a camera start ends as cancelled.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

/**
 * Keeps the count and the preselected photos for the album screen; the puzzle, GIF, video and
 * clean-menu options and the file-provider authority are ignored.
 */
public final class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private final boolean camera;
    private String fileProviderAuthority;
    private int count = 1;
    private java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> selectedPhotos;

    public AlbumBuilder(Activity activity, Fragment fragment) {
        this(activity, fragment, false);
    }

    public AlbumBuilder(Activity activity, Fragment fragment, boolean camera) {
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos) {
        this.selectedPhotos = photos;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setGif(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setVideo(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    public void start(SelectCallback callback) {
        if (camera) {
            // Cancels at once, where EasyPhotos would open the camera.
            callback.onCancel();
            return;
        }
        Context context = activity != null ? activity : fragment.requireContext();
        context.startActivity(EasyPhotosActivity.intent(context, count, selectedPhotos,
                EasyPhotosActivity.await(new EasyPhotosActivity.Result() {
                    @Override
                    public void onPicked(ArrayList<Photo> photos) {
                        // The original-image flag is always false here.
                        callback.onResult(photos, false);
                    }

                    @Override
                    public void onCancelled() {
                        callback.onCancel();
                    }
                })));
    }

    public void start(int requestCode) {
        if (camera) {
            // Returns without starting anything, so no result for requestCode arrives, whereas
            // EasyPhotos opens the camera.
            return;
        }
        if (activity != null) {
            activity.startActivityForResult(EasyPhotosActivity.intent(activity, count, selectedPhotos, 0), requestCode);
        } else {
            fragment.startActivityForResult(EasyPhotosActivity.intent(fragment.requireContext(), count, selectedPhotos, 0),
                    requestCode);
        }
    }
}

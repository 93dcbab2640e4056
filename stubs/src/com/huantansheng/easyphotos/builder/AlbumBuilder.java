// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos.builder): the settings the app
// makes; start() ends the pick as cancelled, since no picker screen exists here.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;

public final class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private String fileProviderAuthority;
    private int count = 1;
    private java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> selectedPhotos;

    public AlbumBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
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
        callback.onCancel();
    }

    public void start(int requestCode) {
    }
}

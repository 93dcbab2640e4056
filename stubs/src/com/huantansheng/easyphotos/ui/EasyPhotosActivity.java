// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity), which
// Maven Central does not serve; GalleryFinal's gallery (the stand-in GalleryFinal) opens it too. It
// lists the device's pictures (MediaStore images, newest first), lets the user tick up to the count
// the app allows (those the app passes as already selected come ticked) and hands the ticked ones
// back with "完成": as the result intent (EasyPhotos.RESULT_PHOTOS) of a start(requestCode), or to
// the callback the app passed. Going back hands nothing back (cancelled).
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyPhotosActivity extends Activity {
    /** How many pictures may be ticked. */
    public static final String EXTRA_COUNT = "standin.easyphotos.count";
    /** The paths of the pictures that come ticked. */
    public static final String EXTRA_SELECTED = "standin.easyphotos.selected";
    /** The number of the waiting callback (see {@link #await}); absent for start(requestCode). */
    public static final String EXTRA_CALLBACK = "standin.easyphotos.callback";

    /** Who waits for the pick of a callback start. */
    public interface Result {
        void onPicked(ArrayList<Photo> photos);

        void onCancelled();
    }

    private static final Map<Integer, Result> WAITING = new HashMap<>();
    private static int nextCallback = 1;

    /** Keeps the callback until the screen opened with the returned number hands back its pick. */
    public static synchronized int await(Result result) {
        WAITING.put(nextCallback, result);
        return nextCallback++;
    }

    private static synchronized Result take(int number) {
        return WAITING.remove(number);
    }

    /** The intent that opens the screen; callback is 0 for a start(requestCode). */
    public static Intent intent(android.content.Context context, int count, List<Photo> selected, int callback) {
        ArrayList<String> paths = new ArrayList<>();
        if (selected != null) {
            for (Photo photo : selected) {
                if (photo != null && photo.path != null) {
                    paths.add(photo.path);
                }
            }
        }
        Intent intent = new Intent(context, EasyPhotosActivity.class)
                .putExtra(EXTRA_COUNT, Math.max(count, 1))
                .putStringArrayListExtra(EXTRA_SELECTED, paths);
        if (callback != 0) {
            intent.putExtra(EXTRA_CALLBACK, callback);
        }
        return intent;
    }

    private final List<Photo> photos = new ArrayList<>();
    private ListView list;
    private Button done;
    private int count;
    private boolean handedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        loadPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (Photo photo : photos) {
            names.add(photo.name);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        done = new Button(this);
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        for (int i = 0; i < photos.size(); i++) {
            if (selected != null && selected.contains(photos.get(i).path) && ticked().size() < count) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && ticked().size() > count) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + count + "张图片", Toast.LENGTH_SHORT).show();
            }
            showCount();
        });
        done.setOnClickListener(v -> handBack(ticked()));
        showCount();
    }

    /** The device's pictures, newest first. */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                photos.add(new Photo(c.getString(1), uri, c.getString(2), c.getLong(3) * 1000L, c.getInt(4),
                        c.getInt(5), c.getLong(6), c.getString(7)));
            }
        }
    }

    private ArrayList<Photo> ticked() {
        ArrayList<Photo> out = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (list.isItemChecked(i)) {
                out.add(photos.get(i));
            }
        }
        return out;
    }

    private void showCount() {
        done.setText("完成(" + ticked().size() + "/" + count + ")");
    }

    private void handBack(ArrayList<Photo> picked) {
        handedBack = true;
        Result result = take(getIntent().getIntExtra(EXTRA_CALLBACK, 0));
        if (result != null) {
            result.onPicked(picked);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!handedBack && isFinishing()) {
            Result result = take(getIntent().getIntExtra(EXTRA_CALLBACK, 0));
            if (result != null) {
                result.onCancelled();
            }
        }
    }
}

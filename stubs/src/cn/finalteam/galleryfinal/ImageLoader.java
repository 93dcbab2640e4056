// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

import cn.finalteam.galleryfinal.widget.BaseGFImageView;

/**
 * Loads the gallery's pictures into its image views.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, BaseGFImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void displayImage(Activity activity, String path, BaseGFImageView imageView, Drawable defaultDrawable,
                      int width, int height, ImageView.ScaleType scaleType);

    void clearMemoryCache();
}

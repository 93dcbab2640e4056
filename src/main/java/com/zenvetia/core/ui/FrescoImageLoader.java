/*
 * Adapts Fresco to GalleryFinal's ImageLoader so that gallery image views show local files through
 * Fresco's pipeline. Each displayImage call builds a fresh drawee hierarchy and holder with fade,
 * placeholder, failure image and progress bar. It then hooks that holder into the view's attach,
 * detach and draw callbacks so the view shows the hierarchy's top drawable. Finally it loads the
 * path as a file URI, resized to the requested size and decoded with the configured bitmap config.
 */
package com.zenvetia.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.BaseGFImageView;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader implements ImageLoader {

  private Context context;
  private Bitmap.Config config;

  public FrescoImageLoader(Context context) {
    // RGB_565 uses two bytes per pixel with no alpha, half the memory of ARGB_8888.
    this(context, Bitmap.Config.RGB_565);
  }

  public FrescoImageLoader(Context context, Bitmap.Config config) {
    // The application context is kept so the loader does not hold on to any single Activity.
    this.context = context.getApplicationContext();
    this.config = config;
  }

  @Override
  public void displayImage(Activity activity, String path, BaseGFImageView imageView,
      Drawable defaultDrawable, int width, int height) {
    // Callers that give no scale type get centre crop.
    displayImage(activity, path, imageView, defaultDrawable, width, height, ImageView.ScaleType.CENTER_CROP);
  }

  @Override
  public void displayImage(Activity activity, final String imagePath, BaseGFImageView imageView,
      Drawable defaultDrawable, int width, int height, ImageView.ScaleType scaleType) {
    Resources resources = context.getResources();
    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources)
        .setFadeDuration(300)
        .setPlaceholderImage(defaultDrawable)
        .setFailureImage(defaultDrawable)
        .setProgressBarImage(new ProgressBarDrawable());
    // Only CENTER_INSIDE is kept as it is; every other ImageView scale type, FIT_XY included, is
    // shown as centre crop.
    if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
        builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
    } else {
      builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }
    // A new holder per call is captured by the listener below, so each displayed image keeps its
    // own controller and hierarchy.
    final DraweeHolder<GenericDraweeHierarchy> controller = DraweeHolder.create(builder.build(), context);
    final BaseGFImageView mImageView = imageView;
    final Drawable mDefaultDrawable = defaultDrawable;
    // The listener replaces any listener set by an earlier call, so the view only follows the
    // holder built here.
    mImageView.setOnImageViewListener(new GFImageView.OnImageViewListener() {
      @Override
      public void onAttach() {
        controller.onAttach();
      }

      @Override
      public void onDetach() {
        controller.onDetach();
      }

      @Override
      public void onDraw(Canvas canvas) {
        Drawable drawable = controller.getHierarchy().getTopLevelDrawable();
        // Until the hierarchy has a drawable, the caller's default drawable is shown.
        if (drawable == null) {
          mImageView.setImageDrawable(mDefaultDrawable);
        } else {
          mImageView.setImageDrawable(drawable);
        }
      }

      @Override
      public boolean verifyDrawable(Drawable drawable) {
        // Accepts only the hierarchy's current top drawable, so redraw requests from that drawable
        // reach the view.
        return drawable == controller.getHierarchy().getTopLevelDrawable();
      }
    });

    // The path is treated as a local file, not a network URL.
    Uri uri = new Uri.Builder().scheme("file").path(imagePath).build();
    // ResizeOptions lets the pipeline decode at about width by height instead of the full image
    // size.
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setResizeOptions(new ResizeOptions(width, height))
        .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(config).build())
        .build();

    // The new controller carries the request built above and is installed on this call's holder.
    controller.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(controller.getController()))
        .setImageRequest(request)
        .build());
  }

  @Override
  public void clearMemoryCache() {
  }
}

package com.zenvetia.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import b5.r_2;

import c5.a_2;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.BaseGFImageView;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.facebook.drawee.view.DraweeHolder;

import h6.c_2;

public class FrescoImageLoader implements ImageLoader {

  private Context context;

  public FrescoImageLoader(Context context) {
    this(context, Bitmap.Config.RGB_565);
  }

  public FrescoImageLoader(Context context, Bitmap.Config config) {
    // Only the application context is kept, so the loader does not hold on to the activity passed
    // in.
    this.context = context.getApplicationContext();
  }

  @Override
  public void displayImage(Activity activity, String path, BaseGFImageView imageView,
      Drawable defaultDrawable, int width, int height) {
    displayImage(activity, path, imageView, defaultDrawable, width, height, ImageView.ScaleType.CENTER_CROP);
  }

  @Override
  public void displayImage(Activity activity, final String imagePath, BaseGFImageView imageView,
      Drawable defaultDrawable, int width, int height, ImageView.ScaleType scaleType) {
    Resources resources = context.getResources();
    c5.b_2 builder = new c5.b_2(resources)
        .x(300)
        .C(defaultDrawable)
        .y(defaultDrawable)
        .F(new b5.j_2());
    // CENTER_INSIDE picks one option; every other scale type, including the CENTER_CROP passed by
    // the shorter overload, picks the other.
    if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
        builder.u(r_2.b_2.f);
    } else {
      builder.u(r_2.b_2.g);
    }
    // One holder per call; the view listener below captures it, so it lives as long as that
    // listener stays set.
    final DraweeHolder controller = DraweeHolder.create(builder.a(), context);
    final BaseGFImageView mImageView = imageView;
    final Drawable mDefaultDrawable = defaultDrawable;
    mImageView.setOnImageViewListener(new GFImageView.OnImageViewListener() {
      @Override
      public void onAttach() {
        controller.l();
      }

      @Override
      public void onDetach() {
        controller.m();
      }

      @Override
      public void onDraw(Canvas canvas) {
        // Falls back to the default drawable until the holder has one to show.
        Drawable drawable = ((a_2) controller.h()).f();
        if (drawable == null) {
          mImageView.setImageDrawable(mDefaultDrawable);
        } else {
          mImageView.setImageDrawable(drawable);
        }
      }

      @Override
      public boolean verifyDrawable(Drawable drawable) {
        // Only the holder's current drawable is reported as belonging to this view.
        return drawable == ((a_2) controller.h()).f();
      }
    });

    // The path is read as a local file, so imagePath must be a file-system path, not a URL.
    Uri uri = new Uri.Builder().scheme("file").path(imagePath).build();
    // The request is sized to the width and height the gallery asked for.
    h6.b_2 request = c_2.s(uri)
        .D(new w5.e_2(width, height))
        .a();

    controller.p(((t4.e_2) t4.c_2.g().b(controller.g()))
        .B(request)
        .build());
  }

  @Override
  public void clearMemoryCache() {
  }
}

/*
 * Declares the typed view holder for the post-detail content header layout: eleven public final
 * view references handed in by a subclass constructor, one abstract postDetail setter, and four
 * static entry points. The entry points reduce to two operations. bind attaches to a view tree
 * that already exists, and inflate creates a new one. The forms without a component supply
 * DataBindingUtil's default component. Every path casts the ViewDataBinding result to this type,
 * so the layout id must resolve to a subclass of it.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postadapter.MuteJzvd;
import com.zenvetia.calligraphy.ui.bbs.postadapter.PostLabelLayout;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailImageLayout;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.LayoutIds;

public abstract class IncludeHeaderPostDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final PostLabelLayout layoutLabel;

  @NonNull
  public final PostDetailImageLayout layoutPics;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvPlaytime;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final MuteJzvd viewVideo;

  @NonNull
  public final WebView webviewContent;

  @NonNull
  public final View divider;

  /**
   * Receives views the subclass has already resolved, in argument order, so reordering the list
   * would silently put the wrong view into a same-typed field such as one of the five TextViews.
   */
  protected IncludeHeaderPostDetailContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, Barrier barrierTopicLabel, PostLabelLayout layoutLabel,
      PostDetailImageLayout layoutPics, FrameLayout layoutVideo, TextView tvContent,
      TextView tvCopyright, TextView tvHit, TextView tvPlaytime, TextView tvTopic,
      MuteJzvd viewVideo, WebView webviewContent, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLabel = layoutLabel;
    this.layoutPics = layoutPics;
    this.layoutVideo = layoutVideo;
    this.tvContent = tvContent;
    this.tvCopyright = tvCopyright;
    this.tvHit = tvHit;
    this.tvPlaytime = tvPlaytime;
    this.tvTopic = tvTopic;
    this.viewVideo = viewVideo;
    this.webviewContent = webviewContent;
    this.divider = divider;
  }

  public abstract void setPostDetail(@Nullable PostDetailViewObject postDetail);

  @Deprecated
  public static IncludeHeaderPostDetailContentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree by this layout's id, so the view passed in must have been
    // inflated from that layout.
    return (IncludeHeaderPostDetailContentBinding)ViewDataBinding.bind(component, view, LayoutIds.include_header_post_detail_content);
  }

  @Deprecated
  @NonNull
  public static IncludeHeaderPostDetailContentBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a container, and no parent layout params are applied during inflation.
    return (IncludeHeaderPostDetailContentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.include_header_post_detail_content, null, false, component);
  }

  public static IncludeHeaderPostDetailContentBinding bind(@NonNull View view) {
    // The default component stays null unless the app has set one through DataBindingUtil.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeHeaderPostDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}

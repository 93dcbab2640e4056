/*
 * Base type for one page of the painting detail pager. It holds the thirteen views of that page
 * and two variables: the page's view model and the painting it shows. A subclass supplies the
 * views through the constructor and implements the setters, while the getters return the stored
 * values. Every inflate overload reaches the four-argument one, which inflates
 * fragment_painting_page through the data binding library. bind maps an already inflated view with
 * the default component.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.painting.PaintingDetailDataObject;

import app.ids.LayoutIds;

/**
 * Binding for fragment_painting_page: one painting of the detail pager, with its image pager and
 * thumbnails, labels, author, the like/comment/copy counts and the download, study and share
 * buttons.
 */
public abstract class FragmentPaintingPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnStudy;

  @NonNull
  public final LinearLayout llThumbs;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCopyCount;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView vipTip;

  /**
   * Bindable. The subclass stores this value and notifies its change, but whether any view reads
   * it depends on the subclass.
   */
  @Bindable
  protected NewPaintingDetailViewModel viewModel;

  /**
   * The painting whose data the page shows. The subclass binds its name to tvTitle.
   */
  @Bindable
  protected PaintingDetailDataObject painting;

  /**
   * Parameters follow the field order, not the order of the layout's slots. The subclass reorders
   * its slots to match.
   */
  protected FragmentPaintingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDownload, TextView btnShare, TextView btnStudy, LinearLayout llThumbs,
      RecyclerView rvLabels, TextView tvAuthor, TextView tvComment, TextView tvCopyCount,
      TextView tvPageIndex, TextView tvPraise, TextView tvTitle, ViewPager viewPager,
      TextView vipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.btnStudy = btnStudy;
    this.llThumbs = llThumbs;
    this.rvLabels = rvLabels;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvCopyCount = tvCopyCount;
    this.tvPageIndex = tvPageIndex;
    this.tvPraise = tvPraise;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.vipTip = vipTip;
  }

  public abstract void setViewModel(@Nullable NewPaintingDetailViewModel viewModel);

  public abstract void setPainting(@Nullable PaintingDetailDataObject painting);

  @Nullable
  public NewPaintingDetailViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public PaintingDetailDataObject getPainting() {
    return painting;
  }

  @NonNull
  public static FragmentPaintingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component for any binding adapters the layout needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet the other inflate overloads delegate here. Its component argument is
   * the one passed through to the binding's constructor.
   */
  @NonNull
  @Deprecated
  public static FragmentPaintingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaintingPageBinding>inflateInternal(inflater,
        LayoutIds.fragment_painting_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaintingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPaintingPageBinding bind(@NonNull View view) {
    // The layout id selects the binding class; the cast assumes the view was inflated from
    // fragment_painting_page.
    return (FragmentPaintingPageBinding)bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.fragment_painting_page);
  }
}

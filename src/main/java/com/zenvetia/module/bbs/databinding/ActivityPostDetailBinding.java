/*
 * Abstract binding for the post-detail screen. It holds typed references to the back and menu
 * icons, the title, the refresh container, the list, the root layout and the nested input-bar
 * binding, and it declares setters for the two bindable variables, presenter and viewModel. The
 * static inflate and bind methods pass the layout id to ViewDataBinding, which returns the
 * concrete subclass. The overloads without a component pass DataBindingUtil's default component.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.base.KeyboardConstraintLayout;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.LayoutIds;

public abstract class ActivityPostDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ActivityPostDetailIncludeInputBinding includeInput;

  @NonNull
  public final KeyboardConstraintLayout root;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by setPresenter, which also marks it dirty and requests a rebind; assigning the field
   * without the setter leaves the views unrefreshed.
   */
  @Bindable
  protected PostDetailViewObject presenter;

  @Bindable
  protected PostDetailViewModel viewModel;

  /**
   * The views arrive already cast from the slot array the subclass builds from the inflated tree;
   * _localFieldCount tells ViewDataBinding how many observed objects this binding can register.
   */
  protected ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter footer, BBSRefreshHeaderView header, ImageView ivBack, ImageView ivMenu,
      ActivityPostDetailIncludeInputBinding includeInput, KeyboardConstraintLayout root,
      SmartRefreshLayout smartRefreshLayout, RelativeLayout layoutToolbar,
      RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.includeInput = includeInput;
    this.root = root;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(@Nullable PostDetailViewObject presenter);

  public abstract void setViewModel(@Nullable PostDetailViewModel viewModel);

  /**
   * Inflates with no parent, so the result is not attached to any view group.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the caller must add the root view to a
    // hierarchy itself.
    return (ActivityPostDetailBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_post_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_post_detail; the layout id lets ViewDataBinding
   * pick the matching binding class.
   */
  public static ActivityPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPostDetailBinding)ViewDataBinding.bind(component, view, LayoutIds.activity_post_detail);
  }
}

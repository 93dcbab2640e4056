/*
 * Abstract binding for the post-detail input bar. It gives typed access to the send text, the
 * input field, and the reply, thumb-up and input containers. It also declares setters for the same
 * presenter and viewModel variables that the screen binding forwards to it. Its static inflate and
 * bind methods get the concrete class from ViewDataBinding by layout id.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.LayoutIds;

public abstract class ActivityPostDetailIncludeInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutThumbUp;

  @NonNull
  public final LinearLayout layoutInput;

  /**
   * Kept in step with the screen binding's presenter, which pushes its value here during its own
   * executeBindings.
   */
  @Bindable
  protected PostDetailViewObject presenter;

  @Bindable
  protected PostDetailViewModel viewModel;

  /**
   * _localFieldCount is the number of observed LiveData slots the superclass tracks for this
   * binding; the barrier is accepted as a constructor argument alongside the held views.
   */
  protected ActivityPostDetailIncludeInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierLine, TextView tvSend, EditText etInput,
      LinearLayout layoutReply, LinearLayout layoutThumbUp, LinearLayout layoutInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSend = tvSend;
    this.etInput = etInput;
    this.layoutReply = layoutReply;
    this.layoutThumbUp = layoutThumbUp;
    this.layoutInput = layoutInput;
  }

  public abstract void setPresenter(@Nullable PostDetailViewObject presenter);

  public abstract void setViewModel(@Nullable PostDetailViewModel viewModel);

  @NonNull
  public static ActivityPostDetailIncludeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostDetailIncludeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation with no parent and no attachment; the screen binding gets this binding
    // from its included-layout slot instead.
    return (ActivityPostDetailIncludeInputBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_post_detail_include_input, null, false, component);
  }

  /**
   * Binds a view inflated from the input-bar layout, using the default component.
   */
  public static ActivityPostDetailIncludeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailIncludeInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPostDetailIncludeInputBinding)ViewDataBinding.bind(component, view, LayoutIds.activity_post_detail_include_input);
  }
}

/*
 * Typed handle for the data-bound layout dialog_painting_detail_info. Unlike a plain view binding,
 * it inflates and binds through the data binding library, which returns a concrete subclass of
 * this abstract type. The public fields hold an input field, two custom layouts, a close image, a
 * ViewPager, four tab labels with four matching indicator views, and download and upload text
 * views. The bound view model is held in a protected field. That field is assigned through the
 * abstract setViewModel and read back through getViewModel.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.zenvetia.calligraphy.base.KeyboardConstraintLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.InterceptKeyboardOutsideTouchLayout;
import com.zenvetia.calligraphy.ui.bbs.painting.NewPaintingDetailFragmentViewModel;

import app.ids.LayoutIds;

/**
 * Binding for dialog_painting_detail_info.
 */
public abstract class DialogPaintingDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final InterceptKeyboardOutsideTouchLayout interceptLayout;

  @NonNull
  public final KeyboardConstraintLayout keyboardLayout;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView detailTab;

  @NonNull
  public final TextView commentTab;

  @NonNull
  public final TextView praiseTab;

  @NonNull
  public final TextView copyTab;

  @NonNull
  public final View detailIndicator;

  @NonNull
  public final View commentIndicator;

  @NonNull
  public final View praiseIndicator;

  @NonNull
  public final View copyIndicator;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView uploadButton;

  @Bindable
  protected NewPaintingDetailFragmentViewModel viewModel;

  /**
   * Protected, so only subclasses construct instances. _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding, and every other argument is stored unchanged in its
   * field.
   */
  protected DialogPaintingDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText commentEdit, InterceptKeyboardOutsideTouchLayout interceptLayout, KeyboardConstraintLayout keyboardLayout, ImageView closeView, ViewPager viewPager, TextView detailTab, TextView commentTab, TextView praiseTab, TextView copyTab, View detailIndicator, View commentIndicator, View praiseIndicator, View copyIndicator, TextView downloadButton, TextView uploadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEdit = commentEdit;
    this.interceptLayout = interceptLayout;
    this.keyboardLayout = keyboardLayout;
    this.closeView = closeView;
    this.viewPager = viewPager;
    this.detailTab = detailTab;
    this.commentTab = commentTab;
    this.praiseTab = praiseTab;
    this.copyTab = copyTab;
    this.detailIndicator = detailIndicator;
    this.commentIndicator = commentIndicator;
    this.praiseIndicator = praiseIndicator;
    this.copyIndicator = copyIndicator;
    this.downloadButton = downloadButton;
    this.uploadButton = uploadButton;
  }

  /**
   * Abstract, so each concrete subclass supplies the assignment and any rebinding of expressions.
   * It accepts null, which clears the model.
   */
  public abstract void setViewModel(@Nullable NewPaintingDetailFragmentViewModel viewModel);

  @Nullable
  public NewPaintingDetailFragmentViewModel getViewModel() {
    // Returns the stored model, or null if setViewModel has not been called or was given null.
    return viewModel;
  }

  @NonNull
  public static DialogPaintingDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the data binding library inflate the layout with the default binding component and
    // return the matching binding. root and attachToRoot are passed through unchanged, so
    // attachment here is done by the inflater, not by an explicit addView.
    return ViewDataBinding.<DialogPaintingDetailInfoBinding>inflateInternal(inflater, LayoutIds.dialog_painting_detail_info, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPaintingDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static DialogPaintingDetailInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component and this layout's ID. The cast
    // assumes the view was inflated from dialog_painting_detail_info.
    return (DialogPaintingDetailInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.dialog_painting_detail_info);
  }
}

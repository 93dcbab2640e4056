/*
 * Declares the data binding for dialog_advertise_add_teacher_wx: five view fields and one bindable
 * value, mSign, a SignExperienceCourseDataObject. The static inflate and bind methods pass the
 * layout id to ViewDataBinding and cast the result to this type. A subclass implements setSign and
 * decides which views the value drives. getSign returns whatever was last stored.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.calligraphy.ui.bbs.advertise.SignExperienceCourseDataObject;

import app.ids.LayoutIds;

/**
 * Binding for dialog_advertise_add_teacher_wx: the teacher's WeChat id (bound from sign), the QR
 * code picture and the close, copy and save buttons.
 */
public abstract class DialogAdvertiseAddTeacherWxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtnImg;

  @NonNull
  public final TextView copyWechatChatBtn;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ImageView wxChatCodeImg;

  @NonNull
  public final TextView wxChatIdText;

  /**
   * Written by the subclass's setSign and returned by getSign, and it may be null.
   */
  @Bindable
  protected SignExperienceCourseDataObject mSign;

  /**
   * The views come in already resolved from the subclass, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected DialogAdvertiseAddTeacherWxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtnImg, TextView copyWechatChatBtn, TextView saveBtn,
      ImageView wxChatCodeImg, TextView wxChatIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImg = closeBtnImg;
    this.copyWechatChatBtn = copyWechatChatBtn;
    this.saveBtn = saveBtn;
    this.wxChatCodeImg = wxChatCodeImg;
    this.wxChatIdText = wxChatIdText;
  }

  public abstract void setSign(@Nullable SignExperienceCourseDataObject sign);

  @Nullable
  public SignExperienceCourseDataObject getSign() {
    return mSign;
  }

  @NonNull
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it when asked and returns the binding created
    // for its root.
    return ViewDataBinding.<DialogAdvertiseAddTeacherWxBinding>inflateInternal(inflater, LayoutIds.dialog_advertise_add_teacher_wx, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertiseAddTeacherWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent and without attaching.
    return ViewDataBinding.<DialogAdvertiseAddTeacherWxBinding>inflateInternal(inflater, LayoutIds.dialog_advertise_add_teacher_wx, null, false, component);
  }

  public static DialogAdvertiseAddTeacherWxBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdvertiseAddTeacherWxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_advertise_add_teacher_wx.
    return (DialogAdvertiseAddTeacherWxBinding)bind(component, view, LayoutIds.dialog_advertise_add_teacher_wx);
  }
}

/*
 * Callers set qrUrl through setQrUrl and read it back with getQrUrl. The subclass's binding pass
 * loads the picture from that value, while the two buttons are only exposed as fields. inflate and
 * bind both hand this layout id to ViewDataBinding and cast the result to this type.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.LayoutIds;

/**
 * Abstract data-binding base for include_teacher_qrcode: the teacher's QR code picture (variable
 * qrUrl) and the two save buttons. Instances come from ViewDataBinding for this layout ID.
 */
public abstract class IncludeTeacherQrcodeBinding extends ViewDataBinding {
  /**
   * Subclasses assign all three view fields once in the constructor.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button button;

  @NonNull
  public final SimpleDraweeView ivQrCode;

  @Bindable
  protected String mQrUrl;

  protected IncludeTeacherQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Button button, SimpleDraweeView ivQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.button = button;
    this.ivQrCode = ivQrCode;
  }

  /**
   * Implementations store the string in mQrUrl and schedule a rebind; null is allowed.
   */
  public abstract void setQrUrl(@Nullable String qrUrl);

  @Nullable
  public String getQrUrl() {
    // Returns the last value given to setQrUrl, or null until one is set.
    return mQrUrl;
  }

  @NonNull
  public static IncludeTeacherQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only this three-argument inflate exists here, so callers always choose the container and
    // whether to attach.
    return (IncludeTeacherQrcodeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.include_teacher_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTeacherQrcodeBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from include_teacher_qrcode.
    return (IncludeTeacherQrcodeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_teacher_qrcode);
  }
}

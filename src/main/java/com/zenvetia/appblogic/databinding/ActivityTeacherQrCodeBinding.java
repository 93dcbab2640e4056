/*
 * Declares the data-binding contract for the teacher QR code screen: it keeps the included binding
 * and a text view, stores the qrUrl variable, and leaves setQrUrl to a subclass that decides how
 * the value reaches the views. inflate and bind go through the data-binding library with its
 * default component, which creates the concrete binding for this layout id.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

/**
 * Abstract data-binding base for activity_teacher_qr_code: the QR code part (includeQr, which
 * gets qrUrl) and the link that leads on (tvJump).
 */
public abstract class ActivityTeacherQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTeacherQrcodeBinding includeQr;

  @NonNull
  public final TextView tvJump;

  /**
   * Written by the subclass's setQrUrl and read back by getQrUrl; it stays null until set.
   */
  @Bindable
  protected String mQrUrl;

  protected ActivityTeacherQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTeacherQrcodeBinding includeQr, TextView tvJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeQr = includeQr;
    // Registers the include as a contained binding, so rebind requests from the include are routed
    // through this binding.
    setContainedBinding(this.includeQr);
    this.tvJump = tvJump;
  }

  public abstract void setQrUrl(@Nullable String qrUrl);

  @Nullable
  public String getQrUrl() {
    return mQrUrl;
  }

  @NonNull
  public static ActivityTeacherQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // inflateInternal returns a ViewDataBinding, so the cast relies on the library producing a
    // subclass of this type for this layout id.
    return (ActivityTeacherQrCodeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_teacher_qr_code, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTeacherQrCodeBinding bind(@NonNull View view) {
    return (ActivityTeacherQrCodeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_teacher_qr_code);
  }
}

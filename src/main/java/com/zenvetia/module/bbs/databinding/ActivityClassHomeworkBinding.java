/*
 * Declares the data-binding base for the class-homework screen: the layout's main views as final
 * public fields, a bindable view-object slot, and static factories that either inflate the layout
 * or attach to a view that is already inflated. ActivityClassHomeworkBindingImpl passes the views
 * in through the constructor and implements the rebinding logic. The public bind and inflate
 * methods pass the app-wide default binding component to the deprecated overloads.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.ui.bbs.classwork.ClassWorkViewObject;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;

import app.ids.LayoutIds;

public abstract class ActivityClassHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SmartRefreshLayout layoutSmart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitText;

  /**
   * Protected so the subclass setter can write it and executeBindings can read it. It stays null
   * until a view object is set.
   */
  @Bindable
  protected ClassWorkViewObject viewModel;

  protected ActivityClassHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView submitText, ClassicsFooter footer, BBSRefreshHeaderView header,
      ImageView backButton, SmartRefreshLayout layoutSmart, ConstraintLayout layoutToolbar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitText = submitText;
    this.backButton = backButton;
    this.layoutSmart = layoutSmart;
    this.recyclerView = recyclerView;
  }

  @Deprecated
  public static ActivityClassHomeworkBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (ActivityClassHomeworkBinding)bind(component, view, LayoutIds.activity_class_homework);
  }

  @Deprecated
  @NonNull
  public static ActivityClassHomeworkBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return (ActivityClassHomeworkBinding)inflateInternal(inflater, LayoutIds.activity_class_homework, null, false, component);
  }

  public static ActivityClassHomeworkBinding bind(@NonNull View view) {
    // The default component is whatever the app registered with
    // DataBindingUtil.setDefaultComponent, or null if nothing was registered.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClassHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }
}

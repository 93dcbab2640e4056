/*
 * Inflates or wraps the classroom Q&A screen and builds a binding only when all seven child views
 * are found. Those views are an empty-state container and image, a refresh layout with header and
 * footer, a list, and an ask text view. The empty container, list, refresh layout and ask text are
 * kept as public fields. Both inflate overloads pass their inflated root to bind, which checks
 * each view in order and throws a NullPointerException naming the first absent id.
 */
package com.zenvetia.bf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.core.ui.customView.CustomRefreshHeader;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FragmentClassRoomQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Empty-state container, non-null once the binding is built.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * The list found under recycler_view, the fifth of seven lookups.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh layout; its header and footer must exist but are not exposed.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Text view found under tv_ask, the last view checked in bind.
   */
  @NonNull
  public final TextView tvAsk;

  /**
   * Of seven views passed in, footer, header and ivEmpty are not kept. This constructor is reached
   * only from bind after every lookup succeeds.
   */
  private FragmentClassRoomQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull ClassicsFooter footer,
      @NonNull CustomRefreshHeader header, @NonNull AppCompatImageView ivEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvAsk) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAsk = tvAsk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRoomQaBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root is returned detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRoomQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching is done by hand below, when asked for.
    View root = inflater.inflate(LayoutIds.fragment_class_room_qa, parent, false);
    // addView is invoked on parent, so attachToParent true requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRoomQaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // Order decides the reported id: if iv_empty and tv_ask are both absent, the error names
    // iv_empty.
    missingId: {
      id = ViewIds.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.footer;
      // The footer must be a ClassicsFooter for the typed lookup to return it.
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      CustomRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast instead of
      // the missing-view error.
      return new FragmentClassRoomQaBinding((ConstraintLayout) rootView, emptyView, footer, header,
          ivEmpty, recyclerView, smartRefreshLayout, tvAsk);
    }
    // The id from the failed lookup is resolved to its resource name to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

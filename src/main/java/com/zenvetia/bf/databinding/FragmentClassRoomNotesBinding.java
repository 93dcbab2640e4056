/*
 * Inflates or wraps the classroom notes screen and builds a binding only when its full set of
 * views is found. That set is an empty-state container and image, a refresh layout with header and
 * footer, a list, and two text views. Public fields expose the empty container, the list, the
 * refresh layout and both texts. The footer, header and empty image are only checked for presence.
 * Both inflate overloads end in bind, which looks the views up in a fixed order and throws on the
 * first absent id.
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

public final class FragmentClassRoomNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state container, kept so callers can show or hide it against the list.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * The RecyclerView found under recycler_view; bind fails before construction if it is absent.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout whose header and footer are required by bind but not kept as fields.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Text view found under tv_important; it is the seventh lookup in bind's order.
   */
  @NonNull
  public final TextView tvImportant;

  /**
   * Text view found under tv_question, the last lookup, so it is reported only if all earlier
   * views exist.
   */
  @NonNull
  public final TextView tvQuestion;

  /**
   * Three of the eight views passed in (footer, header and empty image) are not stored. bind calls
   * this only when all eight are non-null.
   */
  private FragmentClassRoomNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull ClassicsFooter footer,
      @NonNull CustomRefreshHeader header, @NonNull AppCompatImageView ivEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvImportant, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvImportant = tvImportant;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRoomNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so there are no container layout params and nothing
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRoomNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even on request, so parent only contributes layout params and the add
    // happens next.
    View root = inflater.inflate(LayoutIds.fragment_class_room_notes, parent, false);
    // Attaching requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRoomNotesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    // Eight lookups run in order and stop at the first miss. With footer and tv_question both
    // absent, the error names footer.
    missingId: {
      id = ViewIds.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      // The header must be the app's own CustomRefreshHeader type for this lookup to yield it.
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

      id = ViewIds.tv_important;
      TextView tvImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvImportant == null) {
        break missingId;
      }

      id = ViewIds.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the root has another type,
      // even after all lookups succeed.
      return new FragmentClassRoomNotesBinding((ConstraintLayout) rootView, emptyView, footer,
          header, ivEmpty, recyclerView, smartRefreshLayout, tvImportant, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

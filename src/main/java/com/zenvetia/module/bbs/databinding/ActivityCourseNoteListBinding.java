/*
 * Binds the course-note-list layout without data binding: inflate creates the view tree, and bind
 * looks up five required children by id in a fixed order, throwing on the first one that is
 * absent. The toolbar child is wrapped in its own ToolbarBinding. Only the root, the refresh
 * layout and the recycler view are kept as fields.
 */
package com.zenvetia.module.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.calligraphy.ui.bbs.page.BBSRefreshHeaderView;
import com.zenvetia.module.core.databinding.ToolbarBinding;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class ActivityCourseNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCourseNoteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter footer, @NonNull BBSRefreshHeaderView header,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_course_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseNoteListBinding bind(@NonNull View rootView) {
    // Holds the last id tried; after a break it names the missing view.
    int id;
    missingId: {
      id = ViewIds.footer;
      // findChildViewById searches inside the root's child views, never matching the root itself,
      // and returns null for a root that is not a ViewGroup.
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      BBSRefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and passed to ToolbarBinding.bind, which builds the
      // nested binding from that subtree.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityCourseNoteListBinding((ConstraintLayout) rootView, footer, header,
          layoutRefresh, recyclerView, binding_toolbar);
    }
    // getResourceName gives the package-qualified name of the first absent id, so the message
    // points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

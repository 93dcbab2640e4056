package bindingadapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * The view-state setters the data-binding classes call from executeBindings.
 */
public final class ViewStateHelper {

  private ViewStateHelper() {
  }

  /** Shown when visible is true, otherwise gone (takes no space). */
  public static void setVisible(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** Shown when shown is true, otherwise invisible (keeps its space, e.g. controls over a pager). */
  public static void applyState(View view, boolean shown) {
    view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
  }

  /** A selected tab reads bold, the others regular. */
  public static void applySelectedStyle(TextView view, boolean selected) {
    view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }
}

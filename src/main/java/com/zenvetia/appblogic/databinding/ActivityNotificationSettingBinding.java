/*
 * Binds the notification-setting layout, whose LinearLayout root holds seven pairs, each a
 * LinearLayout plus a SwitchCompat: comment, thumbs-up, fans, class remind, task news, topic and
 * system message. The no-parent inflate delegates to the three-argument inflate, which inflates
 * the layout and hands the root to bind. bind looks up all fourteen children, pair by pair with
 * the layout before the switch. The private constructor only ever receives a complete set, so
 * every public field is non-null once an instance exists.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Every field is final and set once by the private constructor, so bind and the two inflate
 * overloads are the only ways to obtain an instance.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First view bind searches for; it is exposed separately from switchComment, which is the next
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final SwitchCompat switchComment;

  @NonNull
  public final LinearLayout layoutThumbsUp;

  @NonNull
  public final SwitchCompat switchThumbsUp;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final SwitchCompat switchFans;

  @NonNull
  public final LinearLayout layoutClassRemind;

  @NonNull
  public final SwitchCompat switchClassRemind;

  @NonNull
  public final LinearLayout layoutTaskNews;

  @NonNull
  public final SwitchCompat switchTaskNews;

  @NonNull
  public final LinearLayout layoutTopic;

  @NonNull
  public final SwitchCompat switchTopic;

  @NonNull
  public final LinearLayout layoutSystemMessage;

  @NonNull
  public final SwitchCompat switchSystemMessage;

  /**
   * Takes the fourteen views in the same order bind finds them. Neighbouring parameters share the
   * LinearLayout and SwitchCompat types, so two swapped arguments would still compile.
   */
  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutComment, @NonNull SwitchCompat switchComment, @NonNull LinearLayout layoutThumbsUp, @NonNull SwitchCompat switchThumbsUp, @NonNull LinearLayout layoutFans, @NonNull SwitchCompat switchFans, @NonNull LinearLayout layoutClassRemind, @NonNull SwitchCompat switchClassRemind, @NonNull LinearLayout layoutTaskNews, @NonNull SwitchCompat switchTaskNews, @NonNull LinearLayout layoutTopic, @NonNull SwitchCompat switchTopic, @NonNull LinearLayout layoutSystemMessage, @NonNull SwitchCompat switchSystemMessage) {
    this.rootView = rootView;
    this.layoutComment = layoutComment;
    this.switchComment = switchComment;
    this.layoutThumbsUp = layoutThumbsUp;
    this.switchThumbsUp = switchThumbsUp;
    this.layoutFans = layoutFans;
    this.switchFans = switchFans;
    this.layoutClassRemind = layoutClassRemind;
    this.switchClassRemind = switchClassRemind;
    this.layoutTaskNews = layoutTaskNews;
    this.switchTaskNews = switchTaskNews;
    this.layoutTopic = layoutTopic;
    this.switchTopic = switchTopic;
    this.layoutSystemMessage = layoutSystemMessage;
    this.switchSystemMessage = switchSystemMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind needs. Because
    // attaching happens through addView afterwards, attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the break leaves id on the first child not found.
    // For example, with switch_fans and layout_topic both absent, the exception names switch_fans
    // and layout_topic is never searched.
    missingId: {
      id = ViewIds.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = ViewIds.switch_comment;
      SwitchCompat switchComment = ViewBindings.findChildViewById(rootView, id);
      if (switchComment == null) {
        break missingId;
      }

      id = ViewIds.layout_thumbs_up;
      LinearLayout layoutThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbsUp == null) {
        break missingId;
      }

      id = ViewIds.switch_thumbs_up;
      SwitchCompat switchThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (switchThumbsUp == null) {
        break missingId;
      }

      id = ViewIds.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = ViewIds.switch_fans;
      SwitchCompat switchFans = ViewBindings.findChildViewById(rootView, id);
      if (switchFans == null) {
        break missingId;
      }

      id = ViewIds.layout_class_remind;
      LinearLayout layoutClassRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutClassRemind == null) {
        break missingId;
      }

      id = ViewIds.switch_class_remind;
      SwitchCompat switchClassRemind = ViewBindings.findChildViewById(rootView, id);
      if (switchClassRemind == null) {
        break missingId;
      }

      id = ViewIds.layout_task_news;
      LinearLayout layoutTaskNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskNews == null) {
        break missingId;
      }

      id = ViewIds.switch_task_news;
      SwitchCompat switchTaskNews = ViewBindings.findChildViewById(rootView, id);
      if (switchTaskNews == null) {
        break missingId;
      }

      id = ViewIds.layout_topic;
      LinearLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      id = ViewIds.switch_topic;
      SwitchCompat switchTopic = ViewBindings.findChildViewById(rootView, id);
      if (switchTopic == null) {
        break missingId;
      }

      id = ViewIds.layout_system_message;
      LinearLayout layoutSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemMessage == null) {
        break missingId;
      }

      id = ViewIds.switch_system_message;
      SwitchCompat switchSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchSystemMessage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast assumes the inflated root is a
      // LinearLayout, matching getRoot's type; any other root ends in ClassCastException.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, layoutComment, switchComment, layoutThumbsUp, switchThumbsUp, layoutFans, switchFans, layoutClassRemind, switchClassRemind, layoutTaskNews, switchTaskNews, layoutTopic, switchTopic, layoutSystemMessage, switchSystemMessage);
    }
    // getResourceName turns the int id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

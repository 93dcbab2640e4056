/*
 * Binds the views of the fragment_main_mine_new layout, whose root is a NestedScrollView, to typed
 * fields so callers need no repeated findViewById calls. inflate passes a null parent to
 * inflateWithParent, which inflates without attaching, adds the root to the parent only when
 * asked, and then calls bind. bind looks up each required child ID in a fixed order and either
 * builds the binding through the private constructor or throws, naming the first ID it could not
 * find. All fields are final and set once, so a binding always refers to the view tree it was
 * bound from.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.calligraphy.base.view.UserVipsView;
import com.zenvetia.calligraphy.ui.bbs.advertise.ADView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * The type Fragment main mine new binding.
 */
public final class FragmentMainMineNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed-in root to
   * NestedScrollView, so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The Ad clyt.
   */
  @NonNull
  public final ADView adClyt;

  /**
   * The Avatar.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * The Bbs Llyt.
   */
  @NonNull
  public final LinearLayout bbsLlyt;

  /**
   * The Copy.
   */
  @NonNull
  public final TextView copy;

  /**
   * The Feature.
   */
  @NonNull
  public final RecyclerView feature;

  /**
   * The Comment llyt.
   */
  @NonNull
  public final LinearLayout commentLlyt;

  /**
   * The Comment value.
   */
  @NonNull
  public final TextView commentValue;

  /**
   * The Fans llyt.
   */
  @NonNull
  public final LinearLayout fansLlyt;

  /**
   * The Fans value.
   */
  @NonNull
  public final TextView fansValue;

  /**
   * The Focus llyt.
   */
  @NonNull
  public final LinearLayout focusLlyt;

  /**
   * The Focus value.
   */
  @NonNull
  public final TextView focusValue;

  /**
   * The Like llyt.
   */
  @NonNull
  public final LinearLayout likeLlyt;

  /**
   * The Like value.
   */
  @NonNull
  public final TextView likeValue;

  /**
   * The Username.
   */
  @NonNull
  public final TextView username;

  /**
   * The Open vip.
   */
  @NonNull
  public final View openVip;

  /**
   * The Open vip clyt.
   */
  @NonNull
  public final ConstraintLayout openVipClyt;

  /**
   * The Open vip txt.
   */
  @NonNull
  public final TextView openVipTxt;

  /**
   * The Recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The Userid.
   */
  @NonNull
  public final TextView userId;

  /**
   * View at the user_vips ID; like every public field it is non-null, because bind builds a
   * binding only after each lookup has succeeded.
   */
  @NonNull
  public final UserVipsView userVips;

  /**
   * Private, so instances come only from bind, which supplies views already checked for null.
   * Views without a matching field, such as vipImg or openVipDesc, are not stored here; callers
   * must find them under getRoot().
   */
  private FragmentMainMineNewBinding(@NonNull NestedScrollView rootView, @NonNull ADView adClyt,
                                     @NonNull LinearLayout hiddenFeatureLlyt,
                                     @NonNull SimpleDraweeView avatar,
                                     @NonNull LinearLayout bbsLlyt, @NonNull TextView copy,
                                     @NonNull RecyclerView feature, @NonNull LinearLayout commentLlyt, @NonNull TextView commentValue, @NonNull LinearLayout fansLlyt,
                                     @NonNull TextView fansValue, @NonNull LinearLayout focusLlyt, @NonNull TextView focusValue, @NonNull LinearLayout likeLlyt, @NonNull TextView likeValue,
                                     @NonNull TextView username, @NonNull View openVip,
                                     @NonNull ConstraintLayout openVipClyt, @NonNull TextView openVipDesc, @NonNull ImageView openVipImg,
                                     @NonNull TextView openVipName, @NonNull TextView openVipTxt, @NonNull RecyclerView recyclerview, @NonNull TextView userId,
                                     @NonNull ImageView vipImg,
                                     @NonNull UserVipsView userVips) {
    // Each field holds a reference to a view inside the bound tree, so changes made through these
    // fields act directly on the views under the root.
    this.rootView = rootView;
    this.adClyt = adClyt;
    this.avatar = avatar;
    this.bbsLlyt = bbsLlyt;
    this.copy = copy;
    this.feature = feature;
    this.commentLlyt = commentLlyt;
    this.commentValue = commentValue;
    this.fansLlyt = fansLlyt;
    this.fansValue = fansValue;
    this.focusLlyt = focusLlyt;
    this.focusValue = focusValue;
    this.likeLlyt = likeLlyt;
    this.likeValue = likeValue;
    this.username = username;
    this.openVip = openVip;
    this.openVipClyt = openVipClyt;
    this.openVipTxt = openVipTxt;
    this.recyclerview = recyclerview;
    this.userId = userId;
    this.userVips = userVips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root on every call; the caller adds it to a container unless
    // inflateWithParent already attached it.
    return rootView;
  }

  /**
   * Inflate with parent.
   *
   * @param inflater       the inflater
   * @param parent         the parent
   * @param attachToParent whether to add the root to the parent
   * @return the binding
   */
  @NonNull
  public static FragmentMainMineNewBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent, while the attach step is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.fragment_main_mine_new, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but this branch dereferences it, so attachToParent true with a
      // null parent throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Binds the views under the given root.
   *
   * @param rootView the root view
   * @return the binding
   */
  @NonNull
  public static FragmentMainMineNewBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a lookup fails the code after the labeled block
    // knows which ID to report.
    int id;
    // Labeled block: a failed lookup breaks out, skipping the constructor and falling through to
    // the throw, while success returns from inside the block.
    missingId:
    {
      // Lookups run in this fixed order and stop at the first missing view. For example, if only
      // mine_avatar is absent, ad_clyt and hiden_feature are found, id is left as mine_avatar, and
      // the thrown message ends with that resource's name.
      id = ViewIds.ad_clyt;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast to the declared type on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ADView adClyt = ViewBindings.findChildViewById(rootView, id);
      if (adClyt == null) {
        break missingId;
      }

      // hiden_feature is required here even though no field keeps it; removing it from the layout
      // makes bind throw.
      id = ViewIds.hiden_feature;
      LinearLayout hiddenFeatureLlyt = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFeatureLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.mine_bbs_llyt;
      LinearLayout bbsLlyt = ViewBindings.findChildViewById(rootView, id);
      if (bbsLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = ViewIds.mine_feature;
      RecyclerView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = ViewIds.mine_info_comment_llyt;
      LinearLayout commentLlyt = ViewBindings.findChildViewById(rootView, id);
      if (commentLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_comment_value;
      TextView commentValue = ViewBindings.findChildViewById(rootView, id);
      if (commentValue == null) {
        break missingId;
      }

      id = ViewIds.mine_info_fans_llyt;
      LinearLayout fansLlyt = ViewBindings.findChildViewById(rootView, id);
      if (fansLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_fans_value;
      TextView fansValue = ViewBindings.findChildViewById(rootView, id);
      if (fansValue == null) {
        break missingId;
      }

      id = ViewIds.mine_info_focus_llyt;
      LinearLayout focusLlyt = ViewBindings.findChildViewById(rootView, id);
      if (focusLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_focus_value;
      TextView focusValue = ViewBindings.findChildViewById(rootView, id);
      if (focusValue == null) {
        break missingId;
      }

      id = ViewIds.mine_info_like_llyt;
      LinearLayout likeLlyt = ViewBindings.findChildViewById(rootView, id);
      if (likeLlyt == null) {
        break missingId;
      }

      id = ViewIds.mine_info_like_value;
      TextView likeValue = ViewBindings.findChildViewById(rootView, id);
      if (likeValue == null) {
        break missingId;
      }

      id = ViewIds.mine_name;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // openVip is typed as plain View, so a view of any class at mine_open_vip passes this
      // lookup.
      id = ViewIds.mine_open_vip;
      View openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = ViewIds.mine_open_vip_clyt;
      ConstraintLayout openVipClyt = ViewBindings.findChildViewById(rootView, id);
      if (openVipClyt == null) {
        break missingId;
      }

      id = ViewIds.mine_open_vip_desc;
      TextView openVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (openVipDesc == null) {
        break missingId;
      }

      id = ViewIds.mine_open_vip_img;
      ImageView openVipImg = ViewBindings.findChildViewById(rootView, id);
      if (openVipImg == null) {
        break missingId;
      }

      id = ViewIds.mine_open_vip_name;
      TextView openVipName = ViewBindings.findChildViewById(rootView, id);
      if (openVipName == null) {
        break missingId;
      }

      id = ViewIds.mine_open_vip_txt;
      TextView openVipTxt = ViewBindings.findChildViewById(rootView, id);
      if (openVipTxt == null) {
        break missingId;
      }

      id = ViewIds.mine_recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = ViewIds.mine_userid;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = ViewIds.mine_vip_img;
      ImageView vipImg = ViewBindings.findChildViewById(rootView, id);
      if (vipImg == null) {
        break missingId;
      }

      // UserVipsView, like ADView at ad_clyt, is an app class; the layout must declare this class
      // or a subclass at this ID for the cast to pass.
      id = ViewIds.user_vips;
      UserVipsView userVips = ViewBindings.findChildViewById(rootView, id);
      if (userVips == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentMainMineNewBinding((NestedScrollView) rootView, adClyt, hiddenFeatureLlyt,
          avatar, bbsLlyt, copy, feature, commentLlyt, commentValue, fansLlyt,
          fansValue, focusLlyt, focusValue, likeLlyt, likeValue, username, openVip, openVipClyt, openVipDesc, openVipImg, openVipName, openVipTxt,
          recyclerview, userId, vipImg,
          userVips);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // an ID these resources do not know would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, in keeping with the
    // non-null contract of the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate fragment main mine new binding.
   *
   * @param inflater the inflater
   * @return the fragment main mine new binding
   */
  @NonNull
  public static FragmentMainMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from a parent, so the caller must add it to a container.
    return inflateWithParent(inflater, null, false);
  }
}

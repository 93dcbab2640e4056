/*
 * Drives the comment and praise tab strip: the counts, tab selection and click handling. Setters
 * and LiveData callbacks only OR bits into dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears that word, derives branch bits from it, and updates only the views whose
 * inputs changed. Three LiveData slots are observed: the view model's comment type (0), the post's
 * comment count (1) and the post's praise count (2). Each is re-registered whenever its source is
 * read. Clicks on the two containers come back through _internalCallbackOnClick and switch the tab
 * in the view model, whose LiveData then fires slot 0 and restyles both tabs.
 */
package com.zenvetia.module.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenvetia.calligraphy.ui.bbs.postadapter.PostTypeEnum;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailTabType;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewObject;

import app.ids.BindingIds;
import app.ids.ColorRes;
import app.ids.StringResources;

import bindingadapter.ViewStateHelper;

import com.zenvetia.module.bbs.generated.callback.OnClickListener;

public class IncludeHeaderPostDetailTabBindingImpl extends IncludeHeaderPostDetailTabBinding implements OnClickListener.Listener {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewsById;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Routes to _internalCallbackOnClick with source id 1; it is attached to layoutComment only in a
   * pass that carries the 0x20 bit.
   */
  @Nullable
  private final View.OnClickListener commentClickListener;

  @Nullable
  private final View.OnClickListener praiseClickListener;

  /**
   * Bit map: 0x1 comment type changed, 0x2 comment count, 0x4 praise count, 0x8 postDetail set,
   * 0x10 viewModel set, 0x20 full invalidation. Higher bits are branch markers that
   * executeBindings sets only on its local copy.
   */
  private long dirtyFlags = -1L;

  static {
    includedLayouts = null;
    viewsById = null;
  }

  @NonNull
  private final TextView tvCommentCount;

  @NonNull
  private final TextView tvAnswerCount;

  @NonNull
  private final View viewCommentIndicator;

  @NonNull
  private final TextView tvPraiseCount;

  @NonNull
  private final View viewPraiseIndicator;

  public IncludeHeaderPostDetailTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: slot 0 is the root, and slots 1 to 7 hold the views the private constructor
    // casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsById));
  }

  private IncludeHeaderPostDetailTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The three local fields match the three LiveData slots used by updateLiveDataRegistration and
    // onFieldChange.
    super(bindingComponent, root, 3
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvCommentCount = (TextView) bindings[2];
    this.tvCommentCount.setTag(null);
    this.tvAnswerCount = (TextView) bindings[3];
    this.tvAnswerCount.setTag(null);
    this.viewCommentIndicator = (View) bindings[4];
    this.viewCommentIndicator.setTag(null);
    this.tvPraiseCount = (TextView) bindings[6];
    this.tvPraiseCount.setTag(null);
    this.viewPraiseIndicator = (View) bindings[7];
    this.viewPraiseIndicator.setTag(null);
    this.layoutComment.setTag(null);
    this.layoutPraise.setTag(null);
    setRootTag(root);
    // listeners
    commentClickListener = new OnClickListener(this, 1);
    praiseClickListener = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every branch mask in executeBindings includes 0x20, so one full pass recomputes all
        // text, colors, visibility and listeners.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.postDetail == variableId) {
      setPostDetail((PostDetailViewObject) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((PostDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPostDetail(@Nullable PostDetailViewObject PostDetail) {
    this.mPostDetail = PostDetail;
    synchronized(this) {
      // 0x8 feeds the masks for both count texts and for the QAA visibility check, but not the tab
      // colors.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.postDetail);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PostDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is only in the 0x31 mask, so a new view model restyles the tabs and re-registers slot
      // 0 but leaves the counts alone.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The id is the slot passed to updateLiveDataRegistration; returning true asks the base class
    // for a rebind.
    switch (localFieldId) {
      case 0 :
        return onTypeChanged((MutableLiveData<PostDetailTabType>) object, fieldId);
      case 1 :
        return onCommentCountChanged((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onReplyCountChanged((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onTypeChanged(MutableLiveData<PostDetailTabType> ViewModelGetCommentTypeLiveData, int fieldId) {
    // Only a change reported for the whole value, BindingIds.all, is taken; any other id returns
    // false and causes no rebind.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onCommentCountChanged(MutableLiveData<Integer> PostDetailPostCommentCount, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 holds the praise count LiveData, so this sets 0x4, which reaches only the praise
   * branches under mask 0x2c.
   */
  private boolean onReplyCountChanged(MutableLiveData<Integer> PostDetailPostPraiseCount, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and clearing under the lock means a setter that races this pass ORs its bit
    // into the cleared word and gets its own later pass. All bit tests below use the local copy.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PostDetailViewObject postDetail = mPostDetail;
    PostDetailViewModel viewModel = mViewModel;
    boolean postDetailIsNull;
    boolean commentCountVisible;
    boolean answerCountVisible;

    // 0x2e covers everything that depends on postDetail: a full invalidation, a new post object,
    // or a change to either count.
    if ((dirtyFlags & 0x2eL) != 0) {
      postDetailIsNull = postDetail == null;
      // flag which side of "postDetail == null ? ... : ..." the praise count takes
      if ((dirtyFlags & 0x2cL) != 0) {
        // 0x4000 later gates reading the praise LiveData, while 0x8000 records that there is no
        // post; a change to the comment count alone skips this.
        if (postDetailIsNull) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
      // same for the comment count
      if ((dirtyFlags & 0x2aL) != 0) {
        if (postDetailIsNull) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }
      }
      // 0x28 leaves out both count bits because visibility depends only on the post type. A null
      // post gives a null type, so the comment count shows and the answer count is hidden.
      if ((dirtyFlags & 0x28L) != 0) {
        PostTypeEnum postType = postDetail != null ? postDetail.getCourseType() : null;
        // questions show the answer count, other posts the comment count
        commentCountVisible = postType != PostTypeEnum.QAA;
        answerCountVisible = postType == PostTypeEnum.QAA;
      } else {
        commentCountVisible = false;
        answerCountVisible = false;
      }
    } else {
      postDetailIsNull = false;
      commentCountVisible = false;
      answerCountVisible = false;
    }

    boolean praiseSelected;
    boolean commentSelected;
    int praiseTextColor;
    int commentTextColor;
    int answerTextColor;
    if ((dirtyFlags & 0x31L) != 0) {
      // Re-registering slot 0 on every entry moves the observer to the current view model's
      // LiveData; with a null view model, null is registered instead.
      LiveData<PostDetailTabType> commentTypeLiveData = viewModel != null ? viewModel.getCommentTypeLiveData() : null;
      updateLiveDataRegistration(0, commentTypeLiveData);
      PostDetailTabType commentType = commentTypeLiveData != null ? commentTypeLiveData.getValue() : null;
      // A null or any other tab type leaves both flags false, so neither tab is styled as selected
      // and neither indicator shows.
      praiseSelected = commentType == PostDetailTabType.TYPE_PRAISE;
      commentSelected = commentType == PostDetailTabType.TYPE_COMMENT;
      if (praiseSelected) {
        dirtyFlags |= 0x200L;
      } else {
        dirtyFlags |= 0x100L;
      }
      if (commentSelected) {
        dirtyFlags |= 0x80L | 0x2000L;
      } else {
        dirtyFlags |= 0x40L | 0x1000L;
      }
      // A selected tab uses ColorRes._333333 and an unselected one ColorRes._666666; the answer
      // count follows the comment tab's selection.
      praiseTextColor = getColorFromResource(tvPraiseCount, praiseSelected ? ColorRes._333333 : ColorRes._666666);
      commentTextColor = commentSelected ? getColorFromResource(tvCommentCount, ColorRes._333333)
          : getColorFromResource(tvCommentCount, ColorRes._666666);
      answerTextColor = commentSelected ? getColorFromResource(tvAnswerCount, ColorRes._333333)
          : getColorFromResource(tvAnswerCount, ColorRes._666666);
    } else {
      answerTextColor = 0;
      commentSelected = false;
      commentTextColor = 0;
      praiseSelected = false;
      praiseTextColor = 0;
    }

    LiveData<Integer> commentCountLiveData;
    Integer commentCount;
    boolean hideCommentCount;
    // 0x40000 was set above only when the post exists and the comment side is dirty.
    if ((dirtyFlags & 0x40000L) != 0) {
      commentCountLiveData = postDetail != null ? postDetail.getPostCommentCount() : null;
      updateLiveDataRegistration(1, commentCountLiveData);
      commentCount = commentCountLiveData != null ? commentCountLiveData.getValue() : null;
      // safeUnbox turns a null value into 0, so both a missing count and a zero count hide the
      // number; e.g. a value of 0 gives hideCommentCount true.
      hideCommentCount = ViewDataBinding.safeUnbox(commentCount) == 0;
    } else {
      commentCountLiveData = null;
      commentCount = null;
      hideCommentCount = false;
    }

    LiveData<Integer> praiseCountLiveData;
    Integer praiseCount;
    boolean hidePraiseCount;
    if ((dirtyFlags & 0x4000L) != 0) {
      praiseCountLiveData = postDetail != null ? postDetail.getPostPraiseCount() : null;
      updateLiveDataRegistration(2, praiseCountLiveData);
      praiseCount = praiseCountLiveData != null ? praiseCountLiveData.getValue() : null;
      hidePraiseCount = ViewDataBinding.safeUnbox(praiseCount) == 0;
    } else {
      praiseCountLiveData = null;
      praiseCount = null;
      hidePraiseCount = false;
    }

    if ((dirtyFlags & 0x2cL) != 0) {
      // A missing post forces the number to be hidden. 0x800 then means hidden, and 0x400 means
      // shown, which gates building the string below.
      if (postDetailIsNull) {
        hidePraiseCount = true;
      }
      if (hidePraiseCount) {
        dirtyFlags |= 0x800L;
      } else {
        dirtyFlags |= 0x400L;
      }
    } else {
      hidePraiseCount = false;
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      // Same rule for the comment side: 0x20000 means hidden, and 0x10000 means shown, which gates
      // the comment count string.
      if (postDetailIsNull) {
        hideCommentCount = true;
      }
      if (hideCommentCount) {
        dirtyFlags |= 0x20000L;
      } else {
        dirtyFlags |= 0x10000L;
      }
    } else {
      hideCommentCount = false;
    }

    String commentCountString;
    if ((dirtyFlags & 0x10000L) != 0) {
      if (postDetail != null) {
        commentCountLiveData = postDetail.getPostCommentCount();
      }
      updateLiveDataRegistration(1, commentCountLiveData);
      // Reached only for a shown count, which is nonzero; e.g. a count of 12 gives "12".
      commentCountString = "" + (commentCountLiveData != null ? commentCountLiveData.getValue() : commentCount);
    } else {
      commentCountString = null;
    }
    String praiseCountString;
    if ((dirtyFlags & 0x400L) != 0) {
      if (postDetail != null) {
        praiseCountLiveData = postDetail.getPostPraiseCount();
      }
      updateLiveDataRegistration(2, praiseCountLiveData);
      praiseCountString = "" + (praiseCountLiveData != null ? praiseCountLiveData.getValue() : praiseCount);
    } else {
      praiseCountString = null;
    }

    long praiseTextDirty = dirtyFlags & 0x2cL;
    String praiseText;
    if (praiseTextDirty != 0) {
      // The format gets an empty string when the count is hidden, so count_praise appears with no
      // number; with 5 praises it gets "5".
      praiseText = tvPraiseCount.getResources().getString(StringResources.count_praise,
          hidePraiseCount ? "" : praiseCountString);
    } else {
      praiseText = null;
    }
    long commentTextDirty = dirtyFlags & 0x2aL;
    String commentText;
    String answerText;
    if (commentTextDirty != 0) {
      // Both resource strings use this one count string, so the comment label and the answer label
      // always carry the same number.
      if (hideCommentCount) {
        commentCountString = "";
      }
      answerText = tvAnswerCount.getResources().getString(StringResources.answer_count, commentCountString);
      commentText = tvCommentCount.getResources().getString(StringResources.comment_count, commentCountString);
    } else {
      commentText = null;
      answerText = null;
    }

    // Both labels get their text even though the post-type check hides one of them.
    if (commentTextDirty != 0) {
      TextViewBindingAdapter.setText(this.tvCommentCount, commentText);
      TextViewBindingAdapter.setText(this.tvAnswerCount, answerText);
    }
    // Tab styling and the indicators follow 0x31 only, independent of the post's data.
    if ((dirtyFlags & 0x31L) != 0) {
      this.tvCommentCount.setTextColor(commentTextColor);
      ViewStateHelper.applySelectedStyle(this.tvCommentCount, commentSelected);
      this.tvAnswerCount.setTextColor(answerTextColor);
      ViewStateHelper.applySelectedStyle(this.tvAnswerCount, commentSelected);
      ViewStateHelper.setVisible(this.viewCommentIndicator, commentSelected);
      this.tvPraiseCount.setTextColor(praiseTextColor);
      ViewStateHelper.applySelectedStyle(this.tvPraiseCount, praiseSelected);
      ViewStateHelper.setVisible(this.viewPraiseIndicator, praiseSelected);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      ViewStateHelper.setVisible(this.tvCommentCount, commentCountVisible);
      ViewStateHelper.setVisible(this.tvAnswerCount, answerCountVisible);
    }
    if (praiseTextDirty != 0) {
      TextViewBindingAdapter.setText(this.tvPraiseCount, praiseText);
    }
    // Only a full invalidation attaches the listeners; they stay on the containers through later
    // passes.
    if ((dirtyFlags & 0x20L) != 0) {
      this.layoutComment.setOnClickListener(commentClickListener);
      this.layoutPraise.setOnClickListener(praiseClickListener);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    PostDetailViewModel viewModel = mViewModel;

    // The source ids match those given when the two listeners were built; a null view model makes
    // the click do nothing.
    switch(sourceId) {
      case 1: {
        if (viewModel != null) {
          viewModel.changeCommentType(PostDetailTabType.TYPE_COMMENT);
        }
        break;
      }
      case 2: {
        if (viewModel != null) {
          viewModel.changeCommentType(PostDetailTabType.TYPE_PRAISE);
        }
        break;
      }
    }
  }
}

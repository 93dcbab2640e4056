/*
 * Fills a post sub-comment row from a PostSubCommentViewObject and sends taps on the thumbs-up
 * area to PostDetailViewModel. Each setter and each LiveData change sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then copies the flags, clears them under the lock and
 * updates only the views whose bits are set. The thumbs-up count and the like state are observed
 * as LiveData, so a change to either redraws only the count label and the icon rather than the
 * whole row.
 */
package com.zenvetia.module.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenvetia.calligraphy.ui.bbs.postdetail.PostDetailViewModel;
import com.zenvetia.calligraphy.ui.bbs.postdetail.PostSubCommentViewObject;

import app.ids.BindingIds;
import app.ids.ColorRes;
import app.ids.DrawableRes;
import app.ids.ViewIds;

import bindingadapter.ViewStateHelper;

import com.zenvetia.module.bbs.generated.callback.OnClickListener;

public class ItemPostSubCommentBindingImpl extends ItemPostSubCommentBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array:
     * avatar 11, the names row 12 and the reply label 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout in slot 0, held so its binding tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Thumbs-up count label in slot 8; it has no public field but gets its text, color and
     * visibility from the two LiveData values.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Single listener with source id 1 that forwards to _internalCallbackOnClick; it is built once
     * in the constructor and set on layoutThumbUp during a full-refresh pass.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Pending-update bits: 1 count LiveData, 2 like LiveData, 4 view object, 8 view model, 16 full
     * refresh. Read and written only inside synchronized(this), the same lock executeBindings uses
     * to take them.
     */
    private long mDirtyFlags = -1L;

    public ItemPostSubCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 14 views into one array, three of them found by id through sViewsWithIds; the
        // private constructor reads them back by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemPostSubCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots watched by onFieldChange. The array indices pick
        // each view: for example slot 7 is thumbUpIcon and slot 6 is layoutThumbUp.
        super(bindingComponent, root, 2, (ImageView)bindings[11], (ImageView)bindings[2], (ImageView)bindings[7], (ImageView)bindings[3], (ImageView)bindings[5], (LinearLayoutCompat)bindings[12], (LinearLayout)bindings[6], (TextView)bindings[9], (TextView)bindings[1], (TextView)bindings[13], (TextView)bindings[10], (TextView)bindings[4]);
        // Clears the binding tags that were used to locate these views, now that each one is held
        // in a field.
        this.masterTag.setTag((Object)null);
        this.thumbUpIcon.setTag((Object)null);
        this.multiTag.setTag((Object)null);
        this.preMasterTag.setTag((Object)null);
        this.layoutThumbUp.setTag((Object)null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView8 = (TextView)bindings[8];
        this.mboundView8.setTag((Object)null);
        this.replyContent.setTag((Object)null);
        this.replyNickName.setTag((Object)null);
        this.replyTime.setTag((Object)null);
        this.preNickName.setTag((Object)null);
        // Marks the root so that a later bind on the same view finds this binding instead of
        // building another.
        this.setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets bit 16 and schedules the first pass, so every view is filled and the click listener
        // attached even before any variable is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 alone reaches every block in executeBindings, because each mask tested there
            // (16, 20, 21, 22, 23) contains it.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than viewObject or viewModel, telling the caller the
        // variable does not belong to this layout; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingIds.viewObject == variableId) {
            this.setViewObject((PostSubCommentViewObject)variable);
        } else {
            if (BindingIds.viewModel != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setViewModel((PostDetailViewModel)variable);
        }

        return variableSet;
    }

    @Override
    public void setViewObject(@Nullable PostSubCommentViewObject ViewObject) {
        this.mViewObject = ViewObject;
        synchronized(this) {
            // Bit 4 is in masks 20, 21 and 22, so a new view object refreshes the texts and tags
            // and re-registers both LiveData observers.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BindingIds.viewObject);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PostDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in none of executeBindings' masks, because no view shows view-model state
            // and the click handler reads mViewModel when the tap happens.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the thumbs-up count
        // and 1 the like state. Returning true makes the base schedule a rebind.
        switch(localFieldId) {
        case 0:
            return this.onThumbsUpNumChanged((MutableLiveData)object, fieldId);
        case 1:
            return this.onLikeItChanged((MutableLiveData)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onThumbsUpNumChanged(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        // LiveData changes arrive with fieldId BindingIds.all. Bit 1 then redraws only the count
        // text and its visibility, through mask 21.
        if (fieldId != BindingIds.all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onLikeItChanged(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        // Bit 2 redraws only the thumbs-up icon and the count color, through mask 22.
        if (fieldId != BindingIds.all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String postSubCommentViewObjectReplyNickName = null;
        String postSubCommentViewObjectReplyTime = null;
        boolean postSubCommentViewObjectIsMaster = false;
        String postSubCommentViewObjectReplyContent = null;
        boolean postSubCommentViewObjectIsMulti = false;
        String joinPostSubCommentViewObjectPreNickName = null;
        PostSubCommentViewObject viewObject = this.mViewObject;
        int postSubCommentViewObjectPreIsMaster = 0;
        boolean joinPostSubCommentViewObjectPreIsMasterBoolean = false;
        boolean showPreMasterTag = false;
        boolean hasThumbsUp = false;
        Drawable thumbUpIconDrawable = null;
        int thumbsUpTextColor = 0;
        LiveData postSubCommentViewObjectIsLikeIt = null;
        boolean postSubCommentViewObjectIsLikeItBoolean = false;
        Boolean postSubCommentViewObjectIsLikeItBoolean1 = null;
        String thumbsUpNumText = null;
        LiveData postSubCommentViewObjectThumbsUpCommentNum = null;
        Integer postSubCommentViewObjectThumbsUpCommentNumInt = null;

        // 23 is 16|4|2|1, so this block runs for any change that needs the view object read.
        if ((dirtyFlags & 23L) != 0L) {
            if ((20L & dirtyFlags) != 0L) {
                int postSubCommentViewObjectMaster = 0;
                int postSubCommentViewObjectMulti = 0;
                // With a null view object the strings stay null and the flags false, and those
                // values are passed on to every view.
                if (viewObject != null) {
                    postSubCommentViewObjectReplyNickName = viewObject.getReplyNickName();
                    postSubCommentViewObjectReplyTime = viewObject.getReplyTime();
                    postSubCommentViewObjectMaster = viewObject.isMaster();
                    postSubCommentViewObjectMulti = viewObject.isMulti();
                    joinPostSubCommentViewObjectPreNickName = viewObject.getPreNickName();
                    postSubCommentViewObjectReplyContent = viewObject.getReplyContent();
                }

                // isMaster and isMulti return ints, and only exactly 1 counts as true; 0, 2 or -1
                // all give false.
                if (postSubCommentViewObjectMaster == 1) {
                    postSubCommentViewObjectIsMaster = true;
                } else {
                    postSubCommentViewObjectIsMaster = false;
                }

                if (postSubCommentViewObjectMulti == 1) {
                    postSubCommentViewObjectIsMulti = true;
                } else {
                    postSubCommentViewObjectIsMulti = false;
                }

                if ((20L & dirtyFlags) != 0L) {
                    if (postSubCommentViewObjectIsMulti) {
                        // Bit 1024 marks a multi-level reply for this pass only; it alone leads to
                        // reading getPreIsMaster below.
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
            }

            // 21 is 16|4|1: the view object changed or its count LiveData fired.
            if ((21L & dirtyFlags) != 0L) {
                if (viewObject != null) {
                    postSubCommentViewObjectThumbsUpCommentNum = viewObject.getThumbsUpCommentNum();
                }

                // Moves observation slot 0 to the current LiveData, or drops it when that is null,
                // so a reused row stops reacting to the previous item's count.
                this.updateLiveDataRegistration(0, (LiveData)postSubCommentViewObjectThumbsUpCommentNum);
                if (postSubCommentViewObjectThumbsUpCommentNum != null) {
                    postSubCommentViewObjectThumbsUpCommentNumInt = (Integer)postSubCommentViewObjectThumbsUpCommentNum.getValue();
                }

                // A value of 3 gives the text "3". A null value gives "null", but safeUnbox turns
                // it into 0, so hasThumbsUp is false.
                thumbsUpNumText = "" + postSubCommentViewObjectThumbsUpCommentNumInt;
                if (ViewDataBinding.safeUnbox(postSubCommentViewObjectThumbsUpCommentNumInt) != 0) {
                    hasThumbsUp = true;
                } else {
                    hasThumbsUp = false;
                }
            }

            // 22 is 16|4|2: the view object changed or its like LiveData fired.
            if ((22L & dirtyFlags) != 0L) {
                if (viewObject != null) {
                    postSubCommentViewObjectIsLikeIt = viewObject.isLikeIt();
                }

                this.updateLiveDataRegistration(1, (LiveData)postSubCommentViewObjectIsLikeIt);
                if (postSubCommentViewObjectIsLikeIt != null) {
                    postSubCommentViewObjectIsLikeItBoolean1 = (Boolean)postSubCommentViewObjectIsLikeIt.getValue();
                }

                // A missing LiveData or a null value unboxes to false, which selects the unclicked
                // icon and the not-praised color.
                postSubCommentViewObjectIsLikeItBoolean = ViewDataBinding.safeUnbox(postSubCommentViewObjectIsLikeItBoolean1);
                if ((22L & dirtyFlags) != 0L) {
                    if (postSubCommentViewObjectIsLikeItBoolean) {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                    }
                }

                // The icon and the text color follow the same flag: true picks
                // post_more_thumb_up_clicking and the praised color for the count label.
                thumbUpIconDrawable = AppCompatResources.getDrawable(this.thumbUpIcon.getContext(), postSubCommentViewObjectIsLikeItBoolean ? DrawableRes.post_more_thumb_up_clicking : DrawableRes.post_more_thumb_up_unclick);
                thumbsUpTextColor = ViewDataBinding.getColorFromResource(this.mboundView8, postSubCommentViewObjectIsLikeItBoolean ? ColorRes.adapter_psot_comment_textcolor_praised : ColorRes.adapter_psot_comment_textcolor_notpraise);
            }
        }

        // The previous commenter's master flag is only read for multi-level replies
        if ((1024L & dirtyFlags) != 0L) {
            if (viewObject != null) {
                postSubCommentViewObjectPreIsMaster = viewObject.getPreIsMaster();
            }

            // As with isMaster, only exactly 1 counts as true.
            if (postSubCommentViewObjectPreIsMaster == 1) {
                joinPostSubCommentViewObjectPreIsMasterBoolean = true;
            } else {
                joinPostSubCommentViewObjectPreIsMasterBoolean = false;
            }
        }

        // preMasterTag shows only for a multi-level reply whose earlier commenter is a master; for
        // a single-level reply it stays false without reading getPreIsMaster.
        if ((20L & dirtyFlags) != 0L && postSubCommentViewObjectIsMulti) {
            showPreMasterTag = joinPostSubCommentViewObjectPreIsMasterBoolean;
        }

        // Text and tag views depend only on the view object, so passes caused only by LiveData
        // changes skip them.
        if ((dirtyFlags & 20L) != 0L) {
            ViewStateHelper.setVisible(this.masterTag, postSubCommentViewObjectIsMaster);
            ViewStateHelper.setVisible(this.multiTag, postSubCommentViewObjectIsMulti);
            ViewStateHelper.setVisible(this.preMasterTag, showPreMasterTag);
            TextViewBindingAdapter.setText(this.replyContent, postSubCommentViewObjectReplyContent);
            TextViewBindingAdapter.setText(this.replyNickName, postSubCommentViewObjectReplyNickName);
            TextViewBindingAdapter.setText(this.replyTime, postSubCommentViewObjectReplyTime);
            TextViewBindingAdapter.setText(this.preNickName, joinPostSubCommentViewObjectPreNickName);
            // preNickName gets its text even for single-level replies, but it is shown only when
            // the reply is multi-level.
            ViewStateHelper.setVisible(this.preNickName, postSubCommentViewObjectIsMulti);
        }

        if ((22L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbUpIcon, thumbUpIconDrawable);
            this.mboundView8.setTextColor(thumbsUpTextColor);
        }

        // The listener is attached only on a full refresh because it never changes: it reads the
        // variables at tap time.
        if ((16L & dirtyFlags) != 0L) {
            this.layoutThumbUp.setOnClickListener(this.mCallback1);
        }

        // Runs on bit 1 as well as 4 and 16, so a change to the count alone updates this label's
        // text and visibility.
        if ((21L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, thumbsUpNumText);
            ViewStateHelper.setVisible(this.mboundView8, hasThumbsUp);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Uses whatever row and view model are bound when the tap happens. A null view model makes
        // the tap do nothing, while a null view object is still passed on.
        PostDetailViewModel viewModel = this.mViewModel;
        PostSubCommentViewObject viewObject = this.mViewObject;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModel;
        androidxDatabindingViewDataBindingSafeUnboxViewModel = viewModel != null;
        if (androidxDatabindingViewDataBindingSafeUnboxViewModel) {
            viewModel.praiseSubCommentClick(viewObject);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iv_avatar, 11);
        sViewsWithIds.put(ViewIds.layout_names, 12);
        sViewsWithIds.put(ViewIds.tv_reply, 13);
    }
}

/*
 * Binds the dialog_evaluation_share layout. Its views include a content container; avatar, cover
 * and QR-code images shown through Fresco's SimpleDraweeView; background, close and triangle
 * images; and header and title text. inflate creates the view tree, and bind resolves twelve
 * children in a fixed order, building the binding only when all of them are present. Nine of them
 * plus the root are exposed as fields; iv_tips, qr_tips and tv_tips are required but not kept.
 */
package com.zenvetia.appblogic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ids.ViewIds;
import app.ids.LayoutIds;

public final class DialogEvaluationShareBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout. It is distinct from the content field
     * even though both have the same type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout found by its own id inside the root. Do not confuse it with getRoot,
     * which returns rootLayout.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final SimpleDraweeView ivCover;

    @NonNull
    public final SimpleDraweeView ivQrcode;

    @NonNull
    public final ImageView ivTriangle;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvTitle;

    /**
     * ivTips, qrTips and tvTips are received but not assigned, so only the other nine children and
     * the root are reachable from an instance.
     */
    private DialogEvaluationShareBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout content,
            @NonNull SimpleDraweeView ivAvatar,
            @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatImageView ivClose,
            @NonNull SimpleDraweeView ivCover,
            @NonNull SimpleDraweeView ivQrcode,
            @NonNull AppCompatImageView ivTips,
            @NonNull ImageView ivTriangle,
            @NonNull TextView qrTips,
            @NonNull TextView tvHeader,
            @NonNull TextView tvTips,
            @NonNull TextView tvTitle
    ) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivQrcode = ivQrcode;
        this.ivTriangle = ivTriangle;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogEvaluationShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEvaluationShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but attachToRoot false. The explicit addView
        // attaches the root only when attachToParent is true, and that path requires parent to be
        // non-null.
        View root = inflater.inflate(LayoutIds.dialog_evaluation_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEvaluationShareBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so the id left in place when the nesting falls through
        // belongs to the missing view. For example, if iv_qrcode is found but iv_tips is absent,
        // id equals ViewIds.iv_tips at the throw.
        int id;
        id = ViewIds.content;
        ConstraintLayout content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = ViewIds.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(view, id);
            if (ivAvatar != null) {
                id = ViewIds.iv_bg;
                AppCompatImageView ivBg = ViewBindings.findChildViewById(view, id);
                if (ivBg != null) {
                    id = ViewIds.iv_close;
                    AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
                    if (ivClose != null) {
                        id = ViewIds.iv_cover;
                        SimpleDraweeView ivCover = ViewBindings.findChildViewById(view, id);
                        if (ivCover != null) {
                            id = ViewIds.iv_qrcode;
                            SimpleDraweeView ivQrcode = ViewBindings.findChildViewById(view, id);
                            if (ivQrcode != null) {
                                id = ViewIds.iv_tips;
                                AppCompatImageView ivTips = ViewBindings.findChildViewById(view, id);
                                if (ivTips != null) {
                                    id = ViewIds.iv_triangle;
                                    ImageView ivTriangle = ViewBindings.findChildViewById(view, id);
                                    if (ivTriangle != null) {
                                        id = ViewIds.qr_tips;
                                        TextView qrTips = ViewBindings.findChildViewById(view, id);
                                        if (qrTips != null) {
                                            id = ViewIds.tv_header;
                                            TextView tvHeader = ViewBindings.findChildViewById(view, id);
                                            if (tvHeader != null) {
                                                id = ViewIds.tv_tips;
                                                TextView tvTips = ViewBindings.findChildViewById(view, id);
                                                if (tvTips != null) {
                                                    id = ViewIds.tv_title;
                                                    TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                    if (tvTitle != null) {
                                                        // The argument order must match the constructor's
                                                        // parameter list. Three SimpleDraweeView, three
                                                        // AppCompatImageView and four TextView parameters
                                                        // share types, so swapping any two of the same type
                                                        // would compile and bind the wrong view.
                                                        return new DialogEvaluationShareBinding((ConstraintLayout) view,
                                                                content,
                                                                ivAvatar,
                                                                ivBg,
                                                                ivClose,
                                                                ivCover,
                                                                ivQrcode,
                                                                ivTips,
                                                                ivTriangle,
                                                                qrTips,
                                                                tvHeader,
                                                                tvTips,
                                                                tvTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing child by resource name as a NullPointerException instead of
        // returning a binding with absent views.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

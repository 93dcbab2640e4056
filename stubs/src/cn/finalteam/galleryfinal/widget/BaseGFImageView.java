// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The gallery's image view: tells its listener when it is attached, detached and drawn, so an
 * image loader can drive what it shows.
 */
public class BaseGFImageView extends ImageView {
    private GFImageView.OnImageViewListener onImageViewListener;

    public BaseGFImageView(Context context) {
        super(context);
    }

    public BaseGFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageViewListener(GFImageView.OnImageViewListener listener) {
        onImageViewListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onImageViewListener != null) {
            onImageViewListener.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onImageViewListener != null) {
            onImageViewListener.onDetach();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (onImageViewListener != null) {
            onImageViewListener.onDetach();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (onImageViewListener != null) {
            onImageViewListener.onAttach();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        if (onImageViewListener != null && onImageViewListener.verifyDrawable(dr)) {
            return true;
        }
        return super.verifyDrawable(dr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (onImageViewListener != null) {
            onImageViewListener.onDraw(canvas);
        }
    }
}

// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class GFImageView extends BaseGFImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnImageViewListener {
        void onDetach();

        void onAttach();

        boolean verifyDrawable(Drawable dr);

        void onDraw(Canvas canvas);
    }
}

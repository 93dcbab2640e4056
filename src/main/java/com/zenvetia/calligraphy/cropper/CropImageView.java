/*
 * Shows a picture with a crop window over it and saves the part under the window. A loaded bitmap
 * is kept as source, and each rotate or flip rebuilds transformed from it. The crop rect lives in
 * transformed's pixels and is mapped to view coordinates only for drawing and for
 * getCropWindowRect. Loading, rotating and aspect changes reset the crop rect and notify the
 * window listeners. Saving crops and writes on the calling thread, then posts the listener calls
 * to the view's message queue.
 */
package com.zenvetia.calligraphy.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * An image with a crop window over it: the picture can be rotated and flipped, the window is a
 * rectangle or an oval, free or at a fixed aspect ratio, and the part under it is saved to a file.
 * The crop rect is in the coordinates of the (rotated, flipped) picture; by default it is the whole
 * picture, or the largest centred rect of the set aspect ratio.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** The outcome of a save: where it went, the rect cropped, and the error if it failed. */
    public static class CropResult {
        private final Uri uri;
        private final Rect cropRect;
        private final Exception error;

        /**
         * error is null on success; uri and cropRect are passed through as given, so cropRect can
         * be null when there was no picture.
         */
        CropResult(Uri uri, Rect cropRect, Exception error) {
            this.uri = uri;
            this.cropRect = cropRect;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public Exception getError() {
            return error;
        }

        /**
         * Success depends only on error, so a result with a null uri or cropRect still counts as
         * successful when no error was set.
         */
        public boolean isSuccessful() {
            return error == null;
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnCropImageFailedListener {
        void onCropImageFailed(CropImageView view, Uri imageUri, Exception error);
    }

    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }

    public interface OnSetCropOverlayMovedListener {
        void onCropOverlayMoved(Rect rect);
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The picture as loaded, never changed here, so every rotate or flip is rebuilt from it
     * instead of stacking onto an earlier result.
     */
    private Bitmap source;
    /**
     * source after rotation and flips; the crop rect and all drawing use its size, and it is null
     * when there is no picture.
     */
    private Bitmap transformed;
    /**
     * In transformed's pixel coordinates, and null whenever transformed is null.
     */
    private Rect cropRect;
    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectX;
    private int aspectY;
    private boolean fixedAspectRatio;
    private boolean autoZoomEnabled = true;
    private boolean showProgressBar = true;
    private int maxZoom = 4;
    /**
     * Kept in 0..359 by setRotatedDegrees.
     */
    private int rotatedDegrees;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private OnCropImageCompleteListener cropImageCompleteListener;
    private OnCropImageFailedListener cropImageFailedListener;
    private OnSetCropWindowChangeListener cropWindowChangeListener;
    private OnSetCropOverlayMovedListener cropOverlayMovedListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setColor(Color.WHITE);
        // A 3 dp outline, converted to pixels with the screen density.
        overlayPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- the picture

    /** Loads the picture from a file or content uri (on the calling thread). */
    public void setImageUriAsync(Uri uri) {
        // The stream is closed by try-with-resources whether decoding works or not.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot read; turning that into an exception
            // sends it down the same failure path as an open error.
            if (bitmap == null) {
                throw new java.io.IOException("could not decode " + uri);
            }
            setImageBitmap(bitmap);
        } catch (Exception e) {
            // With no failed listener set, the error goes nowhere and the previous picture stays
            // shown.
            if (cropImageFailedListener != null) {
                cropImageFailedListener.onCropImageFailed(this, uri, e);
            }
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A new picture starts unrotated and unflipped; a null bitmap leaves no picture and a null
        // crop rect.
        source = bitmap;
        rotatedDegrees = 0;
        flippedHorizontally = false;
        flippedVertically = false;
        transform();
        resetCropRect();
    }

    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        // Normalises to 0..359: -90 gives -90 % 360 = -90, plus 360 is 270, mod 360 stays 270; 450
        // gives 90.
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        transform();
        // Rotation can swap width and height, so the old rect may no longer fit and is rebuilt.
        resetCropRect();
    }

    /**
     * A flip keeps the picture's size, so the crop rect keeps its coordinates and now lies over
     * the mirrored content; the window listeners are not told.
     */
    public void flipHorizontally() {
        flippedHorizontally = !flippedHorizontally;
        transform();
        invalidate();
    }

    public void flipVertically() {
        flippedVertically = !flippedVertically;
        transform();
        invalidate();
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    private void transform() {
        if (source == null) {
            transformed = null;
            return;
        }
        Matrix matrix = new Matrix();
        // Bitmap.createBitmap with a matrix sizes the result to the transformed bounds, so a 90
        // degree turn of a 400 x 300 picture gives 300 x 400.
        matrix.postRotate(rotatedDegrees);
        matrix.postScale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1);
        transformed = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    // ---------------------------------------------------------------- the crop window

    public Rect getCropRect() {
        // A copy, so callers cannot move the window by editing the returned rect.
        return cropRect == null ? null : new Rect(cropRect);
    }

    /** Sets the crop rect (picture coordinates), kept inside the picture. */
    public void setCropRect(Rect rect) {
        if (transformed == null || rect == null) {
            cropRect = null;
        } else {
            Rect clipped = new Rect(rect);
            // Clips to the picture; with no overlap at all intersect leaves the rect unchanged and
            // returns false. On a 400 x 300 picture, (-50,-50,100,100) becomes (0,0,100,100),
            // while (500,0,600,100) falls back to the whole picture.
            if (!clipped.intersect(0, 0, transformed.getWidth(), transformed.getHeight())) {
                clipped.set(0, 0, transformed.getWidth(), transformed.getHeight());
            }
            cropRect = clipped;
        }
        windowChanged();
    }

    /** The whole picture, or the largest centred rect of the aspect ratio. */
    public void resetCropRect() {
        if (transformed == null) {
            cropRect = null;
        } else if (aspectX > 0 && aspectY > 0) {
            int w = transformed.getWidth();
            int h = transformed.getHeight();
            int cw = w;
            // Tries full width first; the long cast keeps w * aspectY from overflowing an int. For
            // 1000 x 600 at 4:3, ch = 750 > 600, so ch = 600 and cw = 800, giving (100,0,900,600).
            int ch = (int) ((long) w * aspectY / aspectX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * aspectX / aspectY);
            }
            int left = (w - cw) / 2;
            int top = (h - ch) / 2;
            cropRect = new Rect(left, top, left + cw, top + ch);
        } else {
            // Also reached when either aspect value is zero or negative.
            cropRect = new Rect(0, 0, transformed.getWidth(), transformed.getHeight());
        }
        windowChanged();
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        // Fixes the ratio and rebuilds the window at once, so the old rect is dropped.
        fixedAspectRatio = true;
        resetCropRect();
    }

    public void clearAspectRatio() {
        aspectX = 0;
        aspectY = 0;
        fixedAspectRatio = false;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public boolean isFixAspectRatio() {
        return fixedAspectRatio;
    }

    public void setAutoZoomEnabled(boolean enabled) {
        autoZoomEnabled = enabled;
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
    }

    /** The crop window in view coordinates; empty without a picture. */
    public RectF getCropWindowRect() {
        if (transformed == null || cropRect == null) {
            return new RectF();
        }
        // For a 1000 x 600 picture in a 500 x 500 view (scale 0.5, 100 px top offset), crop rect
        // (200,0,800,600) becomes (100,100,400,400).
        RectF window = new RectF(cropRect);
        imageToView().mapRect(window);
        return window;
    }

    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        // Before layout the size is zero and the identity matrix is returned, so picture pixels
        // map one to one.
        if (transformed != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales uniformly to fit the view and centres the picture, leaving bands on
            // the longer sides.
            matrix.setRectToRect(new RectF(0, 0, transformed.getWidth(), transformed.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    private void windowChanged() {
        invalidate();
        if (cropWindowChangeListener != null) {
            cropWindowChangeListener.onCropWindowChanged();
        }
        if (cropOverlayMovedListener != null && cropRect != null) {
            // The overlay listener gets its own copy and is skipped while there is no crop rect.
            cropOverlayMovedListener.onCropOverlayMoved(new Rect(cropRect));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The window's view coordinates depend on the view size, so a resize counts as a window
        // change even though cropRect is unchanged.
        windowChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (transformed == null) {
            return;
        }
        canvas.drawBitmap(transformed, imageToView(), bitmapPaint);
        RectF window = getCropWindowRect();
        if (window != null) {
            if (cropShape == CropShape.OVAL) {
                canvas.drawOval(window, overlayPaint);
            } else {
                canvas.drawRect(window, overlayPaint);
            }
        }
    }

    // ---------------------------------------------------------------- saving

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    public void setOnCropImageFailedListener(OnCropImageFailedListener listener) {
        cropImageFailedListener = listener;
    }

    public void setOnCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        cropWindowChangeListener = listener;
    }

    public void setOnSetCropOverlayMovedListener(OnSetCropOverlayMovedListener listener) {
        cropOverlayMovedListener = listener;
    }

    /** The part of the picture under the window (an oval keeps only its inside), or null. */
    public Bitmap getCroppedImage() {
        if (transformed == null || cropRect == null) {
            return null;
        }
        // cropRect is always inside transformed, because setCropRect clips it and resetCropRect
        // builds it from transformed's size.
        Bitmap cropped = Bitmap.createBitmap(transformed, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }
        // ARGB_8888 starts fully transparent, so the corners outside the oval stay clear.
        Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), paint);
        // SRC_IN keeps the picture's pixels only where the oval was painted, scaled by its alpha,
        // so the anti-aliased edge stays soft.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    /**
     * Saves the cropped part, scaled down to fit reqWidth x reqHeight (0: no limit), and then tells
     * the complete listener (on the main thread, after this call returns).
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality, int reqWidth, int reqHeight) {
        Bitmap cropped = getCroppedImage();
        Exception error = null;
        if (cropped == null) {
            error = new IllegalStateException("no picture to crop");
        } else {
            // Scales only when both limits are positive and the crop is larger than one of them,
            // never up.
            if (reqWidth > 0 && reqHeight > 0 && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
                // The smaller ratio keeps the aspect and fits both limits: a 2000 x 1000 crop with
                // limits 500 x 500 gives min(0.25, 0.5) = 0.25, so 500 x 250.
                float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
                // max(1, ...) keeps a very thin crop from rounding to a zero-size bitmap.
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            if (!ImageSaver.saveBitmap(getContext(), cropped, saveUri, format, quality)) {
                error = new java.io.IOException("could not write " + saveUri);
            }
        }
        // Built before posting, so the listeners see the crop rect as it was when saving, even if
        // the window changes meanwhile.
        final CropResult result = new CropResult(saveUri, getCropRect(), error);
        // On failure the failed listener runs first, then the complete listener with the same
        // result; on success only the complete listener runs.
        post(() -> {
            if (result.getError() != null && cropImageFailedListener != null) {
                cropImageFailedListener.onCropImageFailed(this, saveUri, result.getError());
            }
            if (cropImageCompleteListener != null) {
                cropImageCompleteListener.onCropImageComplete(this, result);
            }
        });
    }
}

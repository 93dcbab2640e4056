package com.zenvetia.calligraphy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture file into a smaller JPEG: the picture is decoded at a sample size that
 * brings its longer edge near the target size, then written with falling quality until the file
 * is under the largest size allowed. Subclasses choose another way to write it (compressImage).
 */
public class ImageCompressor {

    private static final int DEFAULT_TARGET_SIZE = 1280;
    private static final int DEFAULT_MIN_QUALITY = 30;

    private final File sourceFile;
    private int targetSize = DEFAULT_TARGET_SIZE;
    private int maxSize = DEFAULT_TARGET_SIZE * 2;
    private long maxFileSize = 0;
    private int quality = 90;
    private int minQuality = DEFAULT_MIN_QUALITY;

    public ImageCompressor(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    public int getTargetSize() {
        return targetSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getMinQuality() {
        return minQuality;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /** Compresses source into target, its longer edge at most maxPixel; true when written. */
    public boolean compress(@NonNull File source, @NonNull File target, int maxPixel) {
        targetSize = maxPixel;
        maxSize = maxPixel;
        prepareFile(target);
        return compressImage(source, target, getImageDimensions(source));
    }

    /** Compresses the source file into a new file beside it, or gives null when that fails. */
    @Nullable
    public File compress() {
        if (sourceFile == null || !sourceFile.isFile()) {
            return null;
        }
        File target = getTempFile(new File(sourceFile.getParentFile(), "img_c" + System.currentTimeMillis() + ".jpg"));
        prepareFile(target);
        return compressImage(sourceFile, target, getImageDimensions(sourceFile)) ? target : null;
    }

    protected int computeSampleSize(@NonNull ImageDimensions dimensions) {
        return calculateSampleSize(dimensions.getWidth(), dimensions.getHeight(), targetSize, targetSize, maxSize);
    }

    /** Decodes with the sample size and writes a JPEG, lowering quality while it is too large. */
    protected boolean compressImage(File sourceFile, File outFile, ImageDimensions dimensions) {
        Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), createOptions(computeSampleSize(dimensions), null));
        if (bitmap == null) {
            return false;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Only compress(source, target, maxPixel) sets maxSize to the target size; it bounds the edge.
        if (maxSize > 0 && maxSize == targetSize && longer > maxSize) {
            float scale = (float) maxSize / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try {
            for (int q = quality; ; q--) {
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
                }
                if (maxFileSize <= 0 || outFile.length() <= maxFileSize || q <= minQuality) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** The largest power of two that keeps both edges at or above the requested size. */
    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight, int maxSize) {
        int sampleSize = 1;
        if (width <= 0 || height <= 0 || reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        while (maxSize > 0 && Math.max(width, height) / sampleSize > maxSize * 2) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The picture's size, read without decoding its pixels. */
    @NonNull
    public static ImageDimensions getImageDimensions(@NonNull File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new ImageDimensions(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /** Whether the picture's longer edge is over maxPixel. */
    public static boolean needCompress(String path, int maxPixel) {
        if (path == null) {
            return false;
        }
        ImageDimensions dimensions = getImageDimensions(new File(path));
        return Math.max(dimensions.getWidth(), dimensions.getHeight()) > maxPixel;
    }

    @NonNull
    public static BitmapFactory.Options createOptions(int sampleSize, @Nullable Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        return options;
    }

    @NonNull
    public static BitmapFactory.Options createLegacyOptions(int sampleSize, @Nullable Bitmap.Config config) {
        return createOptions(sampleSize, config);
    }

    /** A file of the same folder and extension that does not exist yet. */
    @NonNull
    public static File getTempFile(@NonNull File file) {
        File candidate = file;
        int n = 1;
        while (candidate.exists()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            String ext = dot > 0 ? name.substring(dot) : "";
            candidate = new File(file.getParentFile(), base + "_" + n++ + ext);
        }
        return candidate;
    }

    /** Makes the folder of the file and removes an old file of its name. */
    protected void prepareFile(@NonNull File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /** Builds a compressor of one picture with the largest file size allowed. */
    public static class ImageCompressorBuilder {
        private final String path;
        private long maxSize;

        public ImageCompressorBuilder(String path) {
            this.path = path;
        }

        public ImageCompressorBuilder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public ImageCompressor build() {
            ImageCompressor compressor = new ImageCompressor(path == null ? null : new File(path));
            compressor.maxFileSize = maxSize;
            return compressor;
        }
    }
}

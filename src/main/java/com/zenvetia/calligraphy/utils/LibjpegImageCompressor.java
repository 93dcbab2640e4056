/*
 * Shrinks a JPEG to a size limit, first by native libjpeg transcoding and, if that fails, by
 * decoding to a Bitmap and re-encoding it. compressImage runs the native pass, then clears or
 * swaps the output file and runs the bitmap pass; compressToFile goes straight to the bitmap pass.
 * Both passes lower JPEG quality one step at a time, rewriting the output each time, until the
 * file fits getMaxFileSize() or quality drops below getMinQuality().
 */
package com.zenvetia.calligraphy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.nativecode.NativeJpegTranscoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class LibjpegImageCompressor extends ImageCompressor {
    
    public LibjpegImageCompressor(File sourceFile) {
        super(sourceFile);
    }

    /**
     * Passes the target size as both width and height to the parent's calculateSampleSize;
     * compressByBitmap builds its decode options from the result.
     */
    protected int computeSampleSize(@NonNull ImageDimensions dimensions) {
        // Use parent's logic for sample size
        return calculateSampleSize(dimensions.getWidth(), dimensions.getHeight(), 
            getTargetSize(), getTargetSize(), getMaxSize());
    }

    /**
     * The transcoder takes the scale as a numerator over 8, sized so the shorter edge lands near
     * the target: a target of 1000 with a 4000 px short edge gives 8000 / 4000 = 2, a quarter-size
     * output. A short edge over eight times the target gives 0, clamped to 1.
     */
    private int computeScale(@NonNull ImageDimensions dimensions) {
        int minEdge = Math.min(dimensions.getWidth(), dimensions.getHeight());
        int scale = (int)Math.floor(8 * getTargetSize() / minEdge);
        if (scale < 1) {
            scale = 1;
        }
        return  scale;
    }
    
    private boolean compressByLibjpeg(@NonNull File sourceFile, @NonNull File file, @NonNull ImageDimensions dimensions) {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            int scale = computeScale(dimensions);

            //最高质量的遍历找到压缩后大小最优质量 如果最高质量倍数仍然过大考虑降低质量
            for (int quality = 100;; quality--) {
                // Quality starts at 100 and drops by one per pass; each pass deletes the output
                // and reopens the source, so only the last attempt remains.
                if (file.exists()) {
                    if (!file.delete()) {
                        return false;
                    }
                }
                fis = new FileInputStream(sourceFile);
                fos = new FileOutputStream(file);
                NativeJpegTranscoder.transcodeJpeg(fis, fos, 0, scale, quality);
                fos.close();
                fis.close();
                //质量达到要求 或者质量已经最低 则中断循环
                if (!(file.length() > getMaxFileSize())||quality < getMinQuality()) {
                    // Reached once the file fits, or after the first pass below the minimum: with
                    // a minimum of 60 the last pass runs at 59.
                    break;
                }
            }
        } catch (IOException |RuntimeException e) {
            // An IOException or any RuntimeException from the native transcoder returns false, so
            // compressImage falls back to the bitmap pass.
            e.printStackTrace();
            return false;
        } finally {
            // Closes streams left open when an exception cuts a pass short; closing streams the
            // loop already closed has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return true;
    }

    /**
     * Skips the native pass and goes straight to the bitmap path, reading the source dimensions
     * first for the sample size.
     */
    public boolean compressToFile(@NonNull File file, @NonNull File outFile, int quality) {
        setQuality(quality);
        ImageDimensions dimensions = ImageCompressor.getImageDimensions(file);
        return compressByBitmap(file, outFile, dimensions);
    }

    protected boolean compressByBitmap(@NonNull File sourceFile, @NonNull File file, @NonNull ImageDimensions dimensions) {
        FileOutputStream fos = null;
        Bitmap originalBitmap = null;

        // Calculate sample size
        int sampleSize = computeSampleSize(dimensions);

        // Choose decode options by Android version
        BitmapFactory.Options options;
        if (AppVersionUtil.isAtLeastSdk(Build.VERSION_CODES.LOLLIPOP)) {
            options = ImageCompressor.createOptions(sampleSize, null);
        } else {
            options = ImageCompressor.createLegacyOptions(sampleSize, null);
        }

        try {
            // Decode bitmap from file
            originalBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            // An unreadable file returns false before the output is touched.
            if (originalBitmap == null) {
                return false;
            }

            // Compress bitmap, lowering quality while the file is too large
            for (int quality = 90;; quality--) {
                if (file.exists()) {
                    if (!file.delete()) {
                        return false;
                    }
                }
                
                fos = new FileOutputStream(file);
                boolean success = originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                fos.close();
                if (!success) {
                    return false;
                }
                
                // Quality keeps dropping only while a positive limit is exceeded and quality is at
                // least the minimum. A limit of 0 or less stops after the first pass at 90; a
                // minimum of 60 makes 59 the last pass.
                if (success && getMaxFileSize() > 0 && file.length() > getMaxFileSize() && quality >= getMinQuality()) {
                    // File still too large, reduce quality further
                    continue;
                }
                
                break;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            // Frees the decoded pixels on every exit path, including the early returns inside the
            // loop.
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
            }
        }
        return true;
    }

    @Override
    protected boolean compressImage(File sourceFile, File outFile, ImageDimensions dimensions) {
        new StringBuilder().append("compressImage starttime").append(System.currentTimeMillis());
        if (outFile.exists()) {
            if (!outFile.delete()) {
                return false;
            }
        }
        if (!outFile.getParentFile().exists()) {
            if (!outFile.mkdirs()) {
                return false;
            }
        }
        boolean result = compressByLibjpeg(sourceFile, outFile, dimensions);
        new StringBuilder().append("compressImage compressByLibjpeg stop").append(System.currentTimeMillis());
        new StringBuilder().append("compressImage compressByLibjpeg result").append(result);
        if (result) {
            return true;
        }

        //call java compressor
        if (outFile.exists()) {
            // If the failed native pass left a file that cannot be deleted, wait 100 ms and try
            // once more below.
            if (!outFile.delete()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (outFile.exists()) {
            if (!outFile.delete()) {
                // When the second delete also fails, the bitmap pass writes to a temporary file
                // instead, so the result lands there rather than at the original outFile.
                outFile = ImageCompressor.getTempFile(outFile);
                prepareFile(outFile);
            }
        }
        result = compressByBitmap(sourceFile, outFile, dimensions);
        new StringBuilder().append("compressImage compressByBitmap stop").append(System.currentTimeMillis());
        new StringBuilder().append("compressImage compressByLibjpeg result").append(result);

        return result;
    }

}

/*
 * Compresses a source image into a JPEG at outFile using only the inherited bitmap re-encoding,
 * without the native transcoder. Returns false when an existing output cannot be deleted or the
 * directory step fails.
 */
package com.zenvetia.calligraphy.utils;

import java.io.File;

public class BitmapOnlyImageCompressor extends LibjpegImageCompressor {

    public BitmapOnlyImageCompressor(File sourceFile) {
        super(sourceFile);
    }

    @Override
    protected boolean compressImage(File sourceFile, File outFile, ImageDimensions dimensions) {
        new StringBuilder().append("compressImage starttime").append(System.currentTimeMillis());
        //remove exist file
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

        // compressByBitmap decodes at the parent's sample size and lowers JPEG quality from 90
        // until the file fits the size limit.
        boolean result = compressByBitmap(sourceFile, outFile, dimensions);
        new StringBuilder().append("compressImage stop").append(System.currentTimeMillis());

        return result;
    }
    
}

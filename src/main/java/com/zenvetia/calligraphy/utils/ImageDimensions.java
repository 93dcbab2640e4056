package com.zenvetia.calligraphy.utils;

/**
 * The width and height of a picture, in pixels.
 */
public final class ImageDimensions {
    private final int width;
    private final int height;

    public ImageDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

/**
 * What the gallery lets the user do when it opens.
 */
public class FunctionConfig {
    private final int mutiSelectMaxSize;
    /**
     * Stored without any getter, so the rotate and camera settings change nothing in this stub,
     * whereas GalleryFinal's gallery offers rotating and taking a picture when they are enabled.
     */
    private final boolean enableRotate;
    private final boolean rotateReplaceSource;
    private final boolean enableCamera;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        enableRotate = builder.enableRotate;
        rotateReplaceSource = builder.rotateReplaceSource;
        enableCamera = builder.enableCamera;
    }

    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        private int mutiSelectMaxSize;
        private boolean enableRotate;
        private boolean rotateReplaceSource;
        private boolean enableCamera;

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            rotateReplaceSource = replace;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}

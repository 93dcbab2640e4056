// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * The gallery's set-up: where it runs, how it loads images and how it looks.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Kept but unreadable here, as are the FunctionConfig, scroll listener and both flags below:
     * this stub has no getters for them, while GalleryFinal's own CoreConfig exposes getters for
     * its theme and function settings.
     */
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final PauseOnScrollListener pauseOnScrollListener;
    private final boolean noAnimation;
    private final boolean canSelectOriginPic;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
        noAnimation = builder.noAnimation;
        canSelectOriginPic = builder.canSelectOriginPic;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;
        private boolean noAnimation;
        private boolean canSelectOriginPic;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            this.pauseOnScrollListener = listener;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            this.noAnimation = noAnimation;
            return this;
        }

        public Builder setCanSelectOriginPic(boolean canSelectOriginPic) {
            this.canSelectOriginPic = canSelectOriginPic;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}

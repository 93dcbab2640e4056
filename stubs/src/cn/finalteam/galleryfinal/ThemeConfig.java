// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal;

import java.io.Serializable;

/**
 * The gallery's look; the stand-in has only the default one.
 */
public class ThemeConfig implements Serializable {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}

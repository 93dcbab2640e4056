/*
 * Hands out one shared ThemeConfig, which is set to ThemeConfig.DEFAULT on the first getTheme call
 * and reused afterwards.
 */
package app.util;

import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * 相册组件主题类单件持有类
 */
public class ThemeHolder {

    private static ThemeConfig theme;

    public static ThemeConfig getTheme() {
        if(theme == null) {
            initTheme();
        }
        return theme;
    }

    private static void initTheme() {
        theme = ThemeConfig.DEFAULT;
    }



}

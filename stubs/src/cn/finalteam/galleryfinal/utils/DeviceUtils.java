// Stand-in for GalleryFinal (cn.finalteam:galleryfinal), which Maven Central does not serve: only the members the app calls.
package cn.finalteam.galleryfinal.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Puts text on the system clipboard.
     */
    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}

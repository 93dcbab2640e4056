/*
 * Chooses where files go: external storage when storage permission is granted and the card is
 * present and mounted, otherwise the app's internal files directory. When the caller's context is
 * null, AppInfo's application stands in; with neither available, the internal-directory fallbacks
 * return null.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import permissions.dispatcher.PermissionUtils;

/**
 * Process-wide instance. Only the application context of the first getInstance call is kept; later arguments
 * are ignored.
 */
public class StorageUtils {

    private static StorageUtils instance;
    private Context context = null;

    private StorageUtils(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        if (this.context == null) {
            this.context = AppInfo.getInstance().getApplication();
        }
    }

    public static StorageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new StorageUtils(context);
        }
        return instance;
    }

    public boolean hasStoragePermission() {
        // True only when both the read and the write permission are granted.
        boolean hasPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        new StringBuilder().append("读写权限是否打开：").append(hasPermission);
        return hasPermission;
    }

    public boolean isRootDirExists() {
        boolean exist = Environment.getExternalStorageDirectory().exists();
        new StringBuilder().append("sd卡是否存在 isRootDirExists：").append(exist);
        return exist;
    }

    public boolean isSdCardMounted() {
        final String state = Environment.getExternalStorageState();
        final boolean isSdCardExists = Environment.MEDIA_MOUNTED.equals(state);
        new StringBuilder().append("sd卡是否存在 isSdCardExists：").append(isSdCardExists);
        return isSdCardExists;
    }

    public File getInternalFilesDir() {
        if (context == null) return null;
        return context.getFilesDir();
    }

    /**
     * 获取当前的存储目录.
     *
     * @return 若存储卡存在并且可以读写则返回存储卡的读写文件目录对象，否则返回app的内部私有存储区域.
     */
    public File getStorageDir() {
        // The checks run in order and stop at the first false, so the permission is tested before
        // the storage state.
        return hasStoragePermission() && isRootDirExists() && isSdCardMounted()
                ? Environment.getExternalStorageDirectory()
                : (context == null ? null : context.getFilesDir());
    }

    public String getStoragePath() {
        // Throws NullPointerException when getStorageDir returns null, that is, with no context
        // and external storage not chosen.
        return getStorageDir().getAbsolutePath();
    }

    public File getPublicDirectory(String downLoadDirectory) {
        // Only the permission is checked here, not whether the card is mounted.
        return hasStoragePermission()
                ? Environment.getExternalStoragePublicDirectory(downLoadDirectory)
                : (context == null ? null : context.getFilesDir());
    }

}

/*
 * Reports whether a path exists on the local file system. A null path, or any exception during the
 * check, gives false instead of throwing.
 */
package app.util;

import java.io.File;

public class FileUtils {

    /**
     * 判断本地文件是否存在
     *
     * @param filePath 本地文件路径
     * @return 文件是否存在
     */
    public static boolean fileExists(String filePath) {
        try {

            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

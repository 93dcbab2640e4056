/*
 * Streams a response body to a file in 8 KB chunks during the parse step and returns that file,
 * which then reaches onResponse.
 */
package callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Saves the body to destFileDir/destFileName (the folder is made when missing) and delivers the
 * file.
 */
public abstract class FileCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // FileOutputStream truncates any existing file of that name.
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[8192];
        // try-with-resources closes both streams even when reading or writing throws. The
        // exception then propagates out of parseNetworkResponse.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        return file;
    }
}

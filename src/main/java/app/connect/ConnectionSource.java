package app.connect;

import java.io.IOException;

import app.net.HttpConnection;

/**
 * Where HTTP connections come from.
 */
public interface ConnectionSource {
    /**
     * Opens a connection to a URL.
     */
    interface Factory {
        HttpConnection create(String url) throws IOException;
    }
}

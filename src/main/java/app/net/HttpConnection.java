/*
 * Declares one HTTP exchange for callers: adding request headers, running the request with
 * execute, reading status, response headers and body, and disconnecting.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

    void addRequestProperty(String key, String value);

    String getHeaderField(String name);

    void disconnect();

    void execute() throws IOException;

    Map<String, List<String>> getHeaderFields();

    InputStream getInputStream() throws IOException;

    Map<String, List<String>> getRequestProperties();

    int getResponseCode() throws IOException;

    boolean setIntHeader(String name, long value);
}

/*
 * Implements HttpConnection on top of a java.net.URLConnection opened from the given URL in the
 * constructor. execute connects, and the header, body and request-property calls delegate straight
 * to that connection. ConnectionFactory builds one new instance per URL for ConnectionSource.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import app.connect.ConnectionSource;

public class UrlConnectionHttp implements HttpConnection {

    /**
     * Created by openConnection but not connected; URLConnection contacts the server only on
     * connect or on the first read of response data.
     */
    protected URLConnection connection;

    public static class ConnectionFactory implements ConnectionSource.Factory {

        private ConnectionOptions options;

        public ConnectionFactory() {
            this(null);
        }

        @Override
        public HttpConnection create(String url) throws IOException {
            // Each call builds a new connection object; a malformed url fails with the
            // MalformedURLException, an IOException, thrown by new URL.
            return new UrlConnectionHttp(url, this.options);
        }

        public ConnectionFactory(ConnectionOptions connectionOptions) {
        }
    }

    public UrlConnectionHttp(String url, ConnectionOptions connectionOptions) throws IOException {
        this(new URL(url), connectionOptions);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return this.connection.getHeaderFields();
    }

    @Override
    public boolean setIntHeader(String name, long value) {
        return false;
    }

    @Override
    public void addRequestProperty(String key, String value) {
        // Must run before execute, since URLConnection throws IllegalStateException when request
        // properties are added after it has connected.
        this.connection.addRequestProperty(key, value);
    }

    @Override
    public String getHeaderField(String name) {
        return this.connection.getHeaderField(name);
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void execute() throws IOException {
        this.connection.connect();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return this.connection.getRequestProperties();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return this.connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        URLConnection urlConnection = this.connection;
        // Only HTTP and HTTPS URLs yield an HttpURLConnection; for other schemes, e.g. file:, this
        // returns 0 instead of a status, and for HTTP reading the status connects implicitly if
        // execute was not called.
        if (urlConnection instanceof HttpURLConnection) {
            return ((HttpURLConnection) urlConnection).getResponseCode();
        }
        return 0;
    }

    public UrlConnectionHttp(URL url, ConnectionOptions connectionOptions) throws IOException {
        this.connection = url.openConnection();
    }

    public static class ConnectionOptions {
    }
}

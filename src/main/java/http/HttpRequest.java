package http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zenvetia.core.net.ApiHost;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builder of one request on the app's OkHttpClient, e.g.
 * {@code HttpRequest.getInstance().url("login/util/sendSMS.action").addParam("mobile", m).build().execute(callback)}.
 * <p>
 * A request is a GET with its parameters in the query unless {@link #post()} or {@link #form()}
 * makes it a POST, which sends the parameters as a form (url-encoded, or multipart when
 * {@link RequestConfig.HttpCacheMode#MultipartFormType} is chosen or a file is added), or
 * {@link #postJson()} a POST with the parameters as one JSON object. A url that
 * is not absolute is taken relative to {@link ApiHost#getBaseUrl()}.
 */
public class HttpRequest {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private boolean post;
    private boolean json;
    private RequestConfig.HttpCacheMode mode = RequestConfig.HttpCacheMode.CommonType;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private Object tag;

    public static HttpRequest getInstance() {
        return new HttpRequest();
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    /** The host and the path joined by exactly one slash. */
    public HttpRequest url(String host, String path) {
        return url(join(host, path));
    }

    /**
     * A null value leaves the parameter out; any other value is sent as its text (in a JSON body
     * numbers and booleans keep their type).
     */
    public HttpRequest addParam(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public HttpRequest addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    /** The parameters every legacy endpoint takes: system, app version and channel. */
    public HttpRequest addCommonParams(Context context) {
        addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        addParam("appVersion", versionName(context));
        addParam("channelCode", "CS_APP_ANDROID");
        return this;
    }

    /** The same system, app version and channel as headers. */
    public HttpRequest addHeaders(Context context) {
        addHeader("osVersion", "Android-" + Build.VERSION.SDK_INT);
        addHeader("appVersion", versionName(context));
        addHeader("channelCode", "CS_APP_ANDROID");
        return this;
    }

    /** The app's version name, or null (which leaves it out) when the package can't be read. */
    private static String versionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** Adds a file part; the request is then sent as a multipart POST. */
    public HttpRequest addFile(String name, String fileName, File file) {
        files.add(new FilePart(name, fileName, file));
        post = true;
        return this;
    }

    public HttpRequest get() {
        post = false;
        return this;
    }

    public HttpRequest post() {
        post = true;
        return this;
    }

    /** Sends the parameters as one JSON object in the body of a POST. */
    public HttpRequest postJson() {
        json = true;
        return post();
    }

    /** Sends the parameters as a form in a POST. */
    public HttpRequest form() {
        return post();
    }

    public HttpRequest httpCacheMode(RequestConfig.HttpCacheMode mode) {
        if (mode != null) {
            this.mode = mode;
        }
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        String fullUrl = url == null ? ApiHost.getBaseUrl() : url;
        if (!fullUrl.startsWith("http://") && !fullUrl.startsWith("https://")) {
            fullUrl = join(ApiHost.getBaseUrl(), fullUrl);
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        if (post) {
            builder.url(fullUrl).post(body());
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.get(fullUrl).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            builder.url(urlBuilder.build()).get();
        }
        return new RequestCall(builder.build());
    }

    private RequestBody body() {
        if (json && files.isEmpty()) {
            return RequestBody.create(new JSONObject(params).toString(), JSON);
        }
        if (files.isEmpty() && mode == RequestConfig.HttpCacheMode.CommonType) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
        }
        for (FilePart part : files) {
            multipart.addFormDataPart(part.name, part.fileName, RequestBody.create(part.file, OCTET_STREAM));
        }
        return multipart.build();
    }

    private static String join(String host, String path) {
        if (host == null || host.isEmpty()) {
            return path;
        }
        if (path == null || path.isEmpty()) {
            return host;
        }
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        return hostSlash || pathSlash ? host + path : host + "/" + path;
    }

    private static final class FilePart {
        final String name;
        final String fileName;
        final File file;

        FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }
}

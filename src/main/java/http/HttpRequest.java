package http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend: its URL, method, form params and files. It is built by the caller
 * and sent by net.BaseApiService; files make it a multipart POST.
 */
public class HttpRequest {

    /** Method code of a GET request. */
    public static final int GET = 1;
    /** Method code of a POST request (the default). */
    public static final int POST = 2;

    /** One file to upload: form field name, file and the file name sent. */
    public static class FilePart {
        public final String name;
        public final File file;
        public final String fileName;

        /** A file under the form field name, sent as fileName. */
        public FilePart(String name, File file, String fileName) {
            this.name = name;
            this.file = file;
            this.fileName = fileName;
        }
    }

    /** The URL as the code names it. */
    public final String url;
    /** {@link #GET} or {@link #POST}. */
    public final int method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    /** A request to url with the method code ({@link #GET} or {@link #POST}). */
    public HttpRequest(String url, int method) {
        this.url = url;
        this.method = method;
    }

    /** A POST request to url. */
    public static HttpRequest create(String url) {
        return new HttpRequest(url, POST);
    }

    /** Adds a form param; a null value is sent as "". */
    public HttpRequest addParam(String name, String value) {
        params.put(name, value == null ? "" : value);
        return this;
    }

    /** Same as {@link #addParam}. */
    public HttpRequest param(String name, String value) {
        return addParam(name, value);
    }

    /** Adds a file to upload under the form field name. */
    public HttpRequest addFile(String name, File file, String fileName) {
        files.add(new FilePart(name, file, fileName));
        return this;
    }

    /** Ends the building; the request is sent by net.BaseApiService. */
    public HttpRequest build() {
        return this;
    }

    /** Same as {@link #build}. */
    public HttpRequest prepare() {
        return build();
    }

    /** Same as {@link #build}. */
    public HttpRequest send() {
        return build();
    }

    /** The form params, in the order added. */
    public Map<String, String> getParams() {
        return params;
    }

    /** The files to upload. */
    public List<FilePart> getFiles() {
        return files;
    }
}

/*
 * Requests run in three stages: request and requestString submit a task to EXECUTOR, and the task
 * calls execute on that worker thread, which blocks until the reply body is read. The result or
 * error is then posted through runOnMain to a main-looper Handler, so callbacks never touch the
 * network thread. The worker thread and the main thread share only the static EXECUTOR and the
 * lazily created mainHandler. execute can also be called directly, as HttpRequester does, but only
 * off the main thread, since it blocks.
 */
package net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.HttpInitializer;
import http.HttpRequest;

/**
 * Sends {@link HttpRequest}s over HttpURLConnection on a background thread and hands the reply to
 * its callback on the main thread: parsed with fastjson ({@link #request}) or as text
 * ({@link #requestString}).
 */
public class BaseApiService {

    private static final String TAG = "BaseApiService";
    /** Background threads of the requests. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Created on the first runOnMain call and bound to the main looper, so every runnable posted
     * through it runs on the UI thread.
     */
    private static Handler mainHandler;

    /**
     * Sends the request and parses the reply body as typeReference. An {@link ApiResult} reply goes
     * to an {@link ApiCallback} converter: onResult, then onSuccess(data) for code 0, else
     * onFail(code, msg); a transport or parse failure goes to onFail(-1, message).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void request(final HttpRequest request, final TypeReference typeReference, final Converter converter) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Object parsed;
                try {
                    // Both the network read and the fastjson parse run here on the worker thread.
                    // An IOException, a malformed body or a type mismatch all land in the same
                    // catch and become onFail(-1, …).
                    parsed = JSON.parseObject(execute(request), typeReference);
                } catch (Exception e) {
                    log("request failed: " + request.url + " " + e);
                    final String msg = "网络请求失败：" + e.getMessage();
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // A Converter that is not an ApiCallback gets no notice of the
                            // failure.
                            if (converter instanceof ApiCallback) {
                                ((ApiCallback) converter).onFail(-1, msg);
                            }
                        }
                    });
                    // Stops the task so the success runnable below is not posted after a failure;
                    // parsed is left unassigned on this path.
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!(converter instanceof ApiCallback)) {
                            return;
                        }
                        ApiCallback callback = (ApiCallback) converter;
                        // The ApiResult branch applies only when typeReference names an ApiResult
                        // type. For example, code 0 gives onResult then onSuccess(data), and code
                        // 2 gives onResult then onFail(2, msg). Any other parsed type skips
                        // onResult and goes straight to onSuccess.
                        if (parsed instanceof ApiResult) {
                            ApiResult result = (ApiResult) parsed;
                            callback.onResult(result);
                            if (result.code == 0) {
                                callback.onSuccess(result.data);
                            } else {
                                callback.onFail(result.code, result.msg);
                            }
                        } else {
                            callback.onSuccess(parsed);
                        }
                    }
                });
            }
        });
    }

    /** Sends the request and hands the reply body as text to callback (onFailure on a transport failure). */
    public void requestString(final HttpRequest request, final StringCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Only an IOException reaches onFailure. A body that comes back with an error
                // status still goes to onResponse, because execute returns it.
                try {
                    final String body = execute(request);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (final IOException e) {
                    log("request failed: " + request.url + " " + e);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure("网络请求失败：" + e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /** Runs r on the main thread. */
    public static void runOnMain(Runnable r) {
        // The lock keeps two threads that race on the first call from each building a Handler. The
        // post itself happens outside the lock.
        synchronized (BaseApiService.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    /**
     * Sends the request on the calling thread and returns the reply body. The URL goes through
     * {@link HttpInitializer#hostUrl}; GET puts the params in the query, POST sends them as a form,
     * or as multipart/form-data when the request has files. An error status with a body still
     * returns the body (the server's {code, msg}).
     */
    public static String execute(HttpRequest request) throws IOException {
        // The form is encoded once and then used either as the query string or as the POST body.
        String form = encodeForm(request.getParams());
        String url = HttpInitializer.hostUrl(request.url);
        // A GET request that carries files is sent as a multipart POST, since files need a body.
        // For example, a GET of "x?y=2" with params {a=1} and no files becomes "x?y=2&a=1".
        boolean get = request.method == HttpRequest.GET && request.getFiles().isEmpty();
        if (get && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        log("-> " + url + (get ? "" : " " + form));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // timeoutSeconds is converted to milliseconds, and the same limit applies to
            // connecting and to each read.
            connection.setConnectTimeout(HttpInitializer.timeoutSeconds * 1000);
            connection.setReadTimeout(HttpInitializer.timeoutSeconds * 1000);
            if (!get) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (request.getFiles().isEmpty()) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    writeMultipart(connection, request);
                }
            }
            int status = connection.getResponseCode();
            // For a status of 400 or more the error stream is read, so the server's error body is
            // returned instead of the exception getInputStream would throw. A missing stream, such
            // as one with no body, becomes an IOException like "HTTP 500".
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            String body;
            try (InputStream input = in) {
                body = new String(readAll(input), StandardCharsets.UTF_8);
            }
            log("<- " + status + " " + body);
            return body;
        } finally {
            // Runs on every path, including the early throw above and a failed write.
            connection.disconnect();
        }
    }

    private static void writeMultipart(HttpURLConnection connection, HttpRequest request) throws IOException {
        // A random UUID without dashes, prefixed with "----", gives a boundary that is unlikely to
        // occur inside the parameter values or file bytes.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            // Each text parameter goes in its own part, and all of them come before the files. The
            // closing "--boundary--" line is written after the last file.
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(param.getValue().getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            for (HttpRequest.FilePart part : request.getFiles()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name
                        + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                // Each file is read fully into memory before it is written, so large files cost
                // their whole size in heap.
                try (InputStream in = new FileInputStream(part.file)) {
                    out.write(readAll(in));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String encodeForm(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // '&' is placed only between pairs. An empty map gives "", so execute appends no '?'.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1 at end of stream; the buffer is never empty, so a read never
        // returns 0 before the end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(String text) {
        // Full URLs, form bodies and replies are logged only when the debug flag is set.
        if (HttpInitializer.debug) {
            Log.d(TAG, text);
        }
    }
}

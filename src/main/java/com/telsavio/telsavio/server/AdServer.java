/*
 * Fetches JSON from a URL off the main thread and hands the parsed object back on the main thread.
 * request queues work on one background thread, so requests run one at a time in call order. get
 * builds the query string and reads the body, and Gson maps the body to the given class. A thrown
 * error, a non-200 status or a body that parses to null each yield an unsuccessful TaskResult with
 * null data rather than an exception.
 */
package com.telsavio.telsavio.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.telsavio.telsavio.task.TaskCallback;
import com.telsavio.telsavio.task.TaskResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告服务请求：GET 一个 JSON 地址，解析为指定类型，在主线程回调
 */
public class AdServer {
    private static final AdServer INSTANCE = new AdServer();
    /**
     * There is only one thread, so a slow request delays every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AdServer getInstance() {
        return INSTANCE;
    }

    /**
     * The callback is run once per call, on the main thread, whether or not the request succeeded.
     */
    public <T> void request(Context context, final String url, final Map<String, String> params, final Class<T> clazz,
                            final TaskCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                try {
                    data = new Gson().fromJson(get(url, params), clazz);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Success means only that data is non-null, so an empty body or the JSON null also
                // gives a failed result.
                final TaskResult<T> result = new TaskResult<>(data != null, data);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    private static String get(String url, Map<String, String> params) throws Exception {
        StringBuilder query = new StringBuilder(url);
        // Example: url "a/b?x=1" with {k: "v w"} gives a/b?x=1&k=v+w; without a "?" in the url,
        // the first pair starts with "?".
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
        // Ten seconds each for connecting and for reading; a timeout throws and becomes a failed
        // result.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            // getInputStream already throws on error statuses; any other non-200 code returns null
            // here, which Gson turns into null data.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops at end of stream (-1); read blocks rather than return 0 for a
            // non-empty buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on every path, including the early null return.
            connection.disconnect();
        }
    }
}

/*
 * Runs POST requests on a single background thread and reports each outcome on the main thread.
 * post queues the work, and the worker sends the body as UTF-8 plain text. The reply is read only
 * on status 200. Result, status and error then go to deliver, which picks onSuccess or onFailure.
 */
package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST请求在后台线程执行，结果回到主线程：HTTP 200 为onSuccess，否则onFailure
 */
public class HttpRequestPresenter {
    private static final int TIMEOUT_MS = 15000;
    private static HttpRequestPresenter instance;

    /**
     * One worker thread means requests run one at a time in call order, so a slow one, with up to
     * 15 s to connect plus 15 s to read, delays the rest.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private HttpRequestPresenter() { }

    public static synchronized HttpRequestPresenter getInstance() {
        if (instance == null) {
            instance = new HttpRequestPresenter();
        }
        return instance;
    }

    public void post(final String url, final String body, final ICallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the failure happens before a status arrives, for example a
                // malformed URL or a connect timeout.
                int code = -1;
                String result = null;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        result = read(connection.getInputStream());
                    } else {
                        // A non-200 status is turned into an error carrying that status, and
                        // result stays null.
                        error = new IOException("HTTP " + code + " " + url);
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    error = e;
                }
                deliver(callback, code, result, error);
            }
        });
    }

    private void deliver(final ICallback callback, final int code, final String result, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Success is decided by result alone, so an empty 200 body still reaches onSuccess
                // as "".
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(code, error);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // Bytes are gathered first and decoded once, so a multi-byte character split across two
        // 4096-byte reads stays intact.
        return bytes.toString("UTF-8");
    }
}

package com.qualatro.moequest;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.msc.light.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * For tests: a server on 127.0.0.1 that answers every request, after a delay, with one status and
 * body. While it runs, the app's API base URL (R.string.api_base_url) points at it.
 */
public class ReplyServer implements AutoCloseable {

    private final Context app;

    private final HttpServer server;

    public ReplyServer(final int status, String body, final long delayMs) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                return;
            }
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        app = pointApiAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Points the app's API base URL at url; returns the app context that was there before. */
    public static Context pointApiAt(final String url) {
        Context app = MoeQuestApp.mAppContext;
        final Resources res = app.getResources();
        MoeQuestApp.mAppContext = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.api_base_url ? url : res.getString(id);
                    }
                };
            }
        };
        return app;
    }

    @Override
    public void close() {
        server.stop(0);
        MoeQuestApp.mAppContext = app;
    }
}

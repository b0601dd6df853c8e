/*
 * Serves the files under a folder over HTTP on a fixed loopback port for the view tests. It also
 * offers two static helpers: resetting the GameData singleton through reflection, and waiting on a
 * condition while advancing the main looper. A start must be followed by a stop before the next
 * start can bind the same port.
 */
package com.velrivio.finddiff.view;

import com.sun.net.httpserver.HttpServer;
import com.velrivio.finddiff.manager.GameData;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: serves stubs/stage-server (or another folder) at the server_url setting. */
class StageServer {
    /**
     * A relative path, resolved against the working directory of the test run.
     */
    static final File FOLDER = new File("stubs/stage-server");
    private HttpServer server;

    StageServer start(File root) throws Exception {
        // create throws if port 8089 is still bound, which is why every start is paired with a
        // stop.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", exchange -> {
            // The request path without its leading slash is looked up under root, so
            // "/stages/2.zip" reads root/stages/2.zip.
            File file = new File(root, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                // The content length is the file's size; a missing file gets 404 with length -1,
                // meaning no body.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return this;
    }

    void stop() {
        if (server != null) {
            // A delay of 0 stops at once; clearing the field makes a second stop do nothing and
            // lets start run again.
            server.stop(0);
            server = null;
        }
    }

    /** GameData outlives a test in the sandbox: each test starts with a new one. */
    static void newGameData() throws Exception {
        // Sets the private static "instance" field to null so that GameData builds a new singleton
        // the next time one is asked for.
        Field instance = GameData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; each round sleeps 10 ms so background threads can
        // progress, then advances the looper by 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}

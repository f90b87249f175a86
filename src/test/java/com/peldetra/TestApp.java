package com.peldetra;

import com.peldetra.sys.SystemInfo;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: one local server for the JVM, the app pointed at it before its Environment loads,
 * and the app's singletons reset for each test's fresh Application.
 */
public final class TestApp {

    private static String url;

    private TestApp() {
    }

    /** Starts the local server once and points the app's API and page URLs at it. */
    public static synchronized String serverUrl() {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> {
                    byte[] body = "{\"success\":true,\"code\":\"0\",\"data\":\"server\"}".getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                });
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("peldetra.api.url", url);
            System.setProperty("peldetra.page.url", url);
        }
        return url;
    }

    /** Call from @Before: a fresh app context in SystemInfo and no singleton left from an earlier test. */
    public static void setUp() {
        serverUrl();
        reset("com.peldetra.http.httpcahe.HttpCaheManager", "instance");
        reset("com.peldetra.sys.ComponentEngine", "instance");
        SystemInfo.getInstance().setContext(RuntimeEnvironment.getApplication());
        SystemInfo.getInstance().setCurrentDevelopMode(SystemInfo.DevelopMode.Develop);
    }

    private static void reset(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

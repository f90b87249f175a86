package com.peldetra;

import com.peldetra.sys.SystemInfo;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

/**
 * Test helper: one local server for the JVM, the app pointed at it before its Environment loads,
 * and the app's singletons reset for each test's fresh Application.
 */
public final class TestApp {

    private static String url;
    private static Server server;

    private TestApp() {
    }

    /** Starts the stand-in server once and points the app's API and page URLs at it. */
    public static synchronized String serverUrl() {
        if (url == null) {
            try {
                server = Server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            url = "http://127.0.0.1:" + server.getPort();
            System.setProperty("peldetra.api.url", url);
            System.setProperty("peldetra.page.url", url);
        }
        return url;
    }

    /** The stand-in server started again on the same port from its seed: earlier tests' changes are gone. */
    public static synchronized Server freshServer() {
        serverUrl();
        int port = server.getPort();
        server.stop();
        try {
            server = Server.start(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return server;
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

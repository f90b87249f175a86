package com.peldetra;

import com.peldetra.sys.SystemInfo;
import stubs.server.Server;

import com.peldetra.manager.AsyncTaskCallBack;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: one stand-in server (stubs/) for the JVM, the app pointed at it before its Environment loads,
 * and the app's singletons reset for each test's fresh Application.
 */
public final class TestApp {

    private static Server server;

    private TestApp() {
    }

    /** Starts the stand-in server once and points the app's API and page URLs at it. */
    public static synchronized Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            String url = "http://127.0.0.1:" + server.getPort();
            System.setProperty("peldetra.api.url", url);
            System.setProperty("peldetra.page.url", url);
        }
        return server;
    }

    /** The stand-in server started again on its port from the seed: what earlier tests changed is gone. */
    public static synchronized Server freshServer() {
        int port = server().getPort();
        server.stop();
        try {
            server = Server.start(port);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Call from @Before: a fresh app context in SystemInfo and no singleton left from an earlier test. */
    public static void setUp() {
        server();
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

    /** A callback that keeps what the app's task hands it. */
    public static final class Reply<T> implements AsyncTaskCallBack<T> {
        public T value;
        public String error;
        public boolean done;

        public void Success(T result) {
            value = result;
            done = true;
        }

        public void Exception(String msg) {
            error = msg;
            done = true;
        }
    }

    /** Runs one request of the app's managers and waits for its callback on the main looper. */
    public static <T> Reply<T> call(Consumer<AsyncTaskCallBack<T>> request) {
        Reply<T> reply = new Reply<>();
        request.accept(reply);
        waitUntil(() -> reply.done);
        return reply;
    }

    /** Lets the main looper and background tasks run until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

package com.example.wesosdqueso.wowgroupfiller;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;

import stubs.StandInServer;

/** Starts the stand-in on a free port and points the app's two URL settings at it. */
public class StandIn extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        server = start();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public static HttpServer start() throws Exception {
        HttpServer server = StandInServer.start(0, Paths.get("stubs"));
        String url = "http://localhost:" + server.getAddress().getPort();
        System.setProperty("raiderio.url", url);
        System.setProperty("warcraftlogs.url", url);
        return server;
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    public static void finishTasks() throws Exception {
        FutureTask<Void> barrier = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(barrier);
        barrier.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Runs preferences, then store, then http against one AWActivity, and each printed line starts
 * with "engine:"; AW log lines written before the first store call, including any from
 * GoogleAppStore's constructor, are never printed, because the store loop counts them at 841 and
 * prints only newer ones.
 */
package com.drarolix.ctl.engine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.BillingService;
import com.drarolix.ctl.AWActivity;
import com.drarolix.ctl.GoogleAppStore;
import com.drarolix.ctl.comms.AWVolleyConnection;
import com.sun.net.httpserver.HttpServer;
import com.drarolix.ctl.util.AWPreferencesHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;

/**
 * Stand-in for the native engine, which can't be had here: Robolectric plays the device, this
 * session plays the engine. It launches AWActivity and makes the calls the engine makes into the
 * app's Java classes, printing what comes back. Started by the README's start command; the store
 * calls come from the file that the system property engine.calls names (stubs/engine/calls.txt by
 * default).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.drarolix.ctl", shadows = ShadowAppStore.class)
public class EngineSession {

    @Test
    public void run() throws Exception {
        AWActivity activity = Robolectric.buildActivity(AWActivity.class).setup().get();
        System.out.println("engine: AWActivity started");
        preferences(activity);
        store(activity);
        http();
    }

    /** The engine's HTTP requests: a GET, a POST written to a file, and one nobody answers. */
    private static void http() throws Exception {
        HttpServer server = Engine.startHttpServer();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = File.createTempFile("reply", ".txt");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String[][] requests = {
            {base + "/scores?level=3", "GET", null, null},
            {base + "/scores", "POST", "player=ada&score=120", file.getPath()},
            {"http://127.0.0.1:" + closedPort + "/scores", "GET", null, null},
        };
        for (String[] request : requests) {
            AWVolleyConnection connection = new AWVolleyConnection("CTL-engine/1.0");
            byte[] data = request[2] == null ? null : request[2].getBytes(StandardCharsets.UTF_8);
            System.out.println("engine: http " + request[1] + " " + request[0] + " queued " + connection.request(request[0], request[1], data, request[3]));
            Engine.await(connection);
            byte[] reply = connection.getReplyData();
            System.out.println("engine: http isAlive " + connection.isAlive() + ", error " + connection.getError()
                    + " " + connection.getErrorString() + ", reply " + (reply == null ? null : new String(reply, StandardCharsets.UTF_8)));
        }
        System.out.println("engine: http file " + file.getName() + " holds " + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        file.delete();
        server.stop(0);
    }

    /** The engine creates the store adapter and drives it with the calls of the calls file. */
    private static void store(AWActivity activity) throws Exception {
        Engine.installPlayStore(activity.getApplication(), new BillingService());
        GoogleAppStore store = new GoogleAppStore();
        System.out.println("engine: GoogleAppStore created, store " + activity.appStoreName);
        int logged = ShadowLog.getLogsForTag("AW").size();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("engine.calls", "stubs/engine/calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("engine: call " + line);
            try {
                String result = Engine.call(store, line);
                if (result != null) {
                    System.out.println("engine: returned " + result);
                }
            } catch (RuntimeException error) {
                System.out.println("engine: refused " + error);
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AW").subList(logged, ShadowLog.getLogsForTag("AW").size())) {
                System.out.println("engine: log " + item.msg);
            }
            logged = ShadowLog.getLogsForTag("AW").size();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("engine: activity started " + started.getPackage() + " " + started.getData());
            }
        }
    }

    /** The engine saves its settings through AWPreferencesHandler. */
    private static void preferences(AWActivity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("engine", Context.MODE_PRIVATE);
        AWPreferencesHandler.apply(preferences.edit().putString("player", "ada").putInt("level", 3));
        AWPreferencesHandler.apply(preferences.edit().putInt("level", 4).putBoolean("sound", false));
        AWPreferencesHandler.shutdown();
        System.out.println("engine: preferences committed " + new TreeMap<>(preferences.getAll()));
    }
}

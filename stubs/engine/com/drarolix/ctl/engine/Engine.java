package com.drarolix.ctl.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.drarolix.ctl.GoogleAppStore;
import com.drarolix.ctl.comms.AWVolleyConnection;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native engine's calls into the app's Java classes. Each call runs what it posts
 * to the main thread before it returns.
 */
public final class Engine {
    private Engine() {
    }

    /**
     * Registers a stand-in Play Store billing service with Robolectric's package manager, so that
     * GoogleAppStore's bind finds and connects to it.
     */
    public static void installPlayStore(Application application, BillingService service) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service);
    }

    /**
     * Makes one engine call on the store, written as the method's name and its arguments: product
     * lists are comma-separated, "-" for an empty one. Returns what the call returns, or null.
     */
    public static String call(GoogleAppStore store, String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        String result = null;
        switch (words[0]) {
            case "requestDetails":
                store.requestDetails(ids(words[1]), ids(words[2]));
                break;
            case "requestPurchases":
                store.requestPurchases();
                break;
            case "restorePurchases":
                store.restorePurchases();
                break;
            case "purchaseProduct":
                store.purchaseProduct(words[1]);
                break;
            case "purchaseSubscription":
                store.purchaseSubscription(words[1], words.length > 2 && Boolean.parseBoolean(words[2]));
                break;
            case "acknowledgePurchase":
                store.acknowledgePurchase(words.length > 1 ? words[1] : "");
                break;
            case "showStorePage":
                store.showStorePage(words[1]);
                break;
            case "getStatus":
                result = store.getStatus();
                break;
            case "onPower":
                store.onPower(Boolean.parseBoolean(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown engine call: " + line);
        }
        settle();
        return result;
    }

    /** Runs the main thread's posted work, waiting once for work handed to other threads. */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a small HTTP server on 127.0.0.1 at a free port. Its reply names the request's method,
     * path, body and User-agent.
     */
    public static HttpServer startHttpServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + (body.isEmpty() ? "" : " " + body) + " (User-agent "
                    + exchange.getRequestHeaders().getFirst("User-agent") + ")").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(reply);
            }
        });
        server.start();
        return server;
    }

    /** Polls the connection as the engine does, running the main thread's work, until it ends. */
    public static void await(AWVolleyConnection connection) throws InterruptedException {
        for (int tries = 0; tries < 500 && connection.isAlive(); tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String[] ids(String list) {
        return list.equals("-") ? new String[0] : list.split(",");
    }
}

package com.telbedor.id;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the stand-in API server (stubs/apiserver) once for the run, in a JVM of its
 * own, and waits for the answers that Volley and OkHttp hand to the main looper.
 */
final class Api {
    private static Process server;

    static synchronized void start() throws Exception {
        // Returns at once if this JVM has already started the server or something already listens
        // on 443, so every test's @Before can call it.
        if (server != null || listening()) return;
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "apiserver.ApiServer", "stubs/api-data.json", "target/stub-key.p12")
                .redirectErrorStream(true).redirectOutput(new File("target/api-server.log")).start();
        // The shutdown hook destroys the child process when the test JVM exits, so the server does
        // not outlive the run.
        final Process started = server;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        // Polls up to 200 times at 50 ms, about ten seconds. It does not fail if the port never
        // opens; an absent server shows up later as an await timeout.
        for (int i = 0; i < 200 && !listening(); i++) Thread.sleep(50);
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            // 200 ms connect timeout; any IOException, whether refused or timed out, counts as not
            // listening.
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until done holds, ten seconds at most. */
    static void await(Callable<Boolean> done) throws Exception {
        // Each pass sleeps on the test thread so network threads can make progress, then advances
        // the paused main looper by 50 ms so posted callbacks run. 200 passes give the ten
        // seconds.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // done is checked once more after the loop, so a condition met during the last pass still
        // passes.
        assertTrue("timed out", done.call());
    }

    /** Counts the requests of the app's Volley queue that reach that event from now on. */
    static AtomicInteger requests(final @RequestQueue.RequestEvent int which) {
        final AtomicInteger count = new AtomicInteger();
        // Counting starts when the listener is registered, so requests finished earlier are not
        // included.
        Application.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == which) count.incrementAndGet();
        });
        return count;
    }

    /** The laid-out row at pos. */
    static View row(RecyclerView list, int pos) {
        // Measures and lays out the list at 480×20000 pixels so the RecyclerView binds holders for
        // its rows; before layout, findViewHolderForAdapterPosition has no holder to return. The
        // large height keeps every row of these short lists inside the laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Hands a push to the service that the manifest declares for it, as the push service does. */
    static void push(Map<String, String> data) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Finds the service through the MESSAGING_EVENT intent filter rather than by class name,
        // so the test reaches whichever service the manifest declares; get(0) takes the first
        // match.
        String name = context.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        Class<? extends Service> service = Class.forName(name).asSubclass(Service.class);
        ((FirebaseMessagingService) Robolectric.setupService(service)).onMessageReceived(new RemoteMessage(data));
    }

    /**
     * The view with id must be a TextView, or the cast throws ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests for EventActivity and Request, run against the local API server that Api.start
 * launches before each test. Each test opens the screen with a "url" extra and lets Api.await run
 * the main looper until the list or spinner reaches the expected state. It then checks rows,
 * started intents, dialogs or the raw answer. The expected names, dates and statuses come from the
 * server's data for event 1, so they must change along with that data.
 */
package com.telbedor.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.RequestQueue;
import com.telbedor.id.activity.EventActivity;
import com.telbedor.id.activity.EventDetailActivity;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.util.Request;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void server() throws Exception {
        Api.start();
    }

    /**
     * setup() runs create, start and resume, so loading has already begun when this returns.
     */
    private EventActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("url", url).putExtra("event_id", "1");
        return Robolectric.buildActivity(EventActivity.class, intent).setup().get();
    }

    @Test
    public void eventListsItsNumberedClassesWithBadges() throws Exception {
        EventActivity activity = open(Constants.url + "get_event_detail?id=1");
        final RecyclerView list = activity.findViewById(R.id.listKelas);
        // Waits until all five classes of event 1 have arrived, then checks the header fields.
        Api.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Piala Kicau Nusantara", Api.text(activity.getWindow().getDecorView(), R.id.txtEvent));
        assertEquals("20 Desember 2026", Api.text(activity.getWindow().getDecorView(), R.id.txtTanggal));
        // Each entry gives a row's position number, its class name and its status badge text; the
        // badges cover the finished, live and waiting states.
        String[][] rows = {{"1", "Lovebird Fighter A", "SELESAI"}, {"2", "Murai Batu B", "SELESAI"},
                {"3", "Lovebird Dark Eye", "LIVE"}, {"4", "Cucak Ijo Utama", "NUNGGU SESI"}, {"5", "Kenari Bebas", "NUNGGU SESI"}};
        for (int i = 0; i < rows.length; i++) {
            View row = Api.row(list, i);
            assertEquals(rows[i][0], Api.text(row, R.id.txtUrutan));
            assertEquals(rows[i][1], Api.text(row, R.id.txtKelas));
            assertEquals(rows[i][2], Api.text(row, R.id.btnStatus));
        }
        // Once loading ends, the pull-to-refresh spinner must be off again.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipelayout)).isRefreshing());
    }

    @Test
    public void reloadsOnResumeAndSwipeKeepEachClassOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("url", Constants.url + "get_event_detail?id=1").putExtra("event_id", "1").putExtra("id", "1");
        // Registered before setup, so the requests made during create and resume are counted.
        AtomicInteger answered = Api.requests(RequestQueue.RequestEvent.REQUEST_FINISHED);
        ActivityController<EventActivity> controller = Robolectric.buildActivity(EventActivity.class, intent).setup();
        final RecyclerView list = controller.get().findViewById(R.id.listKelas);
        // Opening the screen finishes two requests on the Volley queue, and by then the list holds
        // five classes.
        Api.await(() -> answered.get() == 2);
        assertEquals(5, list.getAdapter().getItemCount());

        // A pause and resume finishes one more request. The count staying at five shows that the
        // reload replaces rows rather than appending them.
        controller.pause().resume();
        Api.await(() -> answered.get() == 3);
        assertEquals(5, list.getAdapter().getItemCount());

        final SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipelayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test trigger a refresh the way a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner turns on at once, and the old five rows stay until the answer arrives.
        assertTrue(swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
        Api.await(() -> !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void liveClassOpensRanking_waitingClassShowsDialog() throws Exception {
        EventActivity activity = open(Constants.url + "get_event_detail?id=1");
        final RecyclerView list = activity.findViewById(R.id.listKelas);
        Api.await(() -> list.getAdapter().getItemCount() == 5);

        // Position 2 is the third row, the live "Lovebird Dark Eye" class. Clicking it must start
        // EventDetailActivity with that class's url, id 13 and kelas_type 1.
        Api.row(list, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.url + "get_detail_class?id=13", next.getStringExtra("url"));
        assertEquals("13", next.getStringExtra("kelas_id"));
        assertEquals(1, next.getIntExtra("kelas_type", -1));

        // Position 3 is a waiting class: clicking it starts no activity and shows a dialog titled
        // "Sesi Belum Dimulai" instead.
        Api.row(list, 3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sesi Belum Dimulai", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void requestGetHandsTheServersAnswerToItsCallback() throws Exception {
        // Request.get answers on an OkHttp thread rather than through the main looper, so a latch
        // waits for either callback instead of Api.await.
        final CountDownLatch done = new CountDownLatch(1);
        final String[] body = new String[1];
        Call call = new Request().get(Constants.url + "get_event", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure also releases the latch, so the test fails on the assertions that
                // follow rather than waiting.
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body[0] = response.body().string();
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // get returns the Call it enqueued, which has been executed by the time the callback has
        // run.
        assertTrue(call.isExecuted());
        JSONArray events = new JSONArray(body[0]);
        assertEquals(3, events.length());
        assertEquals("Piala Kicau Nusantara", events.getJSONObject(0).getString("event_name"));
    }

    @Test
    public void failedLoadHidesTheSpinner() throws Exception {
        // An event id with no data: the spinner must still stop and the list must stay empty.
        EventActivity activity = open(Constants.url + "get_event_detail?id=404");
        final SwipeRefreshLayout swipe = activity.findViewById(R.id.swipelayout);
        Api.await(() -> !swipe.isRefreshing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.listKelas)).getAdapter().getItemCount());
    }
}

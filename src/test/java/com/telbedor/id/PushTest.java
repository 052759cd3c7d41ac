/*
 * Tests that a data map passed to Api.push as a push message updates the screen currently showing
 * it, whether that is a class ranking, an event's class list or a post's comments. row builds a
 * ranking-row payload with fixed sound counts and a detail URL that points at the same id. Each
 * test first waits for the screen's initial load from the test server, then pushes and checks the
 * changed rows or awaits a reload.
 */
package com.telbedor.id;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.id.activity.EventActivity;
import com.telbedor.id.activity.EventDetailActivity;
import com.telbedor.id.activity.OmjukiActivity;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.util.Request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void server() throws Exception {
        Api.start();
    }

    /**
     * Sound total and duration are fixed at 31 and 101, so a test can tell a pushed row from the
     * loaded row by these fields; "url" points at the score detail for the same id.
     */
    private static Map<String, String> row(String id, String gantangan, String score, String disq) {
        Map<String, String> data = new HashMap<>();
        data.put("id_penjurian", id);
        data.put("no_gantangan", gantangan);
        data.put("total_bunyi", "31");
        data.put("waktu_bunyi", "101");
        data.put("score", score);
        data.put("diskualifikasi", disq);
        data.put("url", Constants.url + "get_detail_nilai?id=" + id);
        return data;
    }

    /**
     * Checks only as many leading rows as names are given; it does not check the row count.
     */
    private static void assertOrder(RecyclerView list, String... gantangan) {
        for (int i = 0; i < gantangan.length; i++) {
            assertEquals(gantangan[i], Api.text(Api.row(list, i), R.id.txtGantangan));
        }
    }

    @Test
    public void pushedRowReplacesItsRowAndResorts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("url", Constants.url + "get_detail_class?id=13").putExtra("kelas_id", "13").putExtra("kelas_type", 1);
        ActivityController<EventDetailActivity> controller = Robolectric.buildActivity(EventDetailActivity.class, intent).setup();
        final RecyclerView list = controller.get().findViewById(R.id.listRanking);
        // Class 13 loads three rows, in the order 11, 4, 8.
        Api.await(() -> list.getAdapter().getItemCount() == 3);
        assertOrder(list, "11", "4", "8");

        // The pushed row has the id of gantangan 8's row, so it replaces that row instead of
        // adding one. Its score of 90.0 moves it from last to first, and its bunyi field now shows
        // the pushed 31.
        Api.push(row("302", "8", "90.0", "0"));
        assertOrder(list, "8", "11", "4");
        assertEquals("90.0", Api.text(Api.row(list, 0), R.id.txtScore));
        assertEquals("31", Api.text(Api.row(list, 0), R.id.txtBunyi));

        // Pausing and resuming checks that pushes are still applied to the list after the activity
        // comes back to the foreground.
        controller.pause().resume();
        // Gantangan 11 is flagged disqualified ("1"), so despite 85.0 it sorts below 4 and its
        // background takes the disqualified colour.
        Api.push(row("303", "11", "85.0", "1"));
        assertOrder(list, "8", "4", "11");
        assertEquals(Color.parseColor("#DF292A"), ((ColorDrawable) Api.row(list, 2).findViewById(R.id.baseRanking).getBackground()).getColor());

        // The id 999 matches no loaded row, so the push is ignored: the count stays at 3 and the
        // order is unchanged.
        Api.push(row("999", "30", "99.0", "0"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertOrder(list, "8", "4", "11");
    }

    @Test
    public void pushReloadsTheShownEventsClasses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("url", Constants.url + "get_event_detail?id=1").putExtra("event_id", "1");
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.listKelas);
        Api.await(() -> list.getAdapter().getItemCount() == 5);

        final TextView name = activity.findViewById(R.id.txtEvent);
        // Blanking the event name means the await below can only pass once a reload fills it in
        // again.
        name.setText("");
        Api.push(Collections.singletonMap("event_id", "1"));
        // Right after the push the class list still holds its 5 rows, so the reload does not clear
        // it first.
        assertEquals(5, list.getAdapter().getItemCount());
        Api.await(() -> name.getText().toString().equals("Piala Kicau Nusantara"));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("LIVE", Api.text(Api.row(list, 2), R.id.btnStatus));
    }

    @Test
    public void pushReloadsTheShownPostsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OmjukiActivity.class).putExtra("id", "2");
        OmjukiActivity activity = Robolectric.buildActivity(OmjukiActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.listChat);
        Api.await(() -> Api.text(activity.getWindow().getDecorView(), R.id.txtUser).equals("Andi"));
        final int before = list.getAdapter().getItemCount();

        // The comment is inserted on the server as member 8, bypassing the UI, so only the push
        // can make it appear on the open screen.
        FormBody comment = new FormBody.Builder().add("post_id", "2").add("member_id", "8").add("isi_komentar", "Saya ikut!").build();
        try (Response response = Request.getClient().newCall(new okhttp3.Request.Builder()
                .url("http://api.chirp.example/chirp/api/user/v4/api/insert_komentar").post(comment).build()).execute()) {
            assertEquals(200, response.code());
        }
        Api.push(Collections.singletonMap("post_id", "2"));
        Api.await(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("Saya ikut!", Api.text(Api.row(list, before), R.id.txtChat));
        assertEquals("Sari", Api.text(Api.row(list, before), R.id.txtSender));
        // A comment by another member is aligned left, unlike the member's own comment in the feed
        // tests.
        assertEquals(Gravity.LEFT, ((LinearLayout) Api.row(list, before)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}

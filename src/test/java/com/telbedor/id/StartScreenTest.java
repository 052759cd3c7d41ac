/*
 * Robolectric tests of the start screen, opened through Start.launch(), so the expected names,
 * dates and counts follow the data served after Api.start(). The first test waits for the three
 * lists to fill and checks sample rows. It then taps an event row, a leaderboard row and the post
 * button, and checks the activity and extras each tap starts. The second test types into the
 * search box and waits for the event list to shrink, then recover.
 */
package com.telbedor.id;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telbedor.id.activity.EventActivity;
import com.telbedor.id.activity.LeaderboardActivity;
import com.telbedor.id.activity.PostActivity;
import com.telbedor.id.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherLoadsEventsLeaderboardAndFeed_rowsOpenTheirScreens() throws Exception {
        Activity activity = Start.launch();
        final RecyclerView events = activity.findViewById(R.id.listEvent);
        final RecyclerView leaderboard = activity.findViewById(R.id.listLeaderboard);
        final RecyclerView feed = activity.findViewById(R.id.listOmjuki);
        // Events and leaderboard must reach exact counts, while the feed only needs a floor; its
        // last row is found from the count, so the user-name check holds however many rows come
        // before it.
        Api.await(() -> events.getAdapter().getItemCount() == 3 && leaderboard.getAdapter().getItemCount() == 2
                && feed.getAdapter().getItemCount() >= 2);
        assertEquals("Kontes Kicau Jaya", Api.text(Api.row(events, 1), R.id.txtEvent));
        assertEquals("3 Januari 2027", Api.text(Api.row(events, 1), R.id.txtJadwal));
        assertEquals("Piala Kicau Nusantara", Api.text(Api.row(leaderboard, 0), R.id.txtEvent));
        int last = feed.getAdapter().getItemCount() - 1;
        assertEquals("Sari", Api.text(Api.row(feed, last), R.id.txtUser));

        Api.row(events, 0).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each tap below is checked against its own intent only.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.url + "get_event_detail?id=1", next.getStringExtra("url"));
        assertEquals("1", next.getStringExtra("event_id"));

        Api.row(leaderboard, 0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.url + "get_juara?id=1", next.getStringExtra("url"));
        assertEquals("Piala Kicau Nusantara", next.getStringExtra("event"));

        activity.findViewById(R.id.btnPost).performClick();
        assertEquals(PostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsEventsIgnoringCase_emptyShowsAll() throws Exception {
        Activity activity = Start.launch();
        final RecyclerView events = activity.findViewById(R.id.listEvent);
        Api.await(() -> events.getAdapter().getItemCount() == 3);
        EditText search = activity.findViewById(R.id.edtSearch);
        // Upper case against rows spelled "Kicau" shows the match ignores case: two of the three
        // events contain it, and the wait allows the list to update after the text change.
        search.setText("KICAU");
        Api.await(() -> events.getAdapter().getItemCount() == 2);
        assertEquals("Piala Kicau Nusantara", Api.text(Api.row(events, 0), R.id.txtEvent));
        assertEquals("Kontes Kicau Jaya", Api.text(Api.row(events, 1), R.id.txtEvent));
        search.setText("");
        Api.await(() -> events.getAdapter().getItemCount() == 3);
    }
}

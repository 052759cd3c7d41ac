/*
 * Robolectric tests for the class ranking screen, its per-row score detail and the leaderboard,
 * each loaded from the test server that Api.start brings up. ranking builds the ranking screen for
 * a class id and class type; type 1 gives the lovebird layout and type 0 the kicau layout. Tests
 * wait for the expected row count, then check headers, row order and styling, the refresh dialog,
 * and which detail screen a row opens.
 */
package com.telbedor.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telbedor.id.activity.EventDetailActivity;
import com.telbedor.id.activity.EventDetailNilaiActivity;
import com.telbedor.id.activity.LeaderboardActivity;
import com.telbedor.id.helper.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void server() throws Exception {
        Api.start();
    }

    /**
     * Passes the class URL, class id and class type as extras. Classes 11 and 13 are opened as
     * type 1 and class 12 as type 0 in these tests.
     */
    private EventDetailActivity ranking(String kelasId, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("url", Constants.url + "get_detail_class?id=" + kelasId)
                .putExtra("kelas_id", kelasId).putExtra("kelas_type", type);
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    }

    /**
     * Builds and fully sets up any activity from the given intent; used for screens that have no
     * helper of their own.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Checks the exact row count first, so missing or extra rows fail even when the listed texts
     * match.
     */
    private static void assertRows(RecyclerView list, int id, String... texts) {
        assertEquals(texts.length, list.getAdapter().getItemCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], Api.text(Api.row(list, i), id));
        }
    }

    @Test
    public void lovebirdRankingShowsClassAndRows_refreshReloads() throws Exception {
        EventDetailActivity activity = ranking("11", 1);
        final RecyclerView list = activity.findViewById(R.id.listRanking);
        Api.await(() -> list.getAdapter().getItemCount() == 4);
        View screen = activity.getWindow().getDecorView();
        assertEquals("Piala Kicau Nusantara", Api.text(screen, R.id.txtEvent));
        assertEquals("Lovebird Fighter A", Api.text(screen, R.id.txtLomba));
        assertEquals("SELESAI", Api.text(screen, R.id.btnStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnInfo).getVisibility());
        // The lovebird class shows the listLB header and hides listKicau; the kicau test below
        // expects the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listLB).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listKicau).getVisibility());
        assertRows(list, R.id.txtGantangan, "7", "12", "21", "3");
        assertEquals("40", Api.text(Api.row(list, 0), R.id.txtBunyi));
        assertEquals(View.VISIBLE, Api.row(list, 2).findViewById(R.id.imgTropi).getVisibility());
        // The last row is the disqualified one: it shows no trophy, though row 2 does, and its
        // background has the disqualified colour.
        View disqualified = Api.row(list, 3);
        assertEquals(View.GONE, disqualified.findViewById(R.id.imgTropi).getVisibility());
        assertEquals(Color.parseColor("#DF292A"), ((ColorDrawable) disqualified.findViewById(R.id.baseRanking).getBackground()).getColor());

        // Refreshing shows a progress dialog at once and keeps the 4 old rows while the reload
        // runs. The count is checked again after the dialog closes to show the reload brings back
        // the same rows.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, list.getAdapter().getItemCount());
        Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void kicauRankingShowsRows_refreshReloads() throws Exception {
        EventDetailActivity activity = ranking("12", 0);
        final RecyclerView list = activity.findViewById(R.id.listRanking);
        Api.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Murai Batu B", Api.text(activity.getWindow().getDecorView(), R.id.txtLomba));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listKicau).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listLB).getVisibility());
        assertRows(list, R.id.txtGantangan, "9", "5", "14");
        assertRows(list, R.id.txtScore, "38.0", "37.5", "36.0");

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getItemCount());
        Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void liveClassShowsLiveBadge_failedLoadDismissesDialog() throws Exception {
        EventDetailActivity live = ranking("13", 1);
        final RecyclerView list = live.findViewById(R.id.listRanking);
        Api.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("LIVE", Api.text(live.getWindow().getDecorView(), R.id.btnStatus));
        assertEquals(View.GONE, live.findViewById(R.id.btnInfo).getVisibility());
        // Rows of a LIVE class open nothing when clicked, and the info button is hidden.
        Api.row(list, 0).performClick();
        assertEquals(null, shadowOf(live).getNextStartedActivity());

        // The URL points at an unreachable local address, so the load fails; the test only needs
        // the progress dialog to be dismissed on that failure too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("url", "http://localhost:1/").putExtra("kelas_id", "0").putExtra("kelas_type", 1);
        open(EventDetailActivity.class, intent);
        Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finishedRowsOpenTheirScoreDetail() throws Exception {
        EventDetailActivity lovebird = ranking("11", 1);
        final RecyclerView lovebirdRows = lovebird.findViewById(R.id.listRanking);
        Api.await(() -> lovebirdRows.getAdapter().getItemCount() == 4);
        Api.row(lovebirdRows, 0).performClick();
        Intent next = shadowOf(lovebird).getNextStartedActivity();
        // A row from the type-1 (lovebird) ranking opens the detail with type 0, and the kicau
        // ranking (type 0) below passes type 1, so the two numberings are reversed.
        assertEquals(0, next.getIntExtra("type", -1));
        EventDetailNilaiActivity detail = open(EventDetailNilaiActivity.class, next);
        final RecyclerView nilai = detail.findViewById(R.id.listNilai);
        Api.await(() -> nilai.getAdapter().getItemCount() == 2);
        // The detail header shows the clicked row's gantangan: 7 for lovebird row 0, and 5 for
        // kicau row 1 below.
        assertEquals("7", Api.text(detail.getWindow().getDecorView(), R.id.txtGantangan));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.listLB).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.listKicau).getVisibility());
        assertRows(nilai, R.id.txtKualitas, "Normal", "Kasar");
        assertEquals("30 Detik", Api.text(Api.row(nilai, 0), R.id.txtDurasi));
        assertEquals("46.0", Api.text(Api.row(nilai, 0), R.id.txtScore));

        EventDetailActivity kicau = ranking("12", 0);
        final RecyclerView kicauRows = kicau.findViewById(R.id.listRanking);
        Api.await(() -> kicauRows.getAdapter().getItemCount() == 3);
        Api.row(kicauRows, 1).performClick();
        next = shadowOf(kicau).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", -1));
        detail = open(EventDetailNilaiActivity.class, next);
        final RecyclerView kicauNilai = detail.findViewById(R.id.listNilai);
        Api.await(() -> kicauNilai.getAdapter().getItemCount() == 2);
        assertEquals("5", Api.text(detail.getWindow().getDecorView(), R.id.txtGantangan));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.listKicau).getVisibility());
        // Only "not VISIBLE" is required here, so the lovebird header may be either GONE or
        // INVISIBLE on a kicau detail.
        assertFalse(detail.findViewById(R.id.listLB).getVisibility() == View.VISIBLE);
        assertRows(kicauNilai, R.id.txtSesi, "1", "2");
        assertEquals("37", Api.text(Api.row(kicauNilai, 0), R.id.txtIRama));
    }

    @Test
    public void leaderboardShowsEventAndItsJuara() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)
                .putExtra("url", Constants.url + "get_juara?id=1").putExtra("event", "Piala Kicau Nusantara");
        LeaderboardActivity activity = open(LeaderboardActivity.class, intent);
        final RecyclerView list = activity.findViewById(R.id.listJuara);
        Api.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Piala Kicau Nusantara", Api.text(activity.getWindow().getDecorView(), R.id.txtEvent));
        // Each winner row joins the class name, the rank and the gantangan into one line.
        assertRows(list, R.id.txtLomba, "Lovebird Fighter A: Juara 1 gantangan 7", "Murai Batu B: Juara 1 gantangan 9");
    }
}

/*
 * Fetches a class's ranking with OkHttp off the main thread. getRanking then clears, parses and
 * refills the list for the current type on the UI thread. onCreate and the refresh menu item both
 * call getRanking with the stored url. Single Lovebird objects posted on the default EventBus go
 * to updatenilailb, which uses getRankingPos to replace one row of lovebirdList and reorder the
 * list. EventBus registration and the messaging topic named by kelas_id last from onResume to
 * onStop.
 */
package com.telbedor.id.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telbedor.id.R;
import com.telbedor.id.adapter.KicauAdapter;
import com.telbedor.id.adapter.LovebirdAdapter;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.model.Kicau;
import com.telbedor.id.model.Lovebird;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the ranking of one class, loaded from the "url" extra. kelas_type 0 selects the kicau
 * layout; any other value selects lovebird. Live score changes arrive as Lovebird events.
 */
public class EventDetailActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listRanking)
    RecyclerView listRanking;
    @BindView(R.id.txtEvent)
    TextView txtEvent;
    @BindView(R.id.txtLomba)
    TextView txtLomba;
    @BindView(R.id.btnStatus)
    TextView btnStatus;
    @BindView(R.id.listKicau)
    LinearLayout listKicau;
    @BindView(R.id.listLB)
    LinearLayout listLB;
    @BindView(R.id.btnInfo)
    LinearLayout btnInfo;

    private LovebirdAdapter lovebirdadapter;
    private KicauAdapter kicauAdapter;
    /**
     * Only the list matching type is filled; getRanking clears both on each answer.
     */
    private List<Lovebird> lovebirdList = new ArrayList<>();
    private List<Kicau> kicauList = new ArrayList<>();
    private EventDetailActivity.RecyclerViewReadyCallback recyclerViewReadyCallback;
    SharedPreferences settings;
    ProgressDialog progressDialog;
    /**
     * Read once in onCreate. It picks the visible header, the adapter and the model that each
     * response row becomes.
     */
    int type;
    Intent getintent;
    String kelas_id,url;
    /**
     * One client for the activity, reused by every getRanking call.
     */
    OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        client = new OkHttpClient();
        progressDialog = new ProgressDialog(this);
        getintent = getIntent();
        kelas_id = getintent.getStringExtra("kelas_id");
        settings = getSharedPreferences(Constants.PREFS_NAME,
                Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Urutan Penilaian");



        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listRanking.setLayoutManager(layoutManager);
        listRanking.setItemAnimator(new DefaultItemAnimator());

        // Defaults to 0 when the extra is missing, which selects the kicau layout.
        type = getintent.getIntExtra("kelas_type",0);
        url = getintent.getStringExtra("url");

        btnInfo.setVisibility(View.GONE);

        Log.e("url",url);

        // Each branch creates only its own adapter; both fetch the same answer.
        if (type == 0){
            listLB.setVisibility(View.GONE);
            listKicau.setVisibility(View.VISIBLE);
            kicauAdapter = new KicauAdapter(kicauList,this);
            listRanking.setAdapter(kicauAdapter);
        }else {
            listKicau.setVisibility(View.GONE);
            listLB.setVisibility(View.VISIBLE);
            lovebirdadapter = new LovebirdAdapter(lovebirdList,this);
            listRanking.setAdapter(lovebirdadapter);
        }
        // Must come after setAdapter, because the response handler notifies through
        // listRanking.getAdapter().
        getRanking(url);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }else if (id == R.id.action_refresh) {
            // Falls through to super, whose result is also returned for refresh.
            getRanking(url);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * updatenilailb touches lovebirdadapter, which exists only when type is not 0, only for a row
     * that lovebirdList holds; MAIN delivery keeps list and adapter changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Lovebird event) {
        updatenilailb(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run again without onStop in between
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // kelas_id is read from the intent only in onCreate, so resume and stop join and leave the
        // same topic.
        FirebaseMessaging.getInstance().subscribeToTopic(kelas_id);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(kelas_id);
    }

    /**
     * Loads the class into the kicau or the lovebird list, by type. Blocks the screen with a
     * non-cancelable dialog; both the failure and response paths must dismiss it.
     */
    public void getRanking(String url) {
        progressDialog.setTitle("Harap tunggu");
        progressDialog.setMessage("Sedang memperbaharui data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // OkHttp runs its callbacks off the main thread, so the dialog is dismissed
                // through runOnUiThread. The lists and views stay as they were.
                EventDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here on the background thread; string() reads the whole body and closes it.
                // onResponse also runs for HTTP error statuses, and their bodies are parsed the
                // same way.
                final String myResponse = response.body().string();

                EventDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Emptied only when the answer comes; the adapter hears of it even when
                        // the answer does not parse.
                        lovebirdList.clear();
                        kicauList.clear();
                        try {
                            // Dismissed first inside the try, so a body that does not parse still
                            // releases the screen.
                            progressDialog.dismiss();
                            JSONObject obj = new JSONObject(myResponse);
                            JSONObject detail = obj.getJSONObject("detail_class");
                            txtEvent.setText(detail.getString("nama_event"));
                            txtLomba.setText(detail.getString("nama_lomba"));
                            // 1 only when the schedule is finished
                            int status = 0;
                            // A value outside 0 to 3 matches no case: the button keeps its last
                            // text and color, btnInfo keeps its visibility and status stays 0.
                            switch (detail.getInt("status_jadwal")){
                                case 0:
                                    btnStatus.setText("MENUNGGU SESI");
                                    btnStatus.setBackground(getResources()
                                            .getDrawable(R.drawable.btnyellow));
                                    btnInfo.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    btnStatus.setText("MENUNGGU SESI");
                                    btnStatus.setBackground(getResources()
                                            .getDrawable(R.drawable.btnyellow));
                                    btnInfo.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    btnStatus.setText("LIVE");
                                    btnStatus.setBackground(getResources()
                                            .getDrawable(R.drawable.btnred));
                                    btnInfo.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    status = 1;
                                    btnStatus.setText("SELESAI");
                                    btnStatus.setBackground(getResources()
                                            .getDrawable(R.drawable.btngreen));
                                    btnInfo.setVisibility(View.VISIBLE);
                                    break;
                            }

                            // Parsing json array response
                            // loop through each json object
                            JSONArray jresponse = detail.getJSONArray("list_peserta_lomba");
                            for (int a = 0; a < jresponse.length(); a++) {
                                JSONObject person = jresponse
                                        .getJSONObject(a);

                                // Kicau rows need only id_penjurian, no_gantangan, score,
                                // diskualifikasi and url; lovebird rows also need total_bunyi and
                                // waktu_bunyi. A missing key throws and ends the loop, keeping the
                                // rows added so far.
                                if (type == 0) {
                                    kicauList.add(new Kicau(person.getString("id_penjurian"),
                                            person.getInt("no_gantangan"),
                                            person.getString("score"),
                                            person.getInt("diskualifikasi"),
                                            person.getString("url"),
                                            status));
                                    continue;
                                }
                                Lovebird item = new Lovebird(person.getString("id_penjurian"),
                                        person.getInt("no_gantangan"),
                                        person.getString("total_bunyi"),
                                        person.getString("waktu_bunyi"),
                                        person.getString("score"),
                                        person.getInt("diskualifikasi"),
                                        person.getString("url"),
                                        status);
                                lovebirdList.add(item);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Notifies whichever adapter onCreate set. It sits outside the try, so a
                        // failed parse still shows the cleared or partial list.
                        listRanking.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Replaces the row with the same ranking id, then reorders. Both sorts are stable, so the list
     * ends ordered by disq ascending and by score descending within each disq value. E.g. 90/disq
     * 1 and 80/disq 0 end as [80/0, 90/1]. A row the list does not hold is left to the next load.
     */
    public void updatenilailb(Lovebird item) {
        int pos = getRankingPos(item.getRanking_id());
        if (pos < 0) {
            return;
        }
        // The new object takes the old one's slot, so the sorts below see this row with its new
        // score.
        lovebirdList.set(pos, item);
        // The changed row is redrawn at its old index before the reorder moves it.
        lovebirdadapter.notifyItemChanged(pos);
        // Scores are strings, parsed as doubles on each comparison; a score that is not a number
        // throws NumberFormatException from the sort.
        Collections.sort(lovebirdList, new Comparator<Lovebird>() {
            @Override
            public int compare(Lovebird o1, Lovebird o2) {
                return Double.compare(Double.parseDouble(o2.getRanking_score()), Double.parseDouble(o1.getRanking_score()));
            }
        });
        Collections.sort(lovebirdList, new Comparator<Lovebird>() {
            @Override
            public int compare(Lovebird o1, Lovebird o2) {
                return Double.compare(o1.getRanking_disq(), o2.getRanking_disq());
            }
        });
        // Looked up again by id after sorting. For example, a row at index 3 whose new score puts
        // it first gives newpos 0 and notifyItemMoved(3, 0); the full redraw that follows
        // refreshes every row.
        int newpos = getRankingPos(item.getRanking_id());
        lovebirdadapter.notifyItemMoved(pos, newpos);
        lovebirdadapter.notifyDataSetChanged();
    }

    /**
     * Returns the last index whose ranking id equals id, or -1 when none matches or the list is
     * empty.
     */
    private int getRankingPos(String id) {
        int res = -1;
        for (int i = 0; i < lovebirdList.size(); i++) {
            if (lovebirdList.get(i).getRanking_id().equals(id)) {
                res = i;
            }
        }
        return res;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public interface RecyclerViewReadyCallback {
        void onLayoutReady();
    }
}

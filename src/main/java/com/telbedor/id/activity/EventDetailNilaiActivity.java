/*
 * Shows the score rows of one gantangan. onCreate reads the "type", "gantangan" and "url" extras,
 * chooses the matching header and adapter, and then fetches "url" through Request.get. UiCallback
 * brings the body back to the UI thread, where showNilai parses the JSON array into either
 * lovebirdList or kicauList and notifies the list's adapter. The type field set in onCreate
 * decides both the adapter and the model that showNilai builds, so the two stay in step.
 */
package com.telbedor.id.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.id.R;
import com.telbedor.id.adapter.KicauDetailAdapter;
import com.telbedor.id.adapter.LovebirdDetailAdapter;
import com.telbedor.id.model.KicauDetail;
import com.telbedor.id.model.LovebirdDetail;
import com.telbedor.id.util.Request;
import com.telbedor.id.util.UiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The score rows of one gantangan, loaded from the "url" extra. "type" 0 shows them as lovebird
 * rows, 1 as kicau rows, each under its own header.
 */
public class EventDetailNilaiActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtGantangan)
    TextView txtGantangan;
    @BindView(R.id.listNilai)
    RecyclerView listNilai;
    @BindView(R.id.listLB)
    LinearLayout listLB;
    @BindView(R.id.listKicau)
    LinearLayout listKicau;

    /**
     * Both lists exist from the start, but only the one that matches type is given to an adapter
     * and filled; the other stays empty.
     */
    private List<LovebirdDetail> lovebirdList = new ArrayList<>();
    private List<KicauDetail> kicauList = new ArrayList<>();
    /**
     * 0 means lovebird rows and any other value means kicau rows; a missing extra gives 0.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_nilai);
        ButterKnife.bind(this);
        Intent getintent = getIntent();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Detail Nilai");

        // Read before the adapter is chosen and before the request starts, because showNilai also
        // uses it to decide which row type to build.
        type = getintent.getIntExtra("type", 0);
        txtGantangan.setText(getintent.getStringExtra("gantangan"));

        listNilai.setLayoutManager(new LinearLayoutManager(this));
        listNilai.setItemAnimator(new DefaultItemAnimator());
        // Hides the header of the other kind, so the column titles match the rows the adapter
        // draws.
        if (type == 0) {
            listKicau.setVisibility(View.GONE);
            listLB.setVisibility(View.VISIBLE);
            listNilai.setAdapter(new LovebirdDetailAdapter(lovebirdList, this));
        } else {
            listLB.setVisibility(View.GONE);
            listKicau.setVisibility(View.VISIBLE);
            listNilai.setAdapter(new KicauDetailAdapter(kicauList, this));
        }

        // The answer arrives on an OkHttp thread; UiCallback posts the body to the UI thread, so
        // showNilai may touch the lists and views.
        new Request().get(getintent.getStringExtra("url"), new UiCallback(this) {
            @Override
            protected void onBody(String body) {
                showNilai(body);
            }
        });
    }

    private void showNilai(String body) {
        try {
            JSONArray rows = new JSONArray(body);
            for (int a = 0; a < rows.length(); a++) {
                JSONObject row = rows.getJSONObject(a);
                if (type == 0) {
                    // Every field is read with getString, so a row missing any key throws
                    // JSONException and ends the loop; rows added before it stay in the list, but
                    // the notify below is skipped.
                    lovebirdList.add(new LovebirdDetail(row.getString("durasi"),
                            row.getString("point"),
                            row.getString("kualitas")));
                } else {
                    kicauList.add(new KicauDetail(row.getString("id_penjurian"),
                            row.getString("sesi"),
                            row.getString("irama"),
                            row.getString("tonjolan"),
                            row.getString("volume"),
                            row.getString("fisik"),
                            row.getString("pengurangan")));
                }
            }
            // getAdapter() returns whichever adapter onCreate set, so this one notify serves both
            // row kinds.
            listNilai.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, closes this screen and returns to the screen
     * that opened it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

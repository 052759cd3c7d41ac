/*
 * Lists the winners of one event. The "event" extra becomes the heading, and the JSON array at the
 * "url" extra is fetched with Request.get. UiCallback passes the body to showJuara on the UI
 * thread. showJuara adds one Juara per row, built from "lomba" and "juara", to juaraList and
 * notifies the adapter that shares that list.
 */
package com.telbedor.id.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.adapter.JuaraAdapter;
import com.telbedor.id.model.Juara;
import com.telbedor.id.util.Request;
import com.telbedor.id.util.UiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The winners of one event: the "event" extra as heading, the Juara rows loaded from "url".
 */
public class LeaderboardActivity extends AppCompatActivity {

    private List<Juara> juaraList = new ArrayList<>();
    private JuaraAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        Intent getintent = getIntent();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Juara");

        TextView txtEvent = findViewById(R.id.txtEvent);
        txtEvent.setText(getintent.getStringExtra("event"));

        // The adapter holds juaraList itself, so showJuara only needs to add to the list and
        // notify.
        adapter = new JuaraAdapter(juaraList, this);
        RecyclerView listJuara = findViewById(R.id.listJuara);
        listJuara.setLayoutManager(new LinearLayoutManager(this));
        listJuara.setAdapter(adapter);

        new Request().get(getintent.getStringExtra("url"), new UiCallback(this) {
            @Override
            protected void onBody(String body) {
                showJuara(body);
            }
        });
    }

    private void showJuara(String body) {
        try {
            JSONArray rows = new JSONArray(body);
            for (int a = 0; a < rows.length(); a++) {
                JSONObject row = rows.getJSONObject(a);
                // A row missing either key throws JSONException, which skips the notify below;
                // rows read before it stay in the list.
                juaraList.add(new Juara(row.getString("lomba"), row.getString("juara")));
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The up arrow closes the screen instead of being handled by the default menu code.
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

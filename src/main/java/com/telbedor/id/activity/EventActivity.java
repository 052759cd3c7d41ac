/*
 * Shows one event's name, date and list of classes, fetched by a Volley GET from the url passed in
 * the launching intent. The first load and swipe-to-refresh go through getData, which drives the
 * refresh spinner. Messagebus events from the default EventBus go through updateData, which
 * reloads the stored url without the spinner. Both loaders parse the same JSON shape and refill
 * kelasList in place before notifying adapter. From onResume to onStop the activity is registered
 * on EventBus and subscribed to the Firebase messaging topic named by event_id.
 */
package com.telbedor.id.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telbedor.id.Application;
import com.telbedor.id.R;
import com.telbedor.id.adapter.KelasAdapter;
import com.telbedor.id.model.Kelas;
import com.telbedor.id.model.Messagebus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listKelas)
    RecyclerView listKelas;
    @BindView(R.id.txtEvent) TextView txtEvent;
    @BindView(R.id.txtTanggal) TextView txtTanggal;
    @BindView(R.id.swipelayout) SwipeRefreshLayout swipelayout;

    private KelasAdapter adapter;
    /**
     * Both loaders clear and refill this one list; it is never reassigned after the adapter is
     * built from it.
     */
    private List<Kelas> kelasList = new ArrayList<>();
    Intent getintent;
    /**
     * url is the endpoint used by the first load, refresh and push reloads; event_id names the
     * messaging topic joined in onResume and left in onStop.
     */
    String event_id,url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);
        getintent = getIntent();

        event_id = getintent.getStringExtra("event_id");
        url = getintent.getStringExtra("url");

        Log.e("url",url);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Daftar Lomba");

        adapter = new KelasAdapter(kelasList,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listKelas.setLayoutManager(layoutManager);
        listKelas.setItemAnimator(new DefaultItemAnimator());
        listKelas.setAdapter(adapter);
        // Refresh reads the url field at the time of the swipe, not the intent extra.
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(url);
            }
        });

        getData(getintent.getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reloads without the swipe spinner, for reloads triggered by push. The list keeps its rows
     * until the answer comes; then it is emptied, refilled and the adapter hears of it.
     */
    public void updateData(String url) {

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                kelasList.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    txtEvent.setText(obj.getString("nama_event"));
                    txtTanggal.setText(obj.getString("tanggal"));

                    // Parsing json array response
                    // loop through each json object
                    JSONArray jresponse = obj.getJSONArray("data_event_detail");
                    for (int a = 0; a < jresponse.length(); a++) {
                        JSONObject row = jresponse
                                .getJSONObject(a);

                        // The first argument is the 1-based position as text: the row at index 0
                        // gets "1", index 4 gets "5". type_class and status_jadwal must be
                        // numeric; any other value throws and ends the loop.
                        Kelas item = new Kelas((a+1)+"",
                                row.getString("id_class"),
                                row.getInt("type_class"),
                                row.getString("daftar_lomba"),
                                row.getInt("status_jadwal"),
                                row.getString("url"));
                        kelasList.add(item);
                    }


                } catch (JSONException e) {
                    // A missing key or malformed body stops the loop; entries added before it stay
                    // in kelasList and are shown.
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {

            // A failed request changes nothing: the current rows, title and date stay on screen.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("display", "home");
                return params;
            }


        };

        // Volley delivers both listeners on the main thread, so they may touch the views and the
        // adapter directly.
        Application.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Same request and parsing as updateData, but turns the swipe spinner on here and off in both
     * the response and the error listener, so the spinner stops whichever way the request ends.
     */
    public void getData(String url) {

        swipelayout.setRefreshing(true);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Stopped before parsing, so a malformed answer still clears the spinner.
                swipelayout.setRefreshing(false);
                kelasList.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    txtEvent.setText(obj.getString("nama_event"));
                    txtTanggal.setText(obj.getString("tanggal"));

                    // Parsing json array response
                    // loop through each json object
                    JSONArray jresponse = obj.getJSONArray("data_event_detail");
                    for (int a = 0; a < jresponse.length(); a++) {
                        JSONObject row = jresponse
                                .getJSONObject(a);

                        Kelas item = new Kelas((a+1)+"",
                                row.getString("id_class"),
                                row.getInt("type_class"),
                                row.getString("daftar_lomba"),
                                row.getInt("status_jadwal"),
                                row.getString("url"));
                        kelasList.add(item);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try, so the adapter is told of the cleared list even when the
                // first key is missing and no row was added.
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                swipelayout.setRefreshing(false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("display", "home");
                return params;
            }


        };

        Application.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Runs on the main thread. The event's contents are not read; any Messagebus post triggers a
     * silent reload of the stored url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Messagebus messagebus) {
        Log.e("Detail","masuk");
        updateData(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onStop; keep the two in these callbacks
        // together. onResume can run again without onStop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When the intent carries "id", that value replaces event_id before the topic subscription
        // below, and a silent reload runs on every resume, not just the first. Without it,
        // event_id stays the "event_id" extra read in onCreate.
        if (getintent.hasExtra("id")){
            event_id = getintent.getStringExtra("id");
            updateData(url);
        }
        FirebaseMessaging.getInstance().subscribeToTopic(event_id);
        Log.e("Sub",event_id);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, the activity gets no Messagebus events; onResume registers it again. The
        // topic left here is the current event_id, the one joined in the last onResume.
        EventBus.getDefault().unregister(this);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(event_id);
    }
}

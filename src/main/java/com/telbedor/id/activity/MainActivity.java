/*
 * The start screen, with three lists: events (filtered through the search box), the leaderboard
 * and the post feed. onResume calls getData, which sends three GET requests through the shared
 * Volley queue, each to Constants.url plus a path. Volley delivers each answer on the main thread,
 * where its listener clears its list, refills it from the JSON array and notifies its adapter.
 * Because every resume reloads, including the first one after onCreate, clearing first lets a
 * reload replace the rows. The adapters hold the same list objects as these fields, so refilling
 * the lists in place is what updates the screen.
 */
package com.telbedor.id.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telbedor.id.Application;
import com.telbedor.id.R;
import com.telbedor.id.adapter.EventAdapter;
import com.telbedor.id.adapter.LeaderboardAdapter;
import com.telbedor.id.adapter.OmjukiAdapter;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.model.Event;
import com.telbedor.id.model.Leaderboard;
import com.telbedor.id.model.Omjuki;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start screen: the events with a search box, the leaderboard and the feed, each loaded from
 * Constants.url whenever the screen shows.
 */
public class MainActivity extends AppCompatActivity {

    private List<Event> eventList = new ArrayList<>();
    /**
     * The events that the search leaves visible. EventAdapter receives this list and eventList,
     * and getData sets it back to every event after each load.
     */
    private List<Event> filteredList = new ArrayList<>();
    private List<Leaderboard> leaderboardList = new ArrayList<>();
    private List<Omjuki> omjukiList = new ArrayList<>();
    private EventAdapter eventAdapter;
    private LeaderboardAdapter leaderboardAdapter;
    private OmjukiAdapter omjukiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);

        // The adapters are built once over the field lists; those lists are only refilled in
        // place, never reassigned, so the adapters keep seeing them.
        eventAdapter = new EventAdapter(eventList, filteredList, this);
        leaderboardAdapter = new LeaderboardAdapter(leaderboardList, this);
        omjukiAdapter = new OmjukiAdapter(omjukiList, this);
        setList(R.id.listEvent, eventAdapter);
        setList(R.id.listLeaderboard, leaderboardAdapter);
        setList(R.id.listOmjuki, omjukiAdapter);

        EditText edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; EventAdapter's Filter does the matching.
                eventAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.btnPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening PostActivity pauses this screen, and coming back runs onResume, which
                // loads all three lists again.
                startActivity(new Intent(MainActivity.this, PostActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes all three lists each time the screen
        // comes back to the front.
        getData();
    }

    /**
     * Gives each list a vertical LinearLayoutManager, since a RecyclerView with no layout manager
     * draws no rows.
     */
    private void setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    public void getData() {
        load("get_event", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray rows = new JSONArray(response);
                    // Cleared only after the array has parsed, so an answer that is not a JSON
                    // array leaves the previous events on screen.
                    eventList.clear();
                    for (int a = 0; a < rows.length(); a++) {
                        JSONObject row = rows.getJSONObject(a);
                        eventList.add(new Event(row.getString("event_id"),
                                row.getString("event_name"),
                                row.getString("event_date"),
                                row.getString("event_url")));
                    }
                    // Copies every event into the shown subset, so the list shows all events after
                    // a load.
                    filteredList.clear();
                    filteredList.addAll(eventList);
                    eventAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        load("get_leaderboard", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray rows = new JSONArray(response);
                    leaderboardList.clear();
                    for (int a = 0; a < rows.length(); a++) {
                        JSONObject row = rows.getJSONObject(a);
                        leaderboardList.add(new Leaderboard(row.getString("event"), row.getString("url")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the leaderboard is redrawn even when parsing stops
                // part way, and it then shows the rows read so far.
                leaderboardAdapter.notifyDataSetChanged();
            }
        });
        // The member id saved in the app's preferences, or 0 when none has been saved; it is sent
        // as the member_id query parameter.
        int uid = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).getInt(Constants.UID, 0);
        load("get_postingan?member_id=" + uid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray rows = new JSONArray(response);
                    omjukiList.clear();
                    for (int a = 0; a < rows.length(); a++) {
                        JSONObject row = rows.getJSONObject(a);
                        // The keys "created", "total_komentar" and "total_like" fill Omjuki's
                        // date, komen and suka. getInt throws JSONException when a count is not a
                        // number, which ends the loop but still reaches the notify below.
                        omjukiList.add(new Omjuki(row.getString("id"),
                                row.getString("nama"),
                                row.getString("body"),
                                row.getString("created"),
                                row.getString("file_type"),
                                row.getString("file"),
                                row.getInt("total_komentar"),
                                row.getInt("total_like"),
                                row.getInt("is_like")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                omjukiAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Joins Constants.url and path by plain concatenation, so path carries any query string. The
     * error listener is null, so a failed request calls nothing here and the list keeps its old
     * rows.
     */
    private void load(String path, Response.Listener<String> listener) {
        Application.getInstance().addToRequestQueue(
                new StringRequest(Request.Method.GET, Constants.url + path, listener, null));
    }
}

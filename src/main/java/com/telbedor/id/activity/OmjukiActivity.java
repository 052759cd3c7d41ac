/*
 * Shows one post with its comments and lets the user add comments to it. onCreate reads the post
 * id from the intent and calls getData, which fills the header views and appends the post's
 * comments to chatList, the list the adapter shows. Sending goes through kirimpesan; on a true
 * status it calls getKomentar, which clears chatList and refills it from the server. getKomentar
 * also runs on every Messagebus event received between onResume and onStop, while the app is
 * subscribed to the messaging topic named by the post id. setSliding keeps the comment panel's
 * open state in issliding, and onBackPressed reads it.
 */
package com.telbedor.id.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telbedor.id.Application;
import com.telbedor.id.R;
import com.telbedor.id.adapter.ChatAdapter;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.model.Chat;
import com.telbedor.id.model.Messagebus;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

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

public class OmjukiActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listChat)
    RecyclerView listChat;
    @BindView(R.id.txtUser)
    TextView txtUser;
    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.txtLove)
    TextView txtLove;
    @BindView(R.id.txtKomen)
    TextView txtKomen;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtHour)
    TextView txtHour;
    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.slidingup)
    SlidingUpPanelLayout sliding;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    /**
     * Backing list shared with the adapter. getData appends to it and getKomentar replaces its
     * contents, and each change is followed by notifyDataSetChanged.
     */
    private List<Chat> chatList = new ArrayList<>();
    private ChatAdapter chatadapter;
    /**
     * uid is the stored member id as text, "0" when none is stored. id is the post id from the
     * intent, used in every request and as the messaging topic.
     */
    String uid, id;
    Intent getintent;
    SharedPreferences settings;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.edtChat)
    EditText edtChat;
    /**
     * True while the comment panel is expanded. Only setSliding and onBackPressed change it.
     */
    Boolean issliding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omjuki);
        // Loaded before the UID read below, which depends on it.
        settings = getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        ButterKnife.bind(this);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        getintent = getIntent();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Kembali");
        uid = String.valueOf(settings.getInt(Constants.UID, 0));
        // Any "type" extra, whatever its value, opens the screen with the comment panel expanded.
        // Without it the panel starts collapsed.
        if (getintent.hasExtra("type")) {
            setSliding(true);
        } else {
            setSliding(false);
        }
        id = getintent.getStringExtra("id");
        // The request is only queued here. Its response is handled after onCreate returns, by
        // which time chatadapter below has been created.
        getData(id);
        chatadapter = new ChatAdapter(chatList, OmjukiActivity.this);
        final LinearLayoutManager manager = new LinearLayoutManager(OmjukiActivity.this);
        listChat.setLayoutManager(manager);
        listChat.setItemAnimator(new DefaultItemAnimator());
        listChat.setAdapter(chatadapter);

        sliding.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            // Follows the settled state: setting the state while the panel slides aborts the
            // slide, which reports one more slide, without end.
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only the two settled states act. Dragging and anchored states leave issliding as
                // it was.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    setSliding(true);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    setSliding(false);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box sends nothing. Text of only spaces still has length and is sent.
                if (edtChat.length() > 0)
                    kirimpesan(edtChat.getText().toString());
            }
        });

    }

    /**
     * Posts text s as a comment by uid on post id. The box is cleared at once and s survives only
     * in this call, so gagalKirim can put it back when the server answers with a false status or
     * the request fails.
     */
    private void kirimpesan(final String s) {
        // Hides the keyboard twice: through the window's input mode, and through the view that
        // currently holds focus, if there is one.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        edtChat.setText("");
        listChat.scrollToPosition(chatList.size() - 1);
        Log.e("Komentar", "post");
        StringRequest postReq = new StringRequest(Request.Method.POST, "http://api.chirp.example/chirp/api/user/v4/api/insert_komentar",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A true status means the comment was stored. The whole list is then
                            // reloaded instead of adding s locally, so the new row carries the
                            // server's id, name and date.
                            if (json.getBoolean("status")) {
                                getKomentar();
                            } else {
                                gagalKirim(s);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        gagalKirim(s);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postdata = new HashMap<>();
                postdata.put("post_id", id);
                postdata.put("member_id", uid);
                postdata.put("isi_komentar", s);
                return postdata;
            }
        };
        // Uses a zero initial timeout together with Volley's default retry count and backoff
        // multiplier.
        postReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Application.getInstance().addToRequestQueue(postReq);

    }


    /** A comment that was not taken goes back into the box, so that it can be sent again. */
    private void gagalKirim(String s) {
        edtChat.setText(s);
        Toast.makeText(this, "Komentar gagal terkirim", Toast.LENGTH_SHORT).show();
    }

    /**
     * Drives the panel, the flag and the arrow together. true expands the panel and focuses the
     * box; false collapses it and clears focus. The panel's state listener also calls this, which
     * keeps issliding in step when the user drags the panel.
     */
    public void setSliding(boolean kondisi) {
        if (kondisi) {
            sliding.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            issliding = true;
            imgArrow.setImageResource(R.drawable.ic_livechat_bottom_arrow);
            edtChat.requestFocus();
        } else {
            sliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            issliding = false;
            imgArrow.setImageResource(R.drawable.ic_livechat_top_arrow);
            edtChat.clearFocus();
        }


    }

    /**
     * Fetches the post by id and fills the header views from its data_posting object. Comments
     * found there are appended to chatList, not replacing it. A missing field throws
     * JSONException, which stops the filling at that point and is only logged.
     */
    public void getData(String id) {
        String url = "http://api.chirp.example/chirp/api/user/v4/api/get_detail_postingan?id=" + id;

        StringRequest getReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONObject data = json.getJSONObject("data_posting");
                            txtKomen.setText(data.getString("total_komentar"));
                            txtLove.setText(data.getString("total_like"));
                            txtUser.setText(data.getString("nama"));
                            txtContent.setText(data.getString("body"));

                            // the last five characters of "created" hold the time, the rest the date
                            String time = data.getString("created");
                            // A 16-character value gives cutpos 11, so characters 11 to 15 become
                            // the hour and 0 to 10 the date. Math.max keeps a value shorter than
                            // five characters whole in the hour, with an empty date, instead of
                            // cutting at a negative index.
                            int cutpos = Math.max(time.length() - 5, 0);
                            String hour = time.substring(cutpos);
                            String date = time.substring(0, cutpos);

                            txtDate.setText(date);
                            txtHour.setText(hour);

                            // Any file_type other than "image" hides the image view.
                            if (data.getString("file_type").equals("image")) {
                                Picasso.with(OmjukiActivity.this).load(data.getString("file")).into(imgContent);
                                imgContent.setVisibility(View.VISIBLE);
                            } else {
                                imgContent.setVisibility(View.GONE);
                            }

                            String getKomen = data.getString("list_komentar");
                            // Android's org.json getString turns a JSON null into the text "null".
                            // This check therefore skips a post without comments before
                            // getJSONArray would throw.
                            if (!getKomen.equals("null")) {
                                JSONArray komentarArray = data.getJSONArray("list_komentar");
                                for (int a = 0; a < komentarArray.length(); a++) {
                                    JSONObject row = komentarArray.getJSONObject(a);
                                    Chat chat = new Chat(row.getString("komentar_id"), row.getString("nama"), row.getString("tgl_komentar"), row.getString("komentar"), row.getInt("member_id"));
                                    chatList.add(chat);

                                }
                                chatadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postdata = new HashMap<>();
                return postdata;
            }
        };
        Application.getInstance().addToRequestQueue(getReq);
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, the first back press only collapses it; the next one leaves the
        // activity.
        if (issliding) {
            sliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            issliding = false;
            setSliding(issliding);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads all comments of the post. chatList is cleared before parsing, so the list holds only
     * the latest answer. The count label is set from the array length: 7 rows set it to "7".
     */
    public void getKomentar() {
        String url = "http://api.chirp.example/chirp/api/user/v4/api/get_komentar?id=" + id;

        StringRequest getReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        chatList.clear();
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray komentarArray = json.getJSONArray("list_komentar");

                            for (int a = 0; a < komentarArray.length(); a++) {
                                JSONObject row = komentarArray.getJSONObject(a);
                                Chat chat = new Chat(row.getString("komentar_id"), row.getString("nama"), row.getString("tgl_komentar"), row.getString("komentar"), row.getInt("member_id"));
                                chatList.add(chat);

                            }
                            txtKomen.setText(String.valueOf(komentarArray.length()));
                            listChat.scrollToPosition(chatList.size() - 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so even after a parse failure the adapter is told
                        // the list changed. It then shows whatever rows were added before the
                        // failure.
                        chatadapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postdata = new HashMap<>();
                postdata.put("display", "home");
                return postdata;
            }
        };
        Application.getInstance().addToRequestQueue(getReq);
    }

    /**
     * Delivered on the main thread, so getKomentar and its view updates run there. The event's
     * content is not read: any Messagebus event triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Messagebus event) {
        getKomentar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The topic is the post id, so messages for this post can reach the app while this screen
        // is in front. It is unsubscribed again in onStop.
        FirebaseMessaging.getInstance().subscribeToTopic(id);
        // onResume can run again without onStop in between
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FirebaseMessaging.getInstance().unsubscribeFromTopic(id);
        EventBus.getDefault().unregister(this);
    }
}

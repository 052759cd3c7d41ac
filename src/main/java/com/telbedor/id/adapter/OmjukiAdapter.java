/*
 * Shows Omjuki posts as rows with author, text, an optional image, a split date and time, comment
 * and like counts, and the like state. Tapping the row or the comment button opens OmjukiActivity;
 * the comment button also adds a "komentar" type. The like button calls post_like, which queues a
 * Volley POST. When the server reports success, the matching post's count and flag change in the
 * shared list and that row is rebound. The constructor reads the user id from shared preferences
 * once and sends it with every like.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telbedor.id.Application;
import com.telbedor.id.R;
import com.telbedor.id.activity.OmjukiActivity;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.model.Omjuki;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OmjukiAdapter extends RecyclerView.Adapter<OmjukiAdapter.MyViewHolder> {

    /**
     * The same list object is displayed and changed by post_like's response handler, which
     * notifies by index, so it must be the list this adapter shows.
     */
    private List<Omjuki> OmjukiList;

    public Context context;

    SharedPreferences settings;
    /**
     * Read once in the constructor. A missing key defaults to 0, which is then sent as "0".
     */
    String user_id;

    public OmjukiAdapter(List<Omjuki> OmjukiList, Context context) {
        this.OmjukiList = OmjukiList;
        this.context = context;
        settings = this.context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        // Kept as a string because Volley form parameters are string-to-string.
        user_id = String.valueOf(settings.getInt(Constants.UID, 0));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_omjuki1, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return OmjukiList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Omjuki omjuki = OmjukiList.get(position);

        holder.txtKomen.setText(String.valueOf(omjuki.getKomen()));
        holder.txtLove.setText(String.valueOf(omjuki.getSuka()));

        holder.txtUser.setText(omjuki.getUser());
        holder.txtContent.setText(omjuki.getKonten());

        // The last five characters of the date string hold the time (HH:mm)
        String date=omjuki.getDate();
        // Math.max keeps the index from going negative. For a 16-character string the time is the
        // last five characters and the date is the first eleven. For a four-character string the
        // time is the whole string and the date is empty.
        String time = date.substring(Math.max(date.length() - 5, 0));
        String real_date = date.substring(0,Math.max(date.length() - 5, 0));
        holder.txtDate.setText(real_date);
        holder.txtHour.setText(time);

        // Only the type "image" loads src into the image view. The view is shown or hidden in both
        // branches because rows are recycled, and a null type throws.
        if(omjuki.getTipe().equals("image")){
            Picasso.with(context).load(omjuki.getSrc()).into(holder.imgContent);
            holder.imgContent.setVisibility(View.VISIBLE);
        }else{
            holder.imgContent.setVisibility(View.GONE);
        }

        // Both branches load an icon so that a recycled row never keeps the other state's icon.
        if(omjuki.getIs_like() > 0){
            Picasso.with(context).load(R.drawable.ic_ojk_like_icon_clr).into(holder.imgLike);
        }else{
            Picasso.with(context).load(R.drawable.ic_ojk_like_icon).into(holder.imgLike);
        }

        holder.btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on an already-liked post do nothing. An unliked post is not changed locally
                // until the server confirms the like.
                if(omjuki.getIs_like() < 1){
                    post_like(omjuki.getId(),position);
                }
            }
        });

        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body opens the post without a type extra.
                Intent intent = new Intent(context, OmjukiActivity.class);
                intent.putExtra("id", omjuki.getId());
                context.startActivity(intent);
            }
        });

        holder.btnKomentar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OmjukiActivity.class);
                intent.putExtra("id", omjuki.getId());
                // The extra "komentar" is the only thing that separates this tap from a row tap.
                intent.putExtra("type","komentar");
                context.startActivity(intent);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtUser,txtContent,txtKomen,txtLove;
        ImageView imgContent;
        TextView txtDate,txtHour;
        ImageView imgLike;
        LinearLayout btnKomentar,btnLike;
        ConstraintLayout btnDetail;

        public MyViewHolder(View view) {
            super(view);
            txtUser = view.findViewById(R.id.txtUser);
            txtContent = view.findViewById(R.id.txtContent);
            txtKomen = view.findViewById(R.id.txtKomen);
            txtLove = view.findViewById(R.id.txtLove);
            imgContent = view.findViewById(R.id.imgContent);
            txtDate = view.findViewById(R.id.txtDate);
            txtHour = view.findViewById(R.id.txtHour);
            btnKomentar = view.findViewById(R.id.btnKomentar);
            btnLike = view.findViewById(R.id.btnSuka);
            imgLike = view.findViewById(R.id.imgLike);
            btnDetail = view.findViewById(R.id.btnDetail);
        }
    }

    boolean like;
    /**
     * Builds a form-encoded POST carrying post_id and member_id and queues it. The list is updated
     * later, on the response callback, not during this call.
     */
    public boolean post_like(final String post_id,final int pos) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,"http://api.app.example/app/api/user/v4/api/insert_like",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonResponse = null;
                        try {
                            jsonResponse = new JSONObject(response);
                            // Any response other than status true leaves the post unliked, so a
                            // later tap sends the request again.
                            if (jsonResponse.getBoolean("status")) {
                                // Found by its id, since the list may have been reloaded since the
                                // tap, and counted once however often it was tapped.
                                for (int i = 0; i < OmjukiList.size(); i++) {
                                    Omjuki o = OmjukiList.get(i);
                                    if (o.getId().equals(post_id) && o.getIs_like() < 1) {
                                        o.setSuka(o.getSuka()+1);
                                        o.setIs_like(1);
                                        // Rebinding that row redraws the like icon and count from
                                        // the updated model.
                                        notifyItemChanged(i);
                                    }
                                }
                            } else {
                                like = false;
                            }

                        } catch (JSONException e) {
                            // Malformed JSON leaves the list unchanged.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors also leave is_like below 1, so the like button
                        // keeps sending requests.
                        like = false;

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("post_id", post_id);

                params.put("member_id",user_id);

                return params;
            }
        };
        // The request runs on the queue held by the Application singleton, and its listeners run
        // later.
        Application.getInstance().addToRequestQueue(stringRequest);
        return like;
    }
}

/*
 * Lists leaderboard entries by event name; tapping a row opens LeaderboardActivity with the
 * entry's url and event name as extras. The list is held by reference, so the caller updates it
 * and then notifies the adapter.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.activity.LeaderboardActivity;
import com.telbedor.id.model.Leaderboard;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.MyViewHolder> {

    public Context context;
    private List<Leaderboard> LeaderboardList;

    public LeaderboardAdapter(List<Leaderboard> LeaderboardList, Context context) {
        this.LeaderboardList = LeaderboardList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leaderboard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return LeaderboardList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener can capture this row's entry. The listener is replaced on
        // each bind, so a recycled row opens the entry it now shows.
        final Leaderboard leaderboard = LeaderboardList.get(position);
        holder.txtEvent.setText(leaderboard.getEvent());

        holder.baseEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LeaderboardActivity.class);
                intent.putExtra("url", leaderboard.getUrl());
                intent.putExtra("event", leaderboard.getEvent());
                context.startActivity(intent);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout baseEvent;
        /**
         * Taps are handled on the BaseEvent container; btnBuka is looked up but gets no text or
         * listener here.
         */
        TextView txtEvent,btnBuka;

        public MyViewHolder(View view) {
            super(view);
            txtEvent = view.findViewById(R.id.txtEvent);
            btnBuka = view.findViewById(R.id.btnBuka);
            baseEvent  = view.findViewById(R.id.BaseEvent);
        }
    }
}

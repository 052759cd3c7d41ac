/*
 * Turns a list of Lovebird ranking entries into RecyclerView rows, one item_lovebird row per
 * entry. onCreateViewHolder inflates a row and MyViewHolder looks up its child views once.
 * onBindViewHolder then fills those views for a position: it sets the rank number, the trophy
 * icon, the striped background and the disqualified styling, and attaches a tap handler that may
 * open EventDetailNilaiActivity. The list is kept by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.activity.EventDetailNilaiActivity;
import com.telbedor.id.model.Lovebird;

import java.util.List;

public class LovebirdAdapter extends RecyclerView.Adapter<LovebirdAdapter.MyViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so its size and order decide the rows
     * and the rank numbers shown.
     */
    private List<Lovebird> lovebirdList;

    /**
     * Used to resolve color resources and to start the detail activity from the tap handler.
     */
    public Context context;

    public LovebirdAdapter(List<Lovebird> lovebirdList, Context context) {
        this.lovebirdList = lovebirdList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView, which adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lovebird, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lovebirdList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Lovebird lovebird = lovebirdList.get(position);

        // Positions 0, 1 and 2 show the trophy and position 3 onward hides it. Both branches are
        // needed because a recycled holder keeps whatever visibility it had before.
        if (position > 2) {
            holder.imgTropi.setVisibility(View.GONE);
        } else {
            holder.imgTropi.setVisibility(View.VISIBLE);
        }

        // Positions are zero-based, so position 1 (the second row) takes colorListEven and
        // position 0 takes colorListOdd.
        if(position%2==1){
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListEven));
        }else{
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListOdd));
        }

        // A disqualified entry replaces the stripe with a fixed color and white text. The else
        // branch resets the text color because a recycled row may still carry white text. The
        // background needs no reset, since the stripe above is set on every bind.
        if(lovebird.getRanking_disq()==1){
            holder.baseRanking.setBackgroundColor(Color.parseColor("#DF292A"));
            holder.txtUrutan.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtGantangan.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtBunyi.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtDurasi.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtScore.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else{
            holder.txtUrutan.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.txtGantangan.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.txtBunyi.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.txtDurasi.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.txtScore.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        // The shown rank is the list position plus one, so it follows list order and not any
        // stored rank.
        holder.txtUrutan.setText(String.valueOf(position+1));
        holder.txtGantangan.setText(String.valueOf(lovebird.getRanking_gantangan()));
        holder.txtBunyi.setText(lovebird.getRanking_bunyi());
        holder.txtDurasi.setText(lovebird.getRanking_last());
        holder.txtScore.setText(lovebird.getRanking_score());

        // A new listener replaces the old one on every bind. It captures this row's final entry,
        // so a recycled row never opens the entry it showed before.
        holder.baseRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries whose click value is not 1 ignore taps.
                if(lovebird.getClick()==1) {
                    Intent intent = new Intent(context, EventDetailNilaiActivity.class);
                    intent.putExtra("url", lovebird.getRanking_url());
                    intent.putExtra("gantangan", String.valueOf(lovebird.getRanking_gantangan()));
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Caches the child views once per inflated row so that binding does no repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgTropi;
        TextView txtUrutan,txtGantangan,txtBunyi,txtDurasi,txtScore;
        LinearLayout baseRanking;

        public MyViewHolder(View view) {
            super(view);
            imgTropi = view.findViewById(R.id.imgTropi);
            txtUrutan = view.findViewById(R.id.txtUrutan);
            txtGantangan = view.findViewById(R.id.txtGantangan);
            txtBunyi = view.findViewById(R.id.txtBunyi);
            txtDurasi = view.findViewById(R.id.txtDurasi);
            txtScore = view.findViewById(R.id.txtScore);
            baseRanking = view.findViewById(R.id.baseRanking);
        }
    }
}

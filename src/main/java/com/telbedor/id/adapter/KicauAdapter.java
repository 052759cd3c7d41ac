/*
 * Shows a ranked list of Kicau results, where the order of the list gives the rank number. Binding
 * shows a trophy icon on the first three rows, alternates the row backgrounds, overrides them with
 * red and white text for disqualified entries, and fills in the rank, gantangan and score. Tapping
 * a row opens EventDetailNilaiActivity only when the item's click flag is 1.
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
import com.telbedor.id.model.Kicau;

import java.util.List;

public class KicauAdapter extends RecyclerView.Adapter<KicauAdapter.MyViewHolder> {

    public Context context;
    private List<Kicau> kicauList;

    public KicauAdapter(List<Kicau> kicauList, Context context) {
        this.kicauList = kicauList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kicau, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return kicauList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Kicau kicau = kicauList.get(position);

        // Only positions 0, 1 and 2 keep the trophy. Both branches set the visibility, so a
        // recycled row that was in the top three does not carry the icon down the list.
        if (position > 2)
        {
            holder.imgTropi.setVisibility(View.GONE);
        }
        else
        {
            holder.imgTropi.setVisibility(View.VISIBLE);
        }

        // Odd positions use colorListEven. For example, position 1, shown as rank 2, gets
        // colorListEven.
        if (position % 2 == 1) {
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListEven));
        } else {
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListOdd));
        }

        // This runs after the striping, so a disqualified row's red replaces the stripe colour.
        // The else branch resets the text colours because a recycled disqualified row would
        // otherwise keep its white text.
        if (kicau.getRanking_disq() == 1)
        {
            holder.baseRanking.setBackgroundColor(Color.parseColor("#DF292A"));

            holder.txtUrutan.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtGantangan.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.txtScore.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        else
        {
            holder.txtUrutan.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.txtGantangan.setTextColor(context.getResources().getColor(R.color.colorText));
            holder.txtScore.setTextColor(context.getResources().getColor(R.color.colorText));
        }

        // The rank shown is position + 1, taken from list order and not from any field of the
        // item.
        holder.txtUrutan.setText(String.valueOf(position + 1));
        holder.txtGantangan.setText(String.valueOf(kicau.getRanking_gantangan()));
        holder.txtScore.setText(kicau.getRanking_score());

        holder.baseRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with any other click value ignore the tap. The intent carries a fixed type
                // of 1 and the gantangan number as a string.
                if(kicau.getClick() == 1) {
                    Intent intent = new Intent(context, EventDetailNilaiActivity.class);
                    intent.putExtra("url", kicau.getRanking_url());
                    intent.putExtra("gantangan", String.valueOf(kicau.getRanking_gantangan()));
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTropi;
        TextView txtUrutan,txtGantangan,txtScore;
        LinearLayout baseRanking;

        public MyViewHolder(View view) {
            super(view);
            imgTropi = view.findViewById(R.id.imgTropi);
            txtUrutan = view.findViewById(R.id.txtUrutan);
            txtGantangan = view.findViewById(R.id.txtGantangan);
            txtScore = view.findViewById(R.id.txtScore);
            baseRanking = view.findViewById(R.id.baseRanking);
        }
    }
}

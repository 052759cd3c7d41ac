/*
 * Turns a list of LovebirdDetail entries into item_lovebird_detail rows, using the same
 * create-then-bind split as the ranking adapter. Each bind numbers the row, maps the quality code
 * to a label, appends a unit to the duration, shows the point value and stripes the row. Rows have
 * no click handling, and the list is kept by reference.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.model.LovebirdDetail;

import java.util.List;

public class LovebirdDetailAdapter extends RecyclerView.Adapter<LovebirdDetailAdapter.MyViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so changes need an adapter notification
     * to appear.
     */
    private List<LovebirdDetail> lovebirdList;

    public Context context;

    public LovebirdDetailAdapter(List<LovebirdDetail> lovebirdList, Context context) {
        this.lovebirdList = lovebirdList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lovebird_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lovebirdList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LovebirdDetail lovebird = lovebirdList.get(position);

        // The row number comes from the position, so row 0 shows 1.
        holder.txtNo.setText(String.valueOf(position+1));

        String kualitas;
        // Only the exact string "0" maps to "Normal". Any other value, including "" or "1", shows
        // "Kasar", and a null quality throws on the equals call.
        if(lovebird.getKualitas().equals("0")){
            kualitas = "Normal";
        }else{
            kualitas = "Kasar";
        }

        holder.txtKualitas.setText(kualitas);
        // The label is appended as text, so a duration of 12 shows "12 Detik".
        holder.txtDurasi.setText(lovebird.getDurasi()+" Detik");
        holder.txtScore.setText(lovebird.getPoint());

        // Uses the same zero-based striping as the ranking list: position 1 gets colorListEven.
        if(position%2==1){
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListEven));
        }else{
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListOdd));
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtNo,txtKualitas,txtDurasi,txtScore;
        LinearLayout baseRanking;

        public MyViewHolder(View view) {
            super(view);
            txtNo = view.findViewById(R.id.txtNo);
            txtKualitas = view.findViewById(R.id.txtKualitas);
            txtDurasi = view.findViewById(R.id.txtDurasi);
            txtScore = view.findViewById(R.id.txtScore);
            baseRanking = view.findViewById(R.id.baseRanking);
        }
    }
}

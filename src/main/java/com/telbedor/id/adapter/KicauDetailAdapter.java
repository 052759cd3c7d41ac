/*
 * Shows detail rows for KicauDetail items: a running number plus sesi, irama, tonjolan, volume and
 * fisik texts, on alternating row backgrounds. The rows have no click handling. The list is held
 * by reference, so the caller updates it and then notifies the adapter.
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
import com.telbedor.id.model.KicauDetail;

import java.util.List;

public class KicauDetailAdapter extends RecyclerView.Adapter<KicauDetailAdapter.MyViewHolder> {

    public Context context;
    private List<KicauDetail> kicauList;

    public KicauDetailAdapter(List<KicauDetail> kicauList, Context context) {
        this.kicauList = kicauList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kicau_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return kicauList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KicauDetail kicau = kicauList.get(position);

        // Position 1 (row number 2) gets colorListEven, while positions 0 and 2 get colorListOdd.
        // The colour is set on every bind so that a recycled row never keeps an earlier one.
        if (position % 2 == 1) {
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListEven));
        } else {
            holder.baseRanking.setBackgroundColor(context.getResources().getColor(R.color.colorListOdd));
        }

        // The row number is position + 1, taken from list order rather than from a field of the
        // item.
        holder.txtNo.setText(String.valueOf(position + 1));
        holder.txtIrama.setText(kicau.getIrama());
        holder.txtTonjolan.setText(kicau.getTonjolan());
        holder.txtVolume.setText(kicau.getVolume());
        holder.txtSesi.setText(kicau.getSesi());
        holder.txtFisik.setText(kicau.getFisik());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtNo, txtSesi, txtIrama, txtTonjolan, txtVolume, txtFisik;
        LinearLayout baseRanking;

        public MyViewHolder(View view) {
            super(view);
            txtNo = view.findViewById(R.id.txtNo);
            txtSesi = view.findViewById(R.id.txtSesi);
            txtIrama = view.findViewById(R.id.txtIRama);
            txtTonjolan = view.findViewById(R.id.txtTonjolan);
            txtVolume = view.findViewById(R.id.txtVolume);
            txtFisik = view.findViewById(R.id.txtFisik);
            baseRanking = view.findViewById(R.id.baseRanking);
        }
    }
}

/*
 * Binds a list of Juara items to item_juara rows, showing each item's getLomba text; the rows have
 * no click handling. The list is held by reference, so the caller changes it and then notifies the
 * adapter.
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
import com.telbedor.id.model.Juara;

import java.util.List;

public class JuaraAdapter extends RecyclerView.Adapter<JuaraAdapter.MyViewHolder> {

    public Context context;
    private List<Juara> JuaraList;

    public JuaraAdapter(List<Juara> JuaraList, Context context) {
        this.JuaraList = JuaraList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_juara, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return JuaraList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Juara juara = JuaraList.get(position);
        // One text per row; the holder caches the view lookups, so rebinding a recycled row only
        // sets the text.
        holder.txtLomba.setText(juara.getLomba());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtLomba;
        LinearLayout base;

        public MyViewHolder(View view) {
            super(view);

            txtLomba = view.findViewById(R.id.txtLomba);
            base = view.findViewById(R.id.base);
        }
    }
}

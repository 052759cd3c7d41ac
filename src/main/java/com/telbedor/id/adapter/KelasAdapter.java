/*
 * Lists Kelas entries with a name, an order text and a status badge, and decides for each row
 * whether a tap opens EventDetailActivity. onBindViewHolder maps the integer status to badge text,
 * a background drawable and a clickable flag. The row's click listener reads that flag: when it is
 * set, it starts the activity with url, id and type extras; otherwise it shows a standard OK
 * dialog through Helper.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.activity.EventDetailActivity;
import com.telbedor.id.helper.Helper;
import com.telbedor.id.model.Kelas;

import java.util.List;

public class KelasAdapter extends RecyclerView.Adapter<KelasAdapter.MyViewHolder> {

    public Context context;
    private List<Kelas> KelasList;

    public KelasAdapter(List<Kelas> KelasList, Context context) {
        this.KelasList = KelasList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kelas, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return KelasList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Kelas kelas = KelasList.get(position);
        holder.txtKelas.setText(kelas.getKelas_nama());
        holder.txtUrutan.setText(kelas.getKelas_urutan());

        // Only live (2) and finished (3) sessions can be opened
        final boolean clickable;
        // The flag is final so the anonymous listener can capture it, and every branch, default
        // included, assigns it exactly once.
        switch (kelas.getKelas_status()) {
            // Statuses 0 and 1 show the same yellow badge and are not clickable.
            case 0 :
                holder.txtStatus.setText("NUNGGU SESI");
                holder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.btnyellow));
                clickable = false;
                break;
            case 1:
                holder.txtStatus.setText("NUNGGU SESI");
                holder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.btnyellow));
                clickable = false;
                break;
            case 2:
                holder.txtStatus.setText("LIVE");
                holder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.btnred));
                clickable = true;
                break;
            case 3:
                holder.txtStatus.setText("SELESAI");
                holder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.btngreen));
                clickable = true;
                break;
            // Any other status sets no badge text or background, so the badge keeps whatever the
            // view held before, and the tap only shows the dialog.
            default:
                clickable = false;
                break;
        }

        // Each bind replaces the previous listener, so a recycled row acts on the Kelas it now
        // shows. For example, a row rebound from status 2 to status 0 shows the dialog instead of
        // opening the detail screen.
        holder.baseKelas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickable)
                {
                    Intent intent = new Intent(context, EventDetailActivity.class);
                    intent.putExtra("url", kelas.getKelas_url());
                    intent.putExtra("kelas_id", kelas.getKelas_id());
                    intent.putExtra("kelas_type", kelas.getKelas_type());
                    context.startActivity(intent);
                }
                else
                {
                    Helper.showStandardOK(context, "Sesi Belum Dimulai", "Maaf sesi ini belum dimulai, silahkan pilih lomba lain.");
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout baseKelas;
        TextView txtKelas, txtStatus, txtUrutan;

        public MyViewHolder(View view) {
            super(view);
            txtKelas = view.findViewById(R.id.txtKelas);
            txtStatus = view.findViewById(R.id.btnStatus);
            txtUrutan = view.findViewById(R.id.txtUrutan);
            baseKelas = view.findViewById(R.id.baseKelas);
        }
    }
}

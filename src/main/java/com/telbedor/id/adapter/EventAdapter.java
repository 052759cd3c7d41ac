/*
 * Lists events in a RecyclerView and narrows them by name through an Android Filter. The adapter
 * keeps two lists from its caller: EventList is the full set the filter searches, and FilteredList
 * is what getItemCount and onBindViewHolder show. CustomFilter builds its matches on a worker
 * thread, then publishResults replaces FilteredList's contents and notifies the adapter. Tapping a
 * row opens EventActivity with the event's url and id as extras.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.activity.EventActivity;
import com.telbedor.id.model.Event;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    public Context context;
    /**
     * The rows on screen. This is the caller's own list object, emptied and refilled by
     * publishResults, so the caller sees the filtered contents too.
     */
    private List<Event> FilteredList;
    /**
     * The full set that every filter pass searches; filtering never changes it.
     */
    private List<Event> EventList;
    private CustomFilter mFilter;

    public EventAdapter(List<Event> EventList, List<Event> FilteredList, Context context) {
        this.FilteredList = FilteredList;
        this.EventList = EventList;
        this.context = context;
        mFilter = new CustomFilter(EventAdapter.this);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return FilteredList.size();
    }

    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Read from the filtered list, so positions refer to visible rows, not to EventList. Each
        // bind sets a new listener, so a recycled row opens the event it now shows.
        final Event event = FilteredList.get(position);
        holder.txtEvent.setText(event.getEvent_name());
        holder.txtJadwal.setText(event.getEvent_date());
        holder.baseEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventActivity.class);
                intent.putExtra("url", event.getEvent_url());
                intent.putExtra("event_id", event.getEvent_id());
                context.startActivity(intent);
            }
        });
    }

    public class CustomFilter extends Filter {
        private EventAdapter mAdapter;

        private CustomFilter(EventAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // This runs on a worker thread, so the matches are gathered in a list of their own;
            // FilteredList, which the UI thread reads, changes only in publishResults.
            final List<Event> matches = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // An empty query restores the full list rather than matching nothing.
            if (charSequence.length() == 0) {
                matches.addAll(EventList);
            } else {
                // Matching is a case-insensitive substring test on the event name, and only the
                // query is trimmed. For example, "  CUP " becomes "cup", which matches "World Cup"
                // and "Cupola".
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final Event event : EventList) {
                    if (event.getEvent_name().toLowerCase().contains(filterPattern)) {
                        matches.add(event);
                    }
                }
            }
            System.out.println("Count Number " + matches.size());
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            System.out.println("Count Number 2 " + ((List<Event>) filterResults.values).size());
            // Copied into the list the adapter reads, on the UI thread, so the adapter sees the new
            // contents through the same reference.
            FilteredList.clear();
            FilteredList.addAll((List<Event>) filterResults.values);
            // Every row is redrawn, since the whole list may have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout baseEvent;
        TextView txtEvent,txtJadwal;

        public MyViewHolder(View view) {
            super(view);

            baseEvent  = view.findViewById(R.id.BaseEvent);
            txtEvent = view.findViewById(R.id.txtEvent);
            txtJadwal = view.findViewById(R.id.txtJadwal);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + txtEvent.getText() + "'";
        }
    }
}

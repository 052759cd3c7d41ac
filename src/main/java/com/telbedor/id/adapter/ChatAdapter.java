/*
 * Shows a list of Chat messages in a RecyclerView, using the current user's id read from shared
 * preferences once in the constructor. For each position, getItemViewType compares the message's
 * member id with that id, onCreateViewHolder inflates the matching row, and onBindViewHolder casts
 * the holder by the same view type before binding. Both holders fill the same three texts
 * (message, time, sender) and differ only in the layout they wrap.
 */
package com.telbedor.id.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbedor.id.R;
import com.telbedor.id.helper.Constants;
import com.telbedor.id.model.Chat;

import java.util.List;

/**
 * Chooses one of two row layouts per message: outgoing for the stored user's own comments,
 * incoming for the rest. Each layout is bound by its own holder type.
 */
public class ChatAdapter extends RecyclerView.Adapter{

    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    public Context context;
    SharedPreferences settings;
    /**
     * Read once at construction, defaulting to 0 when nothing is stored. A later change in the
     * preferences is not seen by this adapter, and with no stored id any message whose member id
     * is 0 is treated as sent.
     */
    int uid;
    /**
     * Held by reference, not copied: the caller adds messages to this list and then notifies the
     * adapter.
     */
    private List<Chat> ChatList;

    public ChatAdapter(List<Chat> ChatList, Context context) {
        this.ChatList = ChatList;
        this.context = context;
        settings = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
        uid = settings.getInt(Constants.UID, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_out, parent, false);
            return new SentMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_in, parent, false);
            return new ReceivedMessageHolder(view);
        }

        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Chat chat = ChatList.get(position);

        // Switching on the holder's own view type, fixed when it was created, keeps each cast in
        // line with the layout that holder inflated.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                ((SentMessageHolder) holder).bind(chat);
                break;
            case VIEW_TYPE_MESSAGE_RECEIVED:
                ((ReceivedMessageHolder) holder).bind(chat);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a stored uid of 12, a message whose member id is 12 gets VIEW_TYPE_MESSAGE_SENT (1)
        // and any other id gets VIEW_TYPE_MESSAGE_RECEIVED (2).
        return ChatList.get(position).getMember_id() == uid ? VIEW_TYPE_MESSAGE_SENT : VIEW_TYPE_MESSAGE_RECEIVED;
    }

    @Override
    public int getItemCount() {
        return ChatList.size();
    }

    private class SentMessageHolder extends RecyclerView.ViewHolder {
        TextView messageText, timeText, senderText;

        SentMessageHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.txtChat);
            timeText = itemView.findViewById(R.id.txtTime);
            senderText = itemView.findViewById(R.id.txtSender);
        }

        void bind(Chat message) {
            messageText.setText(message.getChat());
            timeText.setText(message.getTime());
            senderText.setText(message.getSender());
        }
    }

    private class ReceivedMessageHolder extends RecyclerView.ViewHolder {

        TextView messageText, timeText, senderText;

        ReceivedMessageHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.txtChat);
            timeText = itemView.findViewById(R.id.txtTime);
            senderText = itemView.findViewById(R.id.txtSender);
        }

        void bind(Chat message) {
            messageText.setText(message.getChat());
            timeText.setText(message.getTime());
            senderText.setText(message.getSender());
        }
    }
}

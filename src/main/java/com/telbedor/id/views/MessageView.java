/*
 * A vertical layout that shows a title above a message. The constructor inflates control_view into
 * itself, then inflates spinner_text into the content group found there. It keeps references to
 * both text views so that setTitle and setMessage only change their text.
 */
package com.telbedor.id.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbedor.id.R;

public class MessageView extends LinearLayout {

    private TextView title;
    private TextView message;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.control_view, this);
        ViewGroup child = findViewById(R.id.content);
        inflate(context, R.layout.spinner_text, child);
        title = findViewById(R.id.title);
        // The message view is found by position, not by id, so the first child of the content
        // group must be a TextView or this cast throws ClassCastException.
        message = (TextView) child.getChildAt(0);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}

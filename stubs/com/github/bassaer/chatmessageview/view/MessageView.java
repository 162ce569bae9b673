// Stand-in for the chat view library's MessageView: the message list, one row per message, built in code.
package com.github.bassaer.chatmessageview.view;

import com.github.bassaer.chatmessageview.model.Message;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MessageView extends ListView {

    // the messages, oldest first
    public ArrayList<Message> messageList = new ArrayList<>();

    int rightBubbleColor, leftBubbleColor, rightTextColor, leftTextColor, usernameColor;
    float messageFontSize, usernameFontSize;
    int marginTop, marginBottom;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Object getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return row(messageList.get(position));
        }
    };

    public MessageView(Context context) {
        super(context);
        setDivider(null);
        setAdapter(adapter);
    }

    // Adds a message without showing it yet.
    public void addMessage(Message message) {
        messageList.add(message);
    }

    // Adds a message and shows it.
    public void setMessage(Message message) {
        messageList.add(message);
        refresh();
    }

    // Redraws the rows on screen.
    public void redraw() {
        invalidateViews();
    }

    // Tells the list its messages changed.
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    // Scrolls to the last message.
    public void scrollToEnd() {
        setSelection(getCount() - 1);
    }

    private View row(Message message) {
        Context context = getContext();
        int pad = dp(8);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(message.isRight ? Gravity.END : Gravity.START);
        row.setPadding(pad, marginTop, pad, marginBottom);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(message.isRight ? Gravity.END : Gravity.START);
        if (message.usernameVisibility) {
            TextView name = new TextView(context);
            name.setText(message.user.getName());
            name.setTextColor(usernameColor);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, usernameFontSize);
            texts.addView(name);
        }
        TextView bubble = new TextView(context);
        bubble.setText(message.text);
        bubble.setTextColor(message.isRight ? rightTextColor : leftTextColor);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageFontSize);
        bubble.setPadding(dp(12), dp(8), dp(12), dp(8));
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(16));
        shape.setColor(message.isRight ? rightBubbleColor : leftBubbleColor);
        bubble.setBackground(shape);
        texts.addView(bubble);
        row.addView(texts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (message.usernameVisibility && message.user.getIcon() != null) {
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(message.user.getIcon());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(40), dp(40));
            params.setMargins(pad, 0, pad, 0);
            // the icon sits on the outer side: left of a received message, right of a sent one
            row.addView(icon, message.isRight ? 1 : 0, params);
        }
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

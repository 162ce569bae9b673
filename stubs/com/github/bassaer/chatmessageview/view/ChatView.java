// Stand-in for the chat view library's ChatView: the message list above an input field and a send button, built in code.
package com.github.bassaer.chatmessageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ChatView extends LinearLayout {

    // scroll to the newest message after one is added
    public boolean isEnableAutoScroll = true;
    // hide the keyboard after sending
    public boolean isEnableAutoHidingKeyboard = true;

    private final MessageView messageView;
    private final EditText input;
    private final ImageButton sendButton;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageView = new MessageView(context);
        // the app finds the list as R.id.messageView; the library can't see the app's R, so look it up by name
        messageView.setId(context.getResources().getIdentifier("messageView", "id", context.getPackageName()));
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new ImageButton(context);
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public MessageView getMessageView() {
        return messageView;
    }

    // Hides the keyboard.
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void setOnClickSendButtonListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public void setInputTextHint(String hint) {
        input.setHint(hint);
    }

    public void setSendButtonColor(int color) {
        sendButton.setBackgroundColor(color);
    }

    public void setSendIcon(int resId) {
        sendButton.setImageResource(resId);
    }

    public void setRightBubbleColor(int color) {
        messageView.rightBubbleColor = color;
    }

    public void setLeftBubbleColor(int color) {
        messageView.leftBubbleColor = color;
    }

    public void setRightMessageTextColor(int color) {
        messageView.rightTextColor = color;
    }

    public void setLeftMessageTextColor(int color) {
        messageView.leftTextColor = color;
    }

    public void setUsernameTextColor(int color) {
        messageView.usernameColor = color;
    }

    // Sizes and margins are in pixels.
    public void setMessageFontSize(float size) {
        messageView.messageFontSize = size;
    }

    public void setUsernameFontSize(float size) {
        messageView.usernameFontSize = size;
    }

    public void setMessageMarginTop(int margin) {
        messageView.marginTop = margin;
    }

    public void setMessageMarginBottom(int margin) {
        messageView.marginBottom = margin;
    }

    // No send times or date separators are drawn here, so their look setters change nothing.
    public void setSendTimeTextColor(int color) {
    }

    public void setDateSeparatorColor(int color) {
    }

    public void setTimeLabelFontSize(float size) {
    }

    public void setDateSeparatorFontSize(float size) {
    }
}

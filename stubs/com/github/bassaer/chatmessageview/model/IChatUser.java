// Stand-in for the chat view library's user interface (a chat user): what a message row shows of its sender.
package com.github.bassaer.chatmessageview.model;

import android.graphics.Bitmap;

public interface IChatUser {

    Bitmap getIcon();

    String getId();

    String getName();
}

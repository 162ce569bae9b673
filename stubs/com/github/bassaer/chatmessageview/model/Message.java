// Stand-in for the chat view library's message: who sent it, on which side it shows, and its text.
package com.github.bassaer.chatmessageview.model;

public class Message {

    // the user who sent it
    public IChatUser user;
    // whether the name and icon are shown with it
    public boolean usernameVisibility;
    // true when the user of this phone sent it: shown on the right
    public boolean isRight;
    // the text
    public String text;
}

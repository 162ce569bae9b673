/*
 * Represents a user for the chat message view library, exposing the id as a string along with an
 * optional name and icon.
 */
package app.model;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.github.bassaer.chatmessageview.model.IChatUser;

public class IconItem implements IChatUser {

    public Integer id;
    public String name;
    public Bitmap icon;

    public IconItem(int id, String name, Bitmap icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    @Nullable
    @Override
    public Bitmap getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        // The constructor takes an int, so id starts non-null. Setting the public field to null
        // later makes this throw.
        return id.toString();
    }

    @Nullable
    @Override
    public String getName() {
        return name;
    }
}

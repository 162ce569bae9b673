package app.chat;

import android.view.View;

import com.selvatra.moroccodatingapp.MainActivity;

import a.g.a.l.a_2;

/**
 * Holds only references, so the loader and both views stay reachable as long as this object does.
 */
public class ChatViewHolder implements a_2 {
    public final MainActivity.ProfileLoader activity;
    public final View firstView;
    public final View secondView;

    public ChatViewHolder(MainActivity.ProfileLoader activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

}

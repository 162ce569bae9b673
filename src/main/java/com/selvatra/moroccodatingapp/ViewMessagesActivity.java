/*
 * Builds a conversation list from the profiles in the Room chat database merged with the liked
 * profiles, and shows each profile with its thumbnail and last message. onCreate sets up the
 * banner, opens the database and loads the list. onResume rebuilds the list with the same merge
 * and shows or hides the empty-state label. onDestroy closes the database, which getView also
 * queries for each row's preview. Row taps open MessageActivity with the profile extra and share
 * the ad counter with back presses.
 */
package com.selvatra.moroccodatingapp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import app.ads.rotation.AdRotation;
import app.model.UserProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists profiles from chat history plus the liked profiles, minus the blocked users. Row taps and
 * back presses share the AdRotation counter.
 */
public class ViewMessagesActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, then passed to the AppState and AdRotation calls,
     * including those in onBackPressed.
     */
    public Context context;
    public ListView messagesList;
    public MessagesAdapter adapter;
    /**
     * Opened in onCreate and closed in onDestroy; rows read their previews from it while they are
     * bound.
     */
    public ChatMessageDatabase chatDatabase;
    public MaxAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_messages);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;

        //Banner ad
        adView = new MaxAdView("YOUR_AD_UNIT_ID", this);
        // The banner fills the width, and its height is a dimension resource in pixels.
        int width =  FrameLayout.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height_fix);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // allowMainThreadQueries lets the DAO calls here, in onResume and in getView run on the UI
        // thread; without it Room throws on main-thread access. The name chat_db selects the
        // database file.
        chatDatabase = Room.databaseBuilder(getApplicationContext(), ChatMessageDatabase.class, "chat_db")
                .allowMainThreadQueries()
                .build();
        // LinkedHashSet drops duplicates by UserProfile equality and keeps first-seen order, so
        // chat profiles come first. Removal runs after both adds, so it wins. Example: chats
        // {A,B}, liked {B,C}, blocked {A} give {B,C}.
        Set<UserProfile> set = new LinkedHashSet<>();
        set.addAll(chatDatabase.getChatMessageDao().getChatProfiles());
        set.addAll(AppState.likedProfiles(context));
        final List<Integer> blocked = AppState.blockedUsers(context);
        // The null check stops getUserId from being called on a null entry; null entries are not
        // removed here.
        set.removeIf(p -> p != null && blocked.contains(p.getUserId()));
        // Checked here on the set before withoutNulls; onResume sets it again from the rows left
        // after withoutNulls.
        if (set.isEmpty()) {
            TextView noLikes = findViewById(R.id.no_chats);
            Typeface myFont = Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf");
            noLikes.setTypeface(myFont);
            noLikes.setVisibility(View.VISIBLE);
        }

        messagesList = findViewById(R.id.messages_list);
        // The set's iteration order becomes the row order in the list.
        ArrayList<UserProfile> combined = new ArrayList<>(set);
        ArrayList<UserProfile> profiles = AppState.withoutNulls(combined);
        // The adapter keeps this exact list as moviesList, which onResume edits in place.
        adapter = new MessagesAdapter(this, R.layout.row_layout, profiles);
        messagesList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Repeats the merge from onCreate, so changes to chats, likes or blocks made since the
            // list was built show when the screen returns.
            Set<UserProfile> set = new LinkedHashSet<>();
            set.addAll(chatDatabase.getChatMessageDao().getChatProfiles());
            set.addAll(AppState.likedProfiles(context));
            final List<Integer> blocked = AppState.blockedUsers(context);
            set.removeIf(p -> p != null && blocked.contains(p.getUserId()));

            ArrayList<UserProfile> combined = new ArrayList<>(set);
            ArrayList<UserProfile> profiles = AppState.withoutNulls(combined);
            // moviesList is the adapter's backing list, so refilling it and calling
            // notifyDataSetChanged redraws the rows; setSelection(0) scrolls back to the top.
            adapter.moviesList.clear();
            adapter.moviesList.addAll(profiles);
            adapter.notifyDataSetChanged();
            messagesList.setSelection(0);
            TextView noChats = findViewById(R.id.no_chats);
            noChats.setTypeface(Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf"));
            // GONE rather than INVISIBLE frees the label's space when there are rows.
            noChats.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // getView reads from this database, so it is closed only when the activity is destroyed.
        chatDatabase.close();
        super.onDestroy();
    }

    public class MessagesAdapter extends ArrayAdapter<UserProfile>  {

        public Context context;
        /**
         * Replaced in the constructor by the list given to super, so this field and the
         * ArrayAdapter's items are one list.
         */
        public List<UserProfile> moviesList = new ArrayList<>();

        public MessagesAdapter(Context context, int resource, List<UserProfile> list) {
            super(context, resource, list);
            this.context = context;
            moviesList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItem = convertView;
            if (listItem == null)
                listItem = LayoutInflater.from(getContext()).inflate(R.layout.message_row_layout, null);

            UserProfile profile = getItem(position);
            if (profile != null) {
                TextView name = listItem.findViewById(R.id.name);
                name.setText(profile.getName());

                // The cast fails unless thumbnail_image in this layout is a CircleImageView.
                CircleImageView profileImage = (CircleImageView)  listItem.findViewById(R.id.thumbnail_image);
                RequestBuilder<Drawable> request = Glide.with(context).load(profile.getUrl());
                request = request.priority(Priority.HIGH);
                request = request.placeholder(R.drawable.profile);
                request.into(profileImage);

                TextView chat1 = listItem.findViewById(R.id.chat1);
                // Runs one DAO query per bound row on the UI thread to get the last message for
                // this user id.
                String message = chatDatabase.getChatMessageDao().getLastMessage(profile.getUserId());
                // Null and empty both clear the text, so a recycled row does not keep another
                // profile's preview.
                if (message == null || message.equals("")) {
                    chat1.setText("");
                } else {
                    chat1.setText(message);
                }
            }

            // A new listener is set on every bind, so a recycled row opens the chat for the
            // profile now at this position.
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same rule as taps in the likes list: once the interval is
                    // reached, the count resets and the provider advances whether or not an ad was
                    // ready.
                    AdRotation.clickCount++;
                    if (AdRotation.isIntervalReached(context)) {
                        if (AdRotation.isAdReady(context)) {
                            // The chat screen opens first, so the ad shows over it.
                            nextIntent = new Intent(context, MessageActivity.class);
                            nextIntent.putExtra("profile", profile);
                            startActivity(nextIntent);
                            AdRotation.showAd2();
                        } else {
                            Intent intent = new Intent(context, MessageActivity.class);
                            intent.putExtra("profile", profile);
                            startActivity(intent);
                        }
                        AdRotation.clickCount = 0;
                        AdRotation.advanceProvider();
                    } else {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("profile", profile);
                        startActivity(intent);
                    }
                }
            });

            return listItem;
        }
    }

    /**
     * Written only by the ad path of a row tap.
     */
    public Intent nextIntent = null;

    @Override
    public void onBackPressed() {
        // Back presses add to the same counter as row taps.
        AdRotation.clickCount++;
        if (AdRotation.isIntervalReached(context)) {
            AdRotation.AdNetwork provider = AdRotation.getCurrentNetwork(context);
            if (provider == AdRotation.AdNetwork.ADM) {
                InterstitialAd interstitialAd = AppState.getAdmobInterstitial();
                // If the interstitial is not ready, clickCount is not reset, so the next back
                // press or tap checks the interval again.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Reset the click count after showing an ad and advance to the next provider
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                }
            } else if (provider == AdRotation.AdNetwork.APL) {
                MaxInterstitialAd interstitialAd = AppState.getMaxInterstitial();
                // After an APL ad is shown the method returns before super.onBackPressed, so the
                // screen stays open under the ad; the ADM path falls through and the screen
                // closes.
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                    // Reset the click count after showing an ad and advance to the next provider
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                    return;
                }
            }
            else {
                // Any other provider resets the count and advances without showing an ad.
                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            }
        }
        super.onBackPressed();
    }
}

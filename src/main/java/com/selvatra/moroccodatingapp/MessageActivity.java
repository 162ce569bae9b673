/*
 * Shows a chat screen with one other profile passed in the launching intent, restoring earlier
 * messages from a Room database keyed by that profile's user id and saving every sent message
 * there. Each send adds a right-hand bubble. From the fifth send on, a random draw and per-user
 * flags kept through AppState decide whether an automated left-hand reply, taken from numbered
 * string resources, is scheduled after a "typing" subtitle and stored like the rest. The back key
 * counts presses in AdRotation and may show an interstitial from the current ad network. The
 * options menu blocks or reports the user and then returns to MainActivity.
 */
package com.selvatra.moroccodatingapp;

import app.ads.rotation.AdRotation;
import app.model.IconItem;
import app.model.RecordEntity;
import app.model.UserProfile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.bassaer.chatmessageview.model.Message;
import com.github.bassaer.chatmessageview.view.ChatView;
import com.github.bassaer.chatmessageview.view.MessageView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, so the anonymous listeners and runnables below can reach a
     * Context without qualifying the outer class.
     */
    public Context context;

    public UserProfile profile;
    public com.github.bassaer.chatmessageview.view.ChatView chatView;
    /**
     * Index 0 is the local user and index 1 the other profile; stored records and new messages
     * pick their sender by this index.
     */
    public ArrayList<IconItem> chatUsers;
    /**
     * Opened in onCreate with main-thread queries allowed, so every DAO read and insert below runs
     * synchronously on the UI thread.
     */
    public ChatMessageDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        context = this;

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Later steps dereference this profile without a null check, so the launching intent must
        // carry a "profile" extra.
        profile = (UserProfile) getIntent().getSerializableExtra("profile");
        // The default is true, so the policy dialog appears the first time any chat screen opens
        // on this install.
        boolean isFirstChat = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstChat", true);
        if(isFirstChat) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle(R.string.chat_responsibly);
            builder1.setMessage(R.string.chat_policy);
            builder1.setPositiveButton(
                    R.string.got_it,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();

            // The flag is cleared right after the dialog is shown and before the user taps the
            // button, so the dialog appears once even if it is dismissed some other way.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("firstChat", false);
            editor.commit();
        }

        // If getName throws, the two-space placeholder stays as the name; displayName is a final
        // copy so the callbacks below can use it.
        String name =  "  " ;
        try {
            name = profile.getName();
        }catch (Exception e){
            // keep the placeholder name
        }
        final String displayName = name;

        // load the profile picture as a bitmap for the action bar icon
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap().load(profile.getUrl());
        bitmapRequest = bitmapRequest.placeholder(R.drawable.profile);
        bitmapRequest = bitmapRequest.priority(Priority.HIGH);
        // Requests a 96 by 96 bitmap for the action bar icon; the title is set only inside
        // onResourceReady, together with that icon.
        bitmapRequest.into(new SimpleTarget<Bitmap>(96, 96) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> animation) {
                Bitmap bitmap = resource;
                getSupportActionBar().setIcon(new BitmapDrawable(context.getResources(), bitmap));
                getSupportActionBar().setTitle(" "+displayName);
            }
        });

        chatView = (ChatView) findViewById(R.id.chat_view);
        chatUsers = new ArrayList<>();
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.chat);
        // A missing cached name becomes an empty string, so the split below still yields one
        // element.
        String myName = PreferenceManager.getDefaultSharedPreferences(this).getString("cachedName", null);
        if(myName == null)
            myName = "";
        // Only the first word is kept, so a cached name "A B" is shown as "A".
        myName = myName.split(" ")[0];

        Bitmap icon2 = BitmapFactory.decodeResource(getResources(), R.drawable.chat);
        IconItem me = new IconItem(0, myName, icon);
        IconItem the_man = new IconItem(1, name, icon2);
        chatUsers.add(me);
        chatUsers.add(the_man);

        // The other user's id selects the stored history below and is written as the count field
        // of every new record.
        int id = profile.getUserId() ;

        ArrayList<Message> chattings = new ArrayList();
        database =  Room.databaseBuilder(getApplicationContext(), ChatMessageDatabase.class, "chat_db")
                .allowMainThreadQueries().build();

        // The DAO returns the rows stored for this user id; a null result leaves the history
        // empty.
        List<RecordEntity> records = database.getChatMessageDao().getMessagesForUser(id);
        if(records != null)
            for(int i=0; i < records.size(); i++){
                RecordEntity matter = records.get(i);
                Message message = new Message();
                // A record with active set was sent by the local user: it takes index 0 and sits
                // on the right, otherwise index 1 on the left; label holds the text.
                message.user = chatUsers.get(matter.active ? 0 : 1);
                message.isRight = matter.active;
                message.text = matter.label;
                message.usernameVisibility = true;
                if (matter.active) {
                    message.usernameVisibility = true;
                }
                chattings.add(message);

            }

        MessageView messageView = chatView.getMessageView();
        // The view's list is replaced with a fresh one before the history is added, so the
        // restored messages start from an empty list.
        messageView.messageList = new ArrayList<>();
        messageView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        for (int i = 0; i < chattings.size(); i++) {
            messageView.addMessage(chattings.get(i));
        }
        messageView.refresh();
        messageView.redraw();
        // Moves the selection to the last restored message, so the newest history shows first.
        messageView.setSelection(messageView.getCount() - 1);

        chatView.setRightBubbleColor(ContextCompat.getColor(this, R.color.red500));
        chatView.setLeftBubbleColor(Color.WHITE);
        chatView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        chatView.setSendButtonColor(ContextCompat.getColor(this, R.color.cyan900));
        chatView.setSendIcon(R.drawable.ic_action_send);
        chatView.setRightMessageTextColor(Color.WHITE);
        chatView.setLeftMessageTextColor(Color.BLACK);
        chatView.setUsernameTextColor(ContextCompat.getColor(this, R.color.orange));
        chatView.setSendTimeTextColor(Color.WHITE);
        chatView.setDateSeparatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        chatView.setInputTextHint(getString(R.string.input_message_hint));
        chatView.setMessageMarginTop(5);
        chatView.setMessageMarginBottom(5);
        chatView.setMessageFontSize(50);

        // Username, time label and date separator sizes are set separately from the message text
        // size above.
        chatView.setUsernameFontSize(1);
        chatView.setTimeLabelFontSize(35);
        chatView.setDateSeparatorFontSize(40);
        chatView.setSendTimeTextColor(ContextCompat.getColor(this, R.color.cyan900));

        chatView.setOnClickSendButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty input is ignored; any other text, including spaces, is
                // sent.
                if(chatView.getInputText().equals(""))
                    return;
                Message message = new Message();
                message.user = chatUsers.get(0);
                message.isRight = true;
                message.text = chatView.getInputText();
                message.usernameVisibility = true;
                ((MessageView) chatView.findViewById(R.id.messageView)).setMessage(message);
                if (chatView.isEnableAutoHidingKeyboard) {
                    chatView.hideKeyboard();
                }
                if (chatView.isEnableAutoScroll) {
                    ((MessageView) chatView.findViewById(R.id.messageView)).scrollToEnd();
                }
                // Stored with active set to true and count set to the other user's id, which is
                // what getMessagesForUser matches on reload.
                RecordEntity value = new RecordEntity();
                value.label = chatView.getInputText();
                value.active = true;
                value.count = profile.getUserId();
                database.getChatMessageDao().insert(value);
                // The input is cleared only after its text has been read for both the display and
                // the record.
                chatView.setInputText("");

                // CHAT_INITS is one counter shared by every conversation: sends that find it at 0
                // to 3 only raise it, so from the fifth send on it stays at 4 and the reply logic
                // runs on each send.
                int chatInit = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getInt("CHAT_INITS", 0));

                if(chatInit < 4){
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putInt("CHAT_INITS", chatInit + 1).commit();
                }
                else {
                    // nextInt(3) returns 0, 1 or 2, and only 2 passes, so about one send in three
                    // clears shouldReply for this user; otherwise a reply is built only while that
                    // flag is set.
                    if(new Random().nextInt(3) > 1)
                        AppState.setUserFlag("shouldReply", profile.getUserId().intValue(),false, context);
                    else if(AppState.getUserFlag("shouldReply", profile.getUserId(), context)){

                        // Delay in milliseconds before the "typing" subtitle appears.
                        final int p = 1200;

                        final Message follow = new Message();
                        follow.user = chatUsers.get(1);
                        follow.isRight = false;
                        follow.usernameVisibility = true;

                        String username = chatUsers.get(0).name;
                        String uid = profile.getUserId().toString();

                        Context context = MessageActivity.this.context;
                        String message1;
                        // While firstMessagePending is set for this user, the reply is a greeting
                        // formatted with the local user's first name, and the flag is cleared, so
                        // later replies come from the goodbye branch.
                        if(AppState.getUserFlag("firstMessagePending", Integer.valueOf(uid), context)){

                            // firstMessageIndex is shared by all conversations and wraps after 180
                            // back to 0; index 7, for example, looks up the string resource named
                            // hello_7.
                            int messageIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt("firstMessageIndex", 0);
                            int resId = context.getResources().getIdentifier("hello_" + messageIndex, "string", context.getPackageName());
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit().putInt("firstMessageIndex", (messageIndex + 1) % 181).commit();
                            AppState.setUserFlag("firstMessagePending", Integer.valueOf(uid),false, context);
                            message1 = context.getString(resId, username);
                        }else{
                            // The goodbye branch keeps its own wrapping index and clears
                            // shouldReply, so later sends to this user skip the reply while that
                            // flag stays false.
                            int messageIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt("goodByeIndex", 0);
                            int resId = context.getResources().getIdentifier("bye_" + messageIndex, "string", context.getPackageName());
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit().putInt("goodByeIndex", (messageIndex + 1) % 181).commit();
                            AppState.setUserFlag("shouldReply", Integer.valueOf(uid),false, context);
                            message1 = context.getString(resId);
                        }

                        follow.text = message1;

                        // Sets the title again, since the bitmap callback may not have set it yet.
                        getSupportActionBar().setTitle(" "+displayName);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String text = "  " + getString(R.string.typing);
                                getSupportActionBar().setSubtitle(text);
                            }
                        }, p);

                        // Integer division gives one second per five characters: a 23-character
                        // reply waits 23/5 = 4, so 4000 ms, and a reply under five characters gets
                        // 0 ms.
                        int  time = (follow.text.length()/5) * 1000;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MessageView) chatView.findViewById(R.id.messageView)).setMessage(follow);
                                if (chatView.isEnableAutoScroll) {
                                    ((MessageView) chatView.findViewById(R.id.messageView)).scrollToEnd();
                                }

                                // Stored with active set to false, so on reload the reply again
                                // appears on the left as the other user.
                                RecordEntity value = new RecordEntity();
                                value.label = follow.text;
                                value.active = false;
                                value.count = profile.getUserId();
                                database.getChatMessageDao().insert(value);

                                // Clears the "typing" subtitle set by the earlier runnable once
                                // the reply is shown.
                                getSupportActionBar().setSubtitle("");
                            }
                        }, time);
                    }
                }

            }
        });
    }

    /**
     * Each press raises the static clickCount. Once AdRotation reports the interval reached, the
     * ad is shown only if it is ready, and then the count resets and the provider advances; if it
     * is not ready the count is left as is. After an AppLovin ad the method returns and the
     * activity stays open. After an AdMob ad it falls through and the activity closes. Any other
     * network resets and advances without showing an ad.
     */
    @Override
    public void onBackPressed() {
        AdRotation.clickCount++;

        if (AdRotation.isIntervalReached(context)) {
            AdRotation.AdNetwork network = AdRotation.getCurrentNetwork(context);
            if (network == AdRotation.AdNetwork.ADM) {
                InterstitialAd admobAd = AppState.getAdmobInterstitial();
                if (admobAd.isLoaded()) {
                    admobAd.show();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                }
            } else if (network == AdRotation.AdNetwork.APL) {
                MaxInterstitialAd appLovinAd = AppState.getMaxInterstitial();
                if (appLovinAd.isReady()) {
                    appLovinAd.showAd();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                    return;
                }
            } else {
                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {

        getMenuInflater().inflate(R.menu.menu, menu1);
        return true;
    }

    /**
     * Both handled items only fill builder1, which is shown at the end; any other item returns
     * early without a dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        AlertDialog.Builder builder1;
        switch (id) {

            case R.id.block_user:
                builder1 = new AlertDialog.Builder(context);
                builder1.setMessage(R.string.block_prompt);
                builder1.setCancelable(true);
                builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                // Confirming blocks the user through AppState, then a second dialog sends
                // MainActivity the blocked id; CLEAR_TOP with SINGLE_TOP reuses an existing
                // MainActivity and removes the activities above it.
                builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AppState.blockUser(context, profile.getUserId());
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.user_blocked);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("blockedId", profile.getUserId());
                                MessageActivity.this.startActivity(intent);
                            }
                        });

                        builder.create().show();
                    }
                });
                break;
            case R.id.report_user:
                    builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle(R.string.report_user);

                    // add a list
                    String[] args = {getString(R.string.report_ina_profile), getString(R.string.report_ina_msg)};
                    // Both report reasons take the same path: a one-second progress dialog, a
                    // block of the user, and a confirmation that returns to MainActivity with the
                    // blocked id.
                    builder1.setItems(args, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                case 1:
                                    // The one-element array lets the delayed runnable dismiss the
                                    // dialog and clear the reference, which a captured final local
                                    // could not be reassigned to do.
                                    final ProgressDialog[] progressHolder = {ProgressDialog.show(context, "", getString(R.string.please_wait), true)};

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(progressHolder[0] != null) {
                                                progressHolder[0].dismiss();
                                                progressHolder[0] = null;
                                            }
                                        }
                                    }, 1000);

                                    AppState.blockUser(context, profile.getUserId());

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle(R.string.reported_sucess).setMessage(R.string.reported_thanks)
                                            .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent intent = new Intent(context, MainActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    intent.putExtra("blockedId", profile.getUserId());
                                                    startActivity(intent);
                                                }
                                            });

                                    builder.create().show();
                                    break;

                            }
                        }
                    });
                    break;
            default:
                return true;
        }


        // builder1 is always assigned here, since the default case has already returned.
        AlertDialog dialog = builder1.create();
        dialog.show();

        return true;
    }
}

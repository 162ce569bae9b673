/*
 * Runs the main swipe screen. On creation it enables or disables ads from the installer package,
 * reads ad ban durations and an ad rotation list from the Firebase root in one read, and starts
 * ProfileLoader. The loader fetches a JSON array of profiles from one URL, then a second, then a
 * bundled asset, and keeps only users whose id is above the last browsed id. When it finishes on
 * the main thread it hides the splash, builds the swipe deck, wires the buttons and clears the
 * firstRun flag. onResume swipes away the top card when the intent's blockedId matches it.
 */
package com.selvatra.moroccodatingapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.mindorks.placeholderview.SwipeViewBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.jsoup.helper.HttpConnection;

import app.chat.ActionClickListener;
import app.chat.ChatViewHolder;
import app.chat.LikesClickListener;
import app.chat.MessagesClickListener;
import app.chat.NoOpDialogListener;
import app.chat.OpenProfileClickListener;
import app.chat.RejectClickListener;
import app.chat.SettingsClickListener;
import app.ads.AdMobListener;
import app.ads.AppLovinInitListener;
import app.model.UserProfile;
import app.ads.rotation.AdBanGuard;
import app.ads.rotation.AdProviderConfig;
import app.ads.rotation.AdRotation;
import app.ads.rotation.DpUtils;

public class MainActivity extends AppCompatActivity implements ProfileCard.Callback {
    public static final int UNSET = 0;
    public static final int SHOW_AD_INTERSTITIEL = 1;
    /**
     * Copied into the deck's swipe animation time when onPostExecute builds the deck.
     */
    public int animationDuration = 300;
    /**
     * Assigned only in onPostExecute, so it stays null until the loader finishes; onResume's
     * lookup on it throws before then and the catch swallows it.
     */
    public SwipeDirectionalView swipeView;
    /**
     * Read from the "lastBrowsed" preference in onCreate, default 0; the loader shows only
     * profiles with a greater id, so with the default every profile with a positive id is kept.
     */
    public int lastBrowsedId;
    /**
     * Written on the background thread and read in onPostExecute; null when all three profile
     * sources fail.
     */
    public List<UserProfile> profiles;
    public Context context;
    public FirebaseDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        List allowedPackageNames = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // The installer name is null for installs with no recorded installer, so the null check
        // must come first; any other value turns ads off and shows a toast.
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        Log.e("INSTALLER", "installer:" + installer);
        if (installer != null && allowedPackageNames.contains(installer)) {
            AdRotation.enabled = true;
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }
        else
        {
            AdRotation.enabled = false;
            Toast.makeText(context,"App seems to be pirated. Please download from Google Play Only",Toast.LENGTH_SHORT).show();

        }

        // The root reference below is read once, and the whole snapshot carries the ad settings.
        database = FirebaseDatabase.getInstance();

        DatabaseReference dRef = database.getReference();
        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                AdRotation.AdNetwork APPLOVIN = AdRotation.AdNetwork.APL;
                AdRotation.AdNetwork ADMOB = AdRotation.AdNetwork.ADM;


                // The firstBan and secondBan children must hold numbers, because their values are
                // unboxed straight into AdBanGuard's static ban minutes.
                AdBanGuard.oneClickBanMinutes = dataSnapshot.child("firstBan").getValue(Long.class).longValue();
                AdBanGuard.repeatBanMinutes = dataSnapshot.child("secondBan").getValue(Long.class).longValue();
                String adsconfig=dataSnapshot.child("adsConfig").getValue(String.class);
                // Clearing before the enabled check means that with ads disabled no rotation
                // entries remain from an earlier read.
                AdRotation.providers.clear();
                if(AdRotation.enabled)
                {
                    ArrayList<AdProviderConfig> configs = new ArrayList<>();

                    if (adsconfig != null && !adsconfig.isEmpty()) {
                        // The string holds entries split by semicolons, each "provider,interval";
                        // for example "ADM,3;APL,5" gives an ADMOB config with interval 3 and an
                        // APPLOVIN config with interval 5.
                        String[] adFormats = adsconfig.split(";");

                        for (String format : adFormats) {
                            AdProviderConfig config = new AdProviderConfig();
                            String[] parts = format.split(",");
                            // Entries without exactly two comma parts are skipped, while an
                            // unknown provider name is still added, with its network left unset
                            // and its interval parsed.
                            if (parts.length == 2) {
                                String provider = parts[0];
                                String interval = parts[1];
                                if(provider.equals("ADM"))
                                {
                                    config.network = ADMOB;
                                }
                                else if(provider.equals("APL"))
                                {
                                    config.network = APPLOVIN;
                                }
                                // The interval must parse as an integer; Integer.valueOf throws on
                                // anything else.
                                config.interval = Integer.valueOf(interval);
                                configs.add(config);
                            }
                        }
                    }


                    // The parsed list replaces the shared one, so the rotation follows the entry
                    // order of the config string.
                    AdRotation.providers = configs;

                    // Each ADM entry creates and loads a new interstitial into admobInterstitial. With several
                    // ADM entries, only the last one stays referenced there.
                    for (AdProviderConfig config : configs) {
                        if(config.network == ADMOB)
                        {
                            Context ctx = context;
                            Log.i("STATICADS", "CREATED ADMOB INTERSTITIAL");
                            InterstitialAd ad = AppState.admobInterstitial = new InterstitialAd(ctx);
                            int counter = AdRotation.clickCount;
                            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            AppState.admobInterstitial.loadAd(new AdRequest.Builder().build());
                            AppState.admobInterstitial.setAdListener(new AdMobListener(ctx));
                        }
                        else if(config.network == APPLOVIN)
                        {
                            Context ctx = context;
                            Log.i("STATICADS", "CREATED MAX INTERSTITIAL");
                            // The mediation provider is set to "max" before the SDK is
                            // initialized, and the init listener gets the activity context for
                            // later loading.
                            AppLovinSdk.getInstance(ctx).setMediationProvider("max");
                            AppLovinSdk.initializeSdk(ctx, new AppLovinInitListener(ctx));
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        // Register the listener for a single value event on the root path
        dRef.addListenerForSingleValueEvent(postListener);


        //---- End firebase----

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This value must be in place before the loader starts on the next line, because
        // doInBackground copies it as its filter.
        lastBrowsedId = Integer.valueOf(prefs.getInt("lastBrowsed",0));

        // The argument is unused; doInBackground ignores its params.
        new ProfileLoader().execute("");

        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        // The threshold of 3 and the session count of 5 go to the rating library, which decides
        // when the dialog appears and whether a rating leads to the feedback form that triggers
        // the toast below.
        builder.threshold(3.0f);
        builder.session(5);
        builder.onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(String feedback) {
                Toast.makeText(context,R.string.thanks_for_feedback,Toast.LENGTH_LONG).show();
            }
        });

        new RatingDialog(this, builder).show();
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // Any non-OK result from any started activity, including a cancel, finishes this activity.
        if(resultCode == RESULT_OK){
            super.onActivityResult(requestCode,resultCode,data);
        }else{
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Integer id = intent.getIntExtra("blockedId",-1);
        // setIntent is needed because getIntent would otherwise keep returning the first intent,
        // and onResume reads blockedId from it.
        setIntent(intent);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        try {
            Intent i = getIntent();
            Integer id = i.getIntExtra("blockedId",-1);
            System.out.println(id);

            // The dummyId view found first in the deck is compared as a number with blockedId; for
            // example blockedId 42 and text "42" swipe that card out and store 42 as last browsed,
            // so the next load skips ids up to 42.
            if (id != null && id > 0) {
                TextView t = swipeView.findViewById(R.id.dummyId);
                String s = t.getText().toString();
                if (Long.valueOf(id).equals(Long.valueOf(s))) {
                    swipeView.doSwipe(false);
                    AppState.setLastBrowsed(context,id);

                }
                //Lets reset the intent to prevent further processing
                getIntent().putExtra("blockedId", -1);
            }
        }
        catch (Exception e)
        {

        }
    }


    /**
     * Loads profiles off the main thread and builds the UI in onPostExecute; it reads and writes
     * the outer activity's fields and DpUtils' static JSON string and id map.
     */
    public class ProfileLoader extends AsyncTask {
        public final MainActivity mainActivity = MainActivity.this;
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Object[] params) {
            Context ctx = context;
            String result;
            // The filter id is copied once, so each of the three sources below compares against
            // the same value.
            int bId = lastBrowsedId;
            String jsonstrProfiles = DpUtils.profilesJson;
            try {
                // Three seconds pass before the first request, so the splash stays up at least
                // that long.
                Thread.sleep(3000);
                String url = "https://pastebin.com/raw/XXXXXXXX";
                // Each source is read through jsoup's HttpConnection, which returns the response
                // body as a string; this first source allows 4000 ms.
                HttpConnection connection = (HttpConnection) HttpConnection.connect(url);
                connection.timeout(4000);
                result = connection.execute().body();
                // The body is stored before parsing, so a body that fails to parse still
                // overwrites profilesJson before control moves to the next source.
                DpUtils.profilesJson = result;
                Gson sgson = new GsonBuilder().create();
                JSONArray profilesArray = new JSONArray(DpUtils.profilesJson);
                List<UserProfile> ps = new ArrayList<UserProfile>();
                for (int i = 0; i < profilesArray.length(); i++) {
                    // Each array element is taken with getString, which gives an object element's
                    // JSON text, and Gson maps that text to a UserProfile.
                    UserProfile profile = sgson.fromJson(profilesArray.getString(i), UserProfile.class);
                    if (profile.getUserId() > bId)
                        ps.add(profile);
                    // Every profile goes into the shared map, even those filtered out, so lookups
                    // by id also work for users browsed earlier.
                    DpUtils.profileMap.put(profile.getUserId(), profile);
                }
                profiles = ps;

            } catch (Exception e) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("lastBrowsed",bId);
                } catch (Exception ex) {


                }
                e.printStackTrace();
                try {
                    Thread.sleep(200);

                    // The second source is tried only after the first fails, with a longer 12000
                    // ms timeout.
                    String url = "https://profiles.example/profiles.txt";
                    HttpConnection connection = (HttpConnection) HttpConnection.connect(url);
                    connection.timeout(12000);
                    result = connection.execute().body();
                    DpUtils.profilesJson = result;
                    Gson sgson = new GsonBuilder().create();
                    JSONArray profilesArray = new JSONArray(DpUtils.profilesJson);
                    List<UserProfile> ps = new ArrayList<UserProfile>();
                    for (int i = 0; i < profilesArray.length(); i++) {
                        UserProfile profile = sgson.fromJson(profilesArray.getString(i), UserProfile.class);
                        if (profile.getUserId() > bId)
                            ps.add(profile);
                        DpUtils.profileMap.put(profile.getUserId(), profile);
                    }
                    profiles = ps;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    try {
                        Gson sgson = new GsonBuilder().create();
                        // The last fallback reads the bundled profiles2.json asset, which needs no
                        // network.
                        JSONArray profilesArray = new JSONArray(DpUtils.readAsset(ctx, "profiles2.json"));
                        List<UserProfile> ps = new ArrayList<UserProfile>();
                        for (int i = 0; i < profilesArray.length(); i++) {
                            UserProfile profile = sgson.fromJson(profilesArray.getString(i), UserProfile.class);
                            if (profile.getUserId() > bId)
                                ps.add(profile);
                            DpUtils.profileMap.put(profile.getUserId(), profile);
                        }
                        profiles = ps;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Null tells onPostExecute that no source worked, which leads to the
                        // no-profiles dialog.
                        profiles = null;
                    }
                }
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // On the first run the flag is still true here, since onPostExecute sets it false only
            // when the run ends.
            boolean firstRun = prefs.getBoolean("firstRun", true);
            if (!firstRun) {
                // Only on later runs is publishProgress called and a further 200 ms pause added.
                publishProgress();
                try {
                    Thread.sleep(200);
                } catch (Exception ex) {
                }
            }

            return "";
        }

        @Override
        public void onPostExecute(Object result) {
            String resultStr = (String) result;
            findViewById(R.id.splash).setVisibility(View.GONE);
            // Card height is the screen height minus this value; for example, if it gives 570 on a
            // 1080 by 2160 screen, each card is 1080 by 1590.
            int height = DpUtils.dpToPx(190);

            WindowManager windowManager = getWindowManager();
            Point deviceSize;
            try {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);

                deviceSize = new Point(dm.widthPixels, dm.heightPixels);
            } catch (Exception ex) {
                ex.printStackTrace();
                // With the fallback point the cards are sized from zero width and zero height.
                deviceSize = new Point(0, 0);
            }
            swipeView = findViewById(R.id.swipeView);

            SwipeViewBuilder builder = swipeView.getBuilder();

            // Three cards are stacked at once, and undo of a swipe is enabled.
            builder.mSwipePlaceHolderView.setDisplayViewCount(3);
            builder.mSwipePlaceHolderView.setIsUndoEnabled(true);
            // The vertical and horizontal swipe thresholds are both 50 dp, applied only when the
            // converted value is not negative.
            int swipeDistance = DpUtils.dpToPx(50);
            if (swipeDistance >= 0)
                ((SwipeDirectionalView) builder.mSwipePlaceHolderView).setSwipeVerticalThreshold(swipeDistance);
            swipeDistance = DpUtils.dpToPx(50);
            if (swipeDistance >= 0)
                ((SwipeDirectionalView) builder.mSwipePlaceHolderView).setSwipeHorizontalThreshold(swipeDistance);
            builder.mSwipePlaceHolderView.setHeightSwipeDistFactor(10);
            builder.mSwipePlaceHolderView.setWidthSwipeDistFactor(5);
            SwipeDecor swipeDecor = new SwipeDecor();
            swipeDecor.mViewWidth = deviceSize.x;
            swipeDecor.mViewHeight = deviceSize.y - height;

            swipeDecor.mViewGravity = Gravity.TOP;
            swipeDecor.mPaddingTop = 20;
            swipeDecor.mSwipeAnimTime = animationDuration;
            // Each card behind the top one is scaled by this relative amount, so the stack looks
            // layered.
            swipeDecor.mRelativeScale = .010f;

            swipeDecor.mSwipeInMsgLayoutId = R.layout.swipe_in_msg_view;
            swipeDecor.mSwipeOutMsgLayoutId = R.layout.swipe_out_msg_view;

            builder.mSwipePlaceHolderView.setSwipeDecor(swipeDecor);
            // Touch swiping and the in and out message views are switched on through the deck's
            // shared option flags.
            SwipePlaceHolderView.SwipeOption flags = swipeView.mSwipeOption;
            flags.touchSwipeEnabled.set(true);
            flags.swipeMsgViewsShown.set(true);
            Point profileSize = new Point(deviceSize.x, deviceSize.y - height);

            if (profiles != null) {
                for (UserProfile p : profiles) {
                    SwipeDirectionalView view = swipeView;
                    // Each card gets the shared size and this activity as its callback.
                    ProfileCard profileCard = new ProfileCard(context, p, profileSize, MainActivity.this);
                    SwipeViewBinder binder = view.getSwipeViewBinder(profileCard);
                    view.mSwipeViewBinderList.add(binder);
                    // Only the first cards that fit the display count get a view right away
                    if (view.mSwipeViewBinderList.size() <= view.mDisplayViewCount) {
                        // The binder's position in the list is its stack depth, used for layout,
                        // scale and binding.
                        int position = view.mSwipeViewBinderList.indexOf(binder);
                        SwipePlaceHolderView.FrameView frame = new SwipePlaceHolderView.FrameView(view.getContext());
                        frame.setLayoutParams(view.getLayoutParamsWithSwipeDecor(position, view.mSwipeDecor));
                        view.mLayoutInflater.inflate(binder.getLayoutId(), frame, true);
                        view.attachSwipeInfoViews(frame, binder, view.mSwipeDecor);
                        view.addView(frame);
                        view.setRelativeScale(frame, position, view.mSwipeDecor);
                        binder.bindView(frame, position, view.mSwipeType, view.mSwipeDecor, view.mSwipeOption, view);
                        // Only the top card, at position 0, gets touch handling.
                        if (view.mSwipeViewBinderList.indexOf(binder) == 0) {
                            binder.setOnTouch();
                        }
                    }
                }
            }

            final View rejectBtn = findViewById(R.id.rejectBtn);
            rejectBtn.setOnClickListener(new RejectClickListener(this));
            final View acceptBtn = findViewById(R.id.acceptBtn);
            acceptBtn.setOnClickListener(new ActionClickListener(this));
            // With no profiles the accept and reject buttons are hidden and a dialog that cannot
            // be dismissed by cancel tells the user.
            if (profiles == null || profiles.size() == 0) {
                acceptBtn.setVisibility(View.INVISIBLE);
                rejectBtn.setVisibility(View.INVISIBLE);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                dialogBuilder
                        .setMessage(R.string.no_more_profiles)
                        .setCancelable(false)
                        .setPositiveButton("OK", new NoOpDialogListener(this));
                AlertDialog alert = dialogBuilder.create();
                alert.show();
            }
            final View profile = findViewById(R.id.profile_layout);
            profile.setOnClickListener(new OpenProfileClickListener(this));
            // The removed-item listener gets the accept and reject buttons, so it can act on them
            // when a card leaves the deck.
            swipeView.mItemRemovedListener = new ChatViewHolder(this, acceptBtn, rejectBtn);

            final View likes = findViewById(R.id.match_layout);
            likes.setOnClickListener(new LikesClickListener(this));
            final View messages = findViewById(R.id.messages_layout);
            messages.setOnClickListener(new MessagesClickListener(this));

            final View settings = findViewById(R.id.settings);
            settings.setOnClickListener(new SettingsClickListener(this));

            // commit writes synchronously, so the next loader run sees firstRun false and takes
            // the publishProgress path.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this.context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.commit();
        }
    }
}

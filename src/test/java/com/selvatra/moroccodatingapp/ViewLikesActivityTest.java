/*
 * Robolectric test of the likes screen. With no likes it shows the no_likes label. After likes are
 * stored through AppState, a freshly set up activity hides that label and lists one row per liked
 * user that has a profile in DpUtils.profileMap, in the order liked. A row click starts
 * ViewProfileActivity with that user's profile, and the helpers come from ViewProfileActivityTest
 * by static import.
 */
package com.selvatra.moroccodatingapp;

import static com.selvatra.moroccodatingapp.ViewProfileActivityTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AdRotationTest;
import app.ads.rotation.DpUtils;
import app.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewLikesActivityTest {

    @Before
    public void setUp() {
        // The ad rotation state and the profile map are reset so each test starts from the same
        // rotation and only the profiles 101 and 102.
        resetAds();
        DpUtils.profileMap.clear();
        DpUtils.profileMap.put(101, profile(101, "Salma", 24));
        DpUtils.profileMap.put(102, profile(102, "Nadia", 28));
    }

    @Test
    public void likedProfilesShowAndOpen() {
        ViewLikesActivity a = Robolectric.setupActivity(ViewLikesActivity.class);
        TextView none = a.findViewById(R.id.no_likes);
        assertEquals(View.VISIBLE, none.getVisibility());
        // Besides being visible, the empty label must carry a typeface other than the platform
        // default.
        assertNotEquals(Typeface.DEFAULT, none.getTypeface());
        Context c = RuntimeEnvironment.getApplication();
        AppState.likeUser(c, 102);
        // 999 has no entry in profileMap, so the count of 2 below expects it to be left out, while
        // 102 and 101 keep their like order.
        AppState.likeUser(c, 999);
        AppState.likeUser(c, 101);
        a = Robolectric.setupActivity(ViewLikesActivity.class);
        idle(100);
        assertEquals(View.GONE, a.findViewById(R.id.no_likes).getVisibility());
        ListView list = a.findViewById(R.id.likes_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Nadia", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Salma", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        list.getChildAt(1).performClick();
        UserProfile opened = (UserProfile) next(a, ViewProfileActivity.class).getSerializableExtra("profile");
        assertEquals(101, (int) opened.getUserId());
        // The first click ran with no ad providers; with an always-ready ad installed, the next
        // click must show it once and still start the profile screen.
        AdRotationTest.ReadyAd ad = readyAdEveryClick();
        list.getChildAt(0).performClick();
        assertEquals(102, (int) ((UserProfile) next(a, ViewProfileActivity.class).getSerializableExtra("profile")).getUserId());
        assertEquals(1, ad.shown);
    }
}

package com.ralnezo.shapeyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralnezo.shapeyou.Step.StepActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends AppTest {

    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(SplashActivity.class, launcher);
    }

    @Test
    public void launcherSignsInAndOpensHomeAfterTwoSeconds() {
        String before = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SplashActivity splash = launch();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertFalse(uid.equals(before));

        // Waiting 1990 ms and then 10 more pins the hand-over to HomeActivity at 2000 ms: nothing
        // is started before that, and it is started by then.
        wait(Duration.ofMillis(1990));
        assertNull(shadowOf(splash.getApplication()).peekNextStartedActivity());
        wait(Duration.ofMillis(10));
        Intent home = started(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The new user's record is saved under its uid.
        String[] saved = new String[1];
        FirebaseDatabase.getInstance().getReference("user").child(uid).child("id").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                saved[0] = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertEquals(uid, saved[0]);

        // Starting HomeActivity from the splash's own intent checks that this intent really opens
        // it.
        HomeActivity opened = start(HomeActivity.class, home);
        System.out.println("Started " + opened.getLocalClassName() + " for signed-in user " + uid);
    }

    @Test
    public void offlineShowsToastThenHome() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile or Wi-Fi network info the app sees no connection. The splash still hands
        // over at 2000 ms, but with the offline toast.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SplashActivity splash = launch();

        wait(Duration.ofMillis(2000));
        assertEquals("Authentication Failed. You are offline", ShadowToast.getTextOfLatestToast());
        started(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomBarItemStartsItsScreenAndFinishesThisOne() {
        HomeActivity home = start(HomeActivity.class);
        BottomNavigationView bar = home.findViewById(R.id.bottom_nav);
        // setSelectedItemId fires the bar's item listener as a tap would.
        bar.setSelectedItemId(R.id.nav_step);
        started(home, StepActivity.class);
        assertTrue(home.isFinishing());
    }
}

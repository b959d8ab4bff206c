/*
 * Saves a name on Profile, switches to Home through the bottom nav, and checks that Home greets
 * the user with that name. A freshly started Profile also reads the same name back from
 * user/<uid>/data.
 */
package com.ralnezo.shapeyou;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnezo.shapeyou.profile.ProfileActivity;

import org.junit.Test;

public class ProfileTest extends AppTest {

    @Test
    public void nameSavedOnProfileIsTheOneHomeGreetsWith() {
        ProfileActivity profile = start(ProfileActivity.class);
        ((EditText) profile.findViewById(R.id.edt_name)).setText("Rani");
        // The save is queued here; the later screens see it when AppTest's start runs the main
        // looper.
        profile.findViewById(R.id.btn_save).performClick();
        ((BottomNavigationView) profile.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_home);

        // Selecting the Home tab recorded this intent, and Home is started from it.
        HomeActivity home = start(HomeActivity.class, started(profile, HomeActivity.class));
        assertEquals("Rani", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Rani", ((EditText) start(ProfileActivity.class).findViewById(R.id.edt_name)).getText().toString());
    }
}

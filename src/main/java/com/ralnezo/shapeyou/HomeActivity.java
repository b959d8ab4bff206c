/*
 * Builds the home screen. It shows two horizontal card rows filled from fixed lists, a link to the
 * training types screen, a bottom navigation bar, and a greeting name read once from the Firebase
 * Realtime Database. The signed-in user's uid selects the record at user/<uid>/data, which is
 * mapped to Users so that its username can be shown in tv_name. Choosing another tab starts that
 * screen and finishes this one. Both row setup methods reassign the shared data field, so after
 * onCreate it holds the recent list.
 */
package com.ralnezo.shapeyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Adapter.HRecyclerAdapter;
import com.ralnezo.shapeyou.Adapter.recentHRecyclerAdapter;
import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.Models.HomeModel;
import com.ralnezo.shapeyou.Models.Users;
import com.ralnezo.shapeyou.Step.StepActivity;
import com.ralnezo.shapeyou.Workout.TrainingTypeActivity;
import com.ralnezo.shapeyou.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    /**
     * horizontalRecycler shows the category row; recentRecycler shows the recent row. Both scroll
     * sideways.
     */
    private RecyclerView horizontalRecycler, recentRecycler;
    private BottomNavigationView mBottomNavView;
    private HRecyclerAdapter adapter;
    private recentHRecyclerAdapter recentAdapter;
    /**
     * Reassigned by each row setup method, so each adapter receives its own list.
     */
    private ArrayList<HomeModel> data;
    /**
     * Points at the root "user" node; each user's record sits under a child keyed by uid.
     */
    private DatabaseReference dbUser;
    private FirebaseAuth mAuth;
    private String id;
    private TextView tvYourName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        horizontalRecycler = findViewById(R.id.recycler_category);
        recentRecycler = findViewById(R.id.rv_recent);
        mBottomNavView = findViewById(R.id.bottom_nav) ;
        TextView seeMore = findViewById(R.id.tv_startTrain);
        tvYourName = findViewById(R.id.tv_name);


        dbUser = FirebaseDatabase.getInstance().getReference("user");
        mAuth = FirebaseAuth.getInstance();
        // getUid is called on this below with no null check, so this screen requires a user to be
        // signed in when it opens.
        FirebaseUser currentUser = mAuth.getCurrentUser();


        // Opens training types without finishing this screen, so Back returns to home.
        seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent seemore = new Intent(HomeActivity.this, TrainingTypeActivity.class);
                startActivity(seemore);
            }
        });

        RecyclerCategory();
        RecyclerRecent();


        // Marks Home as selected before the listener is attached, so this initial selection does
        // not start any screen.
        mBottomNavView.setSelectedItemId(R.id.nav_home);
        // Every tab, Home included, starts its screen and then finishes this one. Choosing Home
        // again therefore relaunches a fresh copy.
        mBottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        menuItem.isEnabled();
                        Intent a = new Intent(HomeActivity.this, HomeActivity.class);
                        startActivity(a);
                        finish();
                        return true;
                    case R.id.nav_step:
                        Intent b = new Intent(HomeActivity.this, StepActivity.class);
                        startActivity(b);
                        finish();
                        return true;
                    case R.id.nav_discover:
                        Intent c = new Intent(HomeActivity.this, DiscoveryActivity.class);
                        startActivity(c);
                        finish();
                        return true;
                    case R.id.nav_calories:
                        Intent d = new Intent(HomeActivity.this, CalculatorActivity.class);
                        startActivity(d);
                        finish();
                        return true;
                    case R.id.nav_profile:
                        Intent e = new Intent(HomeActivity.this, ProfileActivity.class);
                        startActivity(e);
                        finish();
                        return true;


                }
                // Unknown ids return false, leaving the bar's selection unchanged.
                return false;
            }
        });


        id = currentUser.getUid();
        // Reads the user's data once. Later changes in the database do not update the name, a
        // missing record leaves the text as laid out, and onCancelled leaves it untouched as well.
        dbUser.child(id).child("data").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Firebase maps the snapshot's fields onto Users, and only its username is
                    // displayed.
                    tvYourName.setText(dataSnapshot.getValue(Users.class).getUsername());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAuth.getCurrentUser();

    }

    /**
     * Four category cards, each a title and image address, laid out left to right in a horizontal
     * row.
     */
    private  void RecyclerCategory(){
        data = new ArrayList<>();

        data.add(new HomeModel("Drink","https://images.pexels.com/photos/1302925/pexels-photo-1302925.jpeg?auto=compress&cs=tinysrgb&dpr=2&w=500"));
        data.add(new HomeModel("Cholesterol", "https://cdn.dribbble.com/users/1461762/screenshots/5894653/warrior_alex_sample_4x.png"));
        data.add(new HomeModel("Calm Mind", "https://cdn.dribbble.com/users/418188/screenshots/5758535/yoga_chill_illustration_tubik_4x.png"));
        data.add(new HomeModel("Sleep", "https://cdn.dribbble.com/users/6063/screenshots/7085654/media/e003814146d96a46d8418c489d965a43.jpg"));

        try {
            // HORIZONTAL with reverseLayout false puts the first list item at the start of the
            // row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL, false);
            horizontalRecycler.setLayoutManager(linearLayoutManager);
            adapter = new HRecyclerAdapter(data, this);
            horizontalRecycler.setAdapter(adapter);
        }catch (Exception e){
            System.out.println("err");
        }
    }
    /**
     * Fills the recent row with a single card through its own adapter type.
     */
    private  void RecyclerRecent(){
        // Starts a new list, so the category adapter keeps the list it received earlier.
        data = new ArrayList<>();

        data.add(new HomeModel("Flat Tummy","https://cdn.dribbble.com/users/2361373/screenshots/6058320/111_4x_4x.png"));

        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL, false);
            recentRecycler.setLayoutManager(linearLayoutManager);
            recentAdapter = new recentHRecyclerAdapter(data, this);
            recentRecycler.setAdapter(recentAdapter);
        }catch (Exception e){
            System.out.println("err");
        }
    }
}

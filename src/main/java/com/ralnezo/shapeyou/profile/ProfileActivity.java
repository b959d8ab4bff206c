/*
 * Reads user/<uid>/data once when the screen opens and fills the name field if a record exists
 * there. Save builds a new Users object from the uid and the trimmed field text and writes it over
 * that same node. The bottom nav starts the chosen tab's screen and finishes this one. dbData and
 * id are fields because both the read callback and the Save handler use them.
 */
package com.ralnezo.shapeyou.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.DiscoveryActivity;
import com.ralnezo.shapeyou.HomeActivity;
import com.ralnezo.shapeyou.Models.Users;
import com.ralnezo.shapeyou.R;
import com.ralnezo.shapeyou.Step.StepActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Profile tab: shows the user's name from user/<uid>/data and saves a new one there, the name that
 * Home greets the user with.
 */
public class ProfileActivity extends AppCompatActivity {

    private EditText edt_name;
    private DatabaseReference dbData;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Both the initial read and the save target this node, so Home and Profile agree on where
        // the name lives.
        dbData = FirebaseDatabase.getInstance().getReference("user").child(id).child("data");
        edt_name = findViewById(R.id.edt_name);

        // A one-time read: a name saved elsewhere after opening does not update the field.
        dbData.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Maps the node to Users; it only runs when the node exists, so the field
                    // keeps its layout text on a first visit.
                    edt_name.setText(dataSnapshot.getValue(Users.class).getUsername());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh object on each tap; setValue replaces the whole data node with just id
                // and username.
                Users users = new Users(id);
                // Trimmed, so " Rani " is stored as "Rani"; an empty field still saves an empty
                // name.
                users.setUsername(edt_name.getText().toString().trim());
                // The write is queued without a completion listener, and the screen stays open.
                dbData.setValue(users);
            }
        });

        BottomNavigationView mBottomNavView = findViewById(R.id.bottom_nav);
        // Marked before the listener is set, so it does not restart this screen.
        mBottomNavView.setSelectedItemId(R.id.nav_profile);
        mBottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.nav_home: intent = new Intent(ProfileActivity.this, HomeActivity.class); break;
                    case R.id.nav_step: intent = new Intent(ProfileActivity.this, StepActivity.class); break;
                    case R.id.nav_discover: intent = new Intent(ProfileActivity.this, DiscoveryActivity.class); break;
                    case R.id.nav_calories: intent = new Intent(ProfileActivity.this, CalculatorActivity.class); break;
                    case R.id.nav_profile: intent = new Intent(ProfileActivity.this, ProfileActivity.class); break;
                    default: return false;
                }
                startActivity(intent);
                // Finishing keeps only one tab screen on the back stack.
                finish();
                return true;
            }
        });
    }
}

/*
 * Shows a splash screen while signing in anonymously with Firebase Auth, then opens the home
 * screen after a two-second delay. If sign-in fails, only a toast is shown and no navigation is
 * scheduled. On success it checks for a connected mobile or Wi-Fi network. When connected, a
 * first-time user gets a Users record written under user/<uid> before home opens; when offline, a
 * toast is shown and home opens anyway. The pending delayed runnable is removed in onDestroy, so a
 * closed splash does not launch home.
 */
package com.ralnezo.shapeyou;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnezo.shapeyou.Models.Users;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SplashActivity extends AppCompatActivity {

    private Handler mHandler;
    private Runnable mRunnable;
    private FirebaseAuth mAuth;
    /**
     * dbUser is the root "user" node; dbID is set to the signed-in user's child of it.
     */
    private DatabaseReference dbUser, dbID;
    /**
     * Starts false and is set to true only inside the sign-in callback when a network is found.
     */
    boolean connected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        dbUser = FirebaseDatabase.getInstance().getReference("user");
        mAuth = FirebaseAuth.getInstance();
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        // The listener is bound to this activity, so Firebase drops it if the activity stops
        // before sign-in completes.
        mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if(!task.isSuccessful()){
                    Toast.makeText(SplashActivity.this, "Authentication Failed." + task.getException(), Toast.LENGTH_SHORT).show();
                }else{
                    // Devices without a mobile or Wi-Fi radio report no info for that network type
                    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Either network being connected is enough; for example, Wi-Fi alone with
                    // mobile data off still counts as connected.
                    if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                            (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
                        connected = true;
                    }
                    if (connected){
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {

                                // A user exists here because this runnable is only built after a
                                // successful anonymous sign-in.
                                String id = mAuth.getCurrentUser().getUid();
                                dbID = dbUser.child(id);

                                // Only a new user's record is saved, so a returning user's data stays.
                                if (task.getResult().getAdditionalUserInfo().isNewUser()){
                                    Users users = new Users(id);
                                    // setValue writes the whole Users object at user/<uid>,
                                    // replacing anything already stored there.
                                    dbID.setValue(users);
                                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                                    SplashActivity.this.finish();
                                }else{
                                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                                    SplashActivity.this.finish();
                                }

                            }
                        };
                        // Both the runnable and the handler are stored in fields so that onDestroy
                        // can cancel the two-second jump to home.
                        mHandler = new Handler();
                        mHandler.postDelayed(mRunnable, 2000);
                    }else {
                        mRunnable = new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(SplashActivity.this, "Authentication Failed. You are offline", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                                SplashActivity.this.finish();

                            }
                        };
                        mHandler = new Handler();
                        mHandler.postDelayed(mRunnable, 2000);
                    }

                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        mAuth.getCurrentUser();

    }

    /**
     * Schedules a plain jump to home after 3000 ms. It uses the same fields, so onDestroy cancels
     * this runnable too.
     */
    public void OnRun(){
        mRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                SplashActivity.this.finish();

            }
        };
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields stay null while sign-in is pending or after it failed, and then nothing is
        // scheduled to remove.
        if (mHandler != null && mRunnable != null){
            mHandler.removeCallbacks(mRunnable);
        }

    }
}

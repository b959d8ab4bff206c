/*
 * Shows a signed-in user's logged food for one day in four lists (Breakfast, Lunch, Dinner, Snack)
 * and fills a calorie progress bar with the day's total. One value listener at a time sits on
 * user/<uid>/calories/<day>. Each change re-runs the four Recycler methods, and each of them
 * rebuilds one list, its label and its meal total; the listener then adds the four totals. Picking
 * another calendar day swaps that listener, and onDestroy removes it. The meal buttons open
 * FoodPickActivity with the meal name and the shown day, and a long press on a snack row deletes
 * that entry after a confirmation dialog.
 */
package com.ralnezo.shapeyou.Calori;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Adapter.FoodListAdapter;
import com.ralnezo.shapeyou.DiscoveryActivity;
import com.ralnezo.shapeyou.HomeActivity;
import com.ralnezo.shapeyou.Models.FoodModel;
import com.ralnezo.shapeyou.R;
import com.ralnezo.shapeyou.Step.StepActivity;
import com.ralnezo.shapeyou.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalculatorActivity extends AppCompatActivity {

    /**
     * Keys under which the meal buttons put the shown day and the meal name into the
     * FoodPickActivity intent.
     */
    public static final String EXTRA_DATE = "food_date";
    public static final String EXTRA_FOOD_TIME = "food_time";

    private RecyclerView rv_breakfast, rv_lunch, rv_dinner, rv_snack;
    private Button btn_breakfast, btn_lunch, btn_dinner, btn_snack;
    private HorizontalCalendar mHorizontalCalendar;
    private BottomNavigationView mBottomNavView;
    /**
     * Replaced by a new list in every Recycler method, so after a full refresh it holds only the
     * snack rows. Each adapter keeps the list it was built with.
     */
    private ArrayList<FoodModel> mData;
    /**
     * The calorie sums of each meal on the shown day, and sum is their total.
     */
    private int totalBreakfast, totalLunch, totalDinner, totalSnack, sum;
    /**
     * Reassigned by each Recycler method, so after a full refresh this is the snack list's
     * adapter.
     */
    private FoodListAdapter adapter;
    private FirebaseAuth mAuth;
    /**
     * id is the signed-in user's uid. dates is the shown day as dd-MMM-yyyy text; it is the key of
     * the day's node and is sent to FoodPickActivity.
     */
    private String id, dates;
    /**
     * dbUser points at the shown day's node and carries dayListener. dbFood is set when a delete
     * is started and points at the same kind of day path.
     */
    private DatabaseReference dbUser, dbFood;
    /** The listener on the shown day's node, removed when another day is picked or the screen ends. */
    private ValueEventListener dayListener;
    private ProgressBar mProgressStep, mProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        mAuth = FirebaseAuth.getInstance();
        // Needs a signed-in user, because getCurrentUser() is used without a check and the uid
        // keys every database path in this class.
        id = mAuth.getCurrentUser().getUid();

        // dates is still null on a new instance, so the first day shown is always today.
        if(dates == null){
            Calendar calendar = Calendar.getInstance();
            Date current_date = calendar.getTime();
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            dates = format.format(current_date);
            dbUser = FirebaseDatabase.getInstance().getReference("user").child(id).child("calories").child(dates);

            // A value listener keeps firing on every later change under the day, not just once, so
            // adding or deleting a food redraws the lists and the bar.
            dayListener = dbUser.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    RecyclerBreakfast(snapshot);
                    RecyclerLunch(snapshot);
                    RecyclerDinner(snapshot);
                    RecyclerSnack(snapshot);
                    // Runs only after all four Recycler calls have refreshed the meal totals. For
                    // example, 750 + 600 + 800 + 200 gives 2350, which is above the bar's max of
                    // 2100, so the bar is clamped and shows full.
                    sum = totalBreakfast+totalLunch;
                    sum = sum+totalDinner;
                    sum = sum+totalSnack;

                    // mProgressbar is assigned later in onCreate, but Firebase delivers callbacks
                    // on the main thread after onCreate returns, so it is set by the time this
                    // runs.
                    mProgressbar.setProgress(sum);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(CalculatorActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Create a progress bar (only for step)
        mProgressStep = findViewById(R.id.progress_step);
        // Steps are drawn against a max of 1000. Below API 26 setMin does not exist, and the
        // minimum is already 0 there.
        mProgressStep.setMax(1000);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only works for API 26 and newer
            mProgressStep.setMin(0);
        }

        mProgressbar = findViewById(R.id.cal_progressbar);
        // The day's calorie sum is drawn against 2100; a larger sum is clamped to the max.
        mProgressbar.setMax(2100);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only works for API 26 and newer
            mProgressbar.setMin(0);
        }

        rv_breakfast = findViewById(R.id.rv_breakfast);
        rv_lunch = findViewById(R.id.rv_lunch);
        rv_dinner = findViewById(R.id.rv_dinner);
        rv_snack = findViewById(R.id.rv_snack);
        btn_breakfast = findViewById(R.id.btn_breakfast);
        btn_lunch = findViewById(R.id.btn_lunch);
        btn_dinner = findViewById(R.id.btn_dinner);
        btn_snack = findViewById(R.id.btn_snack);

        //Horizontal calendar
        Calendar startDate = Calendar.getInstance();
        // startDate is one month ahead and endDate one month back. range() takes the earlier day
        // first, so the strip covers one month on each side of today.
        startDate.add(Calendar.MONTH, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -1);

        // Five days are visible at once in the strip.
        mHorizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calenderCalculator)
                .range(endDate, startDate)
                .datesNumberOnScreen(5)
                .build();

        mHorizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // Reads the selection from the calendar rather than from the date argument, and
                // formats it the same way as at start-up so the node key matches.
                Date current_date = mHorizontalCalendar.getSelectedDate().getTime();
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
                dates = format.format(current_date);
                // The previous day's listener must be detached first. Otherwise both days would
                // keep writing into the same lists, totals and bar.
                dbUser.removeEventListener(dayListener);
                dbUser = FirebaseDatabase.getInstance().getReference("user").child(id).child("calories").child(dates);

                dayListener = dbUser.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        RecyclerBreakfast(snapshot);
                        RecyclerLunch(snapshot);
                        RecyclerDinner(snapshot);
                        RecyclerSnack(snapshot);
                        sum = totalBreakfast+totalLunch;
                        sum = sum+totalDinner;
                        sum = sum+totalSnack;

                        mProgressbar.setProgress(sum);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Unlike the start-up listener, a failure here is only logged, with no
                        // toast.
                        Log.d("ERROR", error.getMessage());
                    }
                });
            }

            @Override
            public void onCalendarScroll(HorizontalCalendarView calendarView, int dx, int dy) {

            }

            @Override
            public boolean onDateLongClicked(Calendar date, int position) {
                // Returning true marks the long click as handled; nothing else happens.
                return true;
            }
        });

        // bottom navigation
        // Setting the selected item of menu on bottom navigation to be 'Calories'
        mBottomNavView = findViewById(R.id.bottom_nav);
        // The selection is set before any listener is attached, so this call starts no navigation.
        mBottomNavView.setSelectedItemId(R.id.nav_calories);
        mBottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Each known item starts its screen and finishes this one, so screens do not pile
                // up. Choosing Calories restarts this activity, which shows today again. Unknown
                // ids return false.
                switch (item.getItemId()) {
                    case R.id.nav_discover:
                        Intent toDiscover = new Intent(CalculatorActivity.this, DiscoveryActivity.class);
                        startActivity(toDiscover);
                        finish();
                        return true;
                    case R.id.nav_calories:
                        Intent toCalory = new Intent(CalculatorActivity.this, CalculatorActivity.class);
                        startActivity(toCalory);
                        finish();
                        return true;
                    case R.id.nav_home:
                        item.isEnabled();
                        Intent toHome = new Intent(CalculatorActivity.this, HomeActivity.class);
                        startActivity(toHome);
                        finish();
                        return true;
                    case R.id.nav_step:
                        Intent toStep = new Intent(CalculatorActivity.this, StepActivity.class);
                        startActivity(toStep);
                        finish();
                        return true;
                    case R.id.nav_profile:
                        Intent toProfile = new Intent(CalculatorActivity.this, ProfileActivity.class);
                        startActivity(toProfile);
                        finish();
                        return true;
                }
                return false;
            }
        });

        // All four buttons send the day the calendar currently shows. Their meal strings are the
        // same child keys the Recycler methods read.
        btn_breakfast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculatorActivity.this, FoodPickActivity.class);
                intent.putExtra(EXTRA_FOOD_TIME,"Breakfast");
                intent.putExtra(EXTRA_DATE,dates);
                startActivity(intent);
            }
        });

        btn_lunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculatorActivity.this, FoodPickActivity.class);
                intent.putExtra(EXTRA_FOOD_TIME,"Lunch");
                intent.putExtra(EXTRA_DATE,dates);
                startActivity(intent);
            }
        });

        btn_dinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculatorActivity.this, FoodPickActivity.class);
                intent.putExtra(EXTRA_FOOD_TIME,"Dinner");
                intent.putExtra(EXTRA_DATE,dates);
                startActivity(intent);
            }
        });

        btn_snack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculatorActivity.this, FoodPickActivity.class);
                intent.putExtra(EXTRA_FOOD_TIME,"Snack");
                intent.putExtra(EXTRA_DATE,dates);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Firebase callbacks from updating the views of this destroyed activity.
        dbUser.removeEventListener(dayListener);
    }


    /**
     * Shows the "Breakfast" entries of the day snapshot, stores their calorie sum in
     * totalBreakfast and shows it in the label, 0 when the meal has none. If the day node does
     * not exist, the list is hidden and the label shows 0.
     */
    private void RecyclerBreakfast(DataSnapshot snapshot){
        // If the day has no node at all, the list is hidden. If the day node exists but has no
        // child for this meal, the list stays visible and empty and the label shows 0.
        if (snapshot.exists()){
            mData = new ArrayList<>();
            mData.clear();
            rv_breakfast.setVisibility(View.VISIBLE);
            totalBreakfast = 0;
            // Each kept entry adds its calories child to the total; for example, entries of 300
            // and 450 give 750.
            for (DataSnapshot ds_food : snapshot.child("Breakfast").getChildren()) {
                FoodModel foodModel = ds_food.getValue(FoodModel.class);

                // An entry without a food_name is neither shown nor counted.
                if (foodModel.getFood_name() != null) {
                    mData.add(foodModel);
                    int cal = ds_food.child("calories").getValue(Integer.class);
                    totalBreakfast = totalBreakfast + cal;
                } else {
                    mData.remove(foodModel);
                }
            }
            TextView tv_break = findViewById(R.id.tv_breakfast_cal);
            tv_break.setText(String.valueOf(totalBreakfast));
            // A new layout manager and a new adapter are set on every refresh; the old adapter is
            // not updated.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_breakfast.setLayoutManager(layoutManager);
            adapter = new FoodListAdapter(mData,this);
            rv_breakfast.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }else {
            rv_breakfast.setVisibility(View.GONE);
            totalBreakfast = 0;
            TextView tv_break = findViewById(R.id.tv_breakfast_cal);
            tv_break.setText(String.valueOf(totalBreakfast));
        }
    }

    /**
     * Same as RecyclerBreakfast, for the "Lunch" child and totalLunch.
     */
    private void RecyclerLunch(DataSnapshot snapshot){
        if (snapshot.exists()){
            mData = new ArrayList<>();
            mData.clear();
            rv_lunch.setVisibility(View.VISIBLE);
            totalLunch = 0;
            // Same rule as breakfast: only entries with a food_name are listed and their calories
            // are added to totalLunch.
            for (DataSnapshot ds_food : snapshot.child("Lunch").getChildren()) {
                FoodModel foodModel = ds_food.getValue(FoodModel.class);

                if (foodModel.getFood_name() != null) {
                    mData.add(foodModel);
                    int cal = ds_food.child("calories").getValue(Integer.class);
                    totalLunch = totalLunch + cal;
                } else {
                    mData.remove(foodModel);
                }
            }
            TextView tv_lunch = findViewById(R.id.tv_lunch_cal);
            tv_lunch.setText(String.valueOf(totalLunch));
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_lunch.setLayoutManager(layoutManager);
            adapter = new FoodListAdapter(mData,this);
            rv_lunch.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }else{
            rv_lunch.setVisibility(View.GONE);
            totalLunch = 0;
            TextView tv_lunch = findViewById(R.id.tv_lunch_cal);
            tv_lunch.setText(String.valueOf(totalLunch));
        }
    }

    /**
     * Same pattern, for the "Dinner" child and totalDinner.
     */
    private void RecyclerDinner(DataSnapshot snapshot){
        if (snapshot.exists()){
            mData = new ArrayList<>();
            mData.clear();
            rv_dinner.setVisibility(View.VISIBLE);
            totalDinner = 0;
            // Entries are read from the day's "Dinner" child; for example, 500 and 300 give
            // totalDinner 800.
            for (DataSnapshot ds_food : snapshot.child("Dinner").getChildren()) {
                FoodModel foodModel = ds_food.getValue(FoodModel.class);
                if (foodModel.getFood_name() != null) {
                    mData.add(foodModel);
                    int cal = ds_food.child("calories").getValue(Integer.class);
                    totalDinner = totalDinner + cal;
                } else {
                    mData.remove(foodModel);
                    // A skipped entry also writes the running total to the label, but after the
                    // loop the label is written again with the final total.
                    TextView tv_dinner = findViewById(R.id.tv_dinner_cal);
                    tv_dinner.setText(String.valueOf(totalDinner));
                    
                }

            }
            TextView tv_dinner = findViewById(R.id.tv_dinner_cal);
            tv_dinner.setText(String.valueOf(totalDinner));
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_dinner.setLayoutManager(layoutManager);
            adapter = new FoodListAdapter(mData,this);
            rv_dinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }else{
            rv_dinner.setVisibility(View.GONE);
            totalDinner = 0;

            TextView tv_dinner = findViewById(R.id.tv_dinner_cal);
            tv_dinner.setText(String.valueOf(totalDinner));
        }
    }

    /**
     * Same pattern for the "Snack" child and totalSnack. This is the only meal list that also
     * offers delete on long click.
     */
    private void RecyclerSnack(DataSnapshot snapshot){
        if (snapshot.exists()){
            mData = new ArrayList<>();
            mData.clear();
            rv_snack.setVisibility(View.VISIBLE);
            totalSnack = 0;
            // Entries are read from the day's "Snack" child, the same key the snack button sends
            // as the meal name.
            for (DataSnapshot ds_food : snapshot.child("Snack").getChildren()) {
                FoodModel foodModel = ds_food.getValue(FoodModel.class);

                if (foodModel.getFood_name() != null) {
                    mData.add(foodModel);
                    int cal = ds_food.child("calories").getValue(Integer.class);
                    totalSnack = totalSnack + cal;
                } else {
                    mData.remove(foodModel);
                }
            }
            TextView tv_snack = findViewById(R.id.tv_snack_cal);
            tv_snack.setText(String.valueOf(totalSnack));
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_snack.setLayoutManager(layoutManager);
            adapter = new FoodListAdapter(mData,this);
            rv_snack.setAdapter(adapter);
            // Only the snack adapter gets a click listener. A tap does nothing; a long press
            // starts a delete.
            adapter.setOnItemClickListener(new FoodListAdapter.ListClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                }

                @Override
                public void onLongClick(int position, View v, String name, String time, String foodId) {
                    // Covers a press on a row that no longer has a position.
                    if (position != RecyclerView.NO_POSITION){
                        mAuth = FirebaseAuth.getInstance();
                        // This local id hides the field of the same name, but it holds the same
                        // uid.
                        String id = mAuth.getCurrentUser().getUid();
                        // Built from dates at the moment of the press, so the delete targets the
                        // day on screen.
                        dbFood = FirebaseDatabase.getInstance().getReference("user").child(id).child("calories").child(dates);

                        new AlertDialog.Builder(CalculatorActivity.this)
                                .setTitle("Delete food")
                                .setMessage("Are you sure you want to delete "+ name+"?")

                                // Specifying a listener allows you to take an action before dismissing the dialog.
                                // The dialog is automatically dismissed when a dialog button is clicked.
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Looks in the meal child named by time for entries whose
                                        // id child equals foodId, and removes every match; if
                                        // nothing matches, nothing is removed. Each removal fires
                                        // dayListener, which rebuilds the lists, totals and bar.
                                        dbFood.child(time).orderByChild("id").equalTo(foodId)
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        for(DataSnapshot db_snap : snapshot.getChildren()) {

                                                            System.out.println("DB KEY CHILD: " + db_snap.getKey());
                                                            db_snap.getRef().removeValue();

                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                        // A failed query deletes nothing and is only logged.
                                                        Log.e("On Cancel", "onCancelled", error.toException());
                                                    }
                                                });
                                    }
                                })

                                // A null listener allows the button to dismiss the dialog and take no further action.
                                .setNegativeButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            });
            // Called after the listener is attached, on the adapter that was just set.
            adapter.notifyDataSetChanged();

        }else {
            // Hidden only when the whole day node is missing; the snack label and total then fall
            // back to 0.
            rv_snack.setVisibility(View.GONE);
            totalSnack = 0;
            TextView tv_snack = findViewById(R.id.tv_snack_cal);
            tv_snack.setText(String.valueOf(totalSnack));
        }
    }

}

/*
 * Reads the shared "foods" node through a listener that stays attached for the activity's life,
 * rebuilding mData and setting a new FoodListAdapter on each change. The meal and date arrive as
 * intent extras, and the uid comes from the signed-in user; onCreate stores all three in fields
 * that the row click handler later reads. On a tap, the handler looks up the tapped food in the
 * current mData and writes it under a new push key at user/<uid>/calories/<date>/<meal>. It then
 * finishes without waiting for that write. A food saved in CreateFoodActivity reaches this list
 * through the same live listener.
 */
package com.ralnezo.shapeyou.Calori;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Adapter.FoodListAdapter;
import com.ralnezo.shapeyou.Models.FoodModel;
import com.ralnezo.shapeyou.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Lists the foods of the shared "foods" node. Tapping one logs it to the meal and day that
 * CalculatorActivity handed on and goes back there; "Create a food" opens CreateFoodActivity.
 */
public class FoodPickActivity extends AppCompatActivity {

    private RecyclerView rv_food;
    /**
     * Replaced, not cleared, on each data change; the click handler reads this field at tap time,
     * so it always indexes the list the current adapter was built from.
     */
    private ArrayList<FoodModel> mData = new ArrayList<>();
    /**
     * foodTime and dates are used as path segments under calories, so they must match the keys
     * CalculatorActivity reads.
     */
    private String id, foodTime, dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_pick);

        id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        foodTime = getIntent().getStringExtra(CalculatorActivity.EXTRA_FOOD_TIME);
        dates = getIntent().getStringExtra(CalculatorActivity.EXTRA_DATE);

        rv_food = findViewById(R.id.rv_food);
        rv_food.setLayoutManager(new LinearLayoutManager(this));
        // Taps are taken here, not through FoodListAdapter's listener: that one is static, and
        // setting it would take it from CalculatorActivity's meal lists.
        rv_food.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Set each time a row view is attached, so a recycled view gets a fresh listener;
                // the position is looked up at click time, so a reused view maps to the row it now
                // shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FoodModel food = mData.get(rv_food.getChildAdapterPosition(v));
                        // The entry keeps its meal and its own key, by which the snack delete finds it.
                        DatabaseReference dbFood = FirebaseDatabase.getInstance().getReference("user").child(id)
                                .child("calories").child(dates).child(foodTime).push();
                        // The FoodModel from mData is changed in place before the write, so the
                        // copy in the pick list also carries this meal and key afterwards.
                        food.setFood_time(foodTime);
                        food.setId(dbFood.getKey());
                        dbFood.setValue(food);
                        // Returns to the launching screen as soon as the write is queued.
                        finish();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        TextView tv_create = findViewById(R.id.tv_create);
        tv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FoodPickActivity.this, CreateFoodActivity.class));
            }
        });

        // A live listener, not a single read: a food pushed later, for example by
        // CreateFoodActivity, reruns onDataChange while this screen is still open.
        FirebaseDatabase.getInstance().getReference("foods").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                mData = new ArrayList<>();
                for (DataSnapshot ds_food : snapshot.getChildren()) {
                    // Children come in key order; push keys sort by creation, so a newly created
                    // food lands last.
                    mData.add(ds_food.getValue(FoodModel.class));
                }
                rv_food.setAdapter(new FoodListAdapter(mData, FoodPickActivity.this));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}

/*
 * Form for adding a food to the shared "foods" node. A tap on the type card fills and shows a list
 * of nine food types; picking one stores its icon and type, shows them and hides the list. The add
 * button reads the name, calories and serving, writes a FoodModel under foods/<new push key>, then
 * opens CalculatorActivity and closes this screen. If no type was picked, type and icon keep their
 * field defaults, null and 0.
 */
package com.ralnezo.shapeyou.Calori;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.shapeyou.Adapter.FoodTypeAdapter;
import com.ralnezo.shapeyou.Models.FoodModel;
import com.ralnezo.shapeyou.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class CreateFoodActivity extends AppCompatActivity {

    /**
     * The type list shown in the picker; adapter positions index into it.
     */
    private ArrayList<FoodModel> data;
    private CardView card_type;
    private RecyclerView recyclerView;
    private ImageView iv_type;
    private TextView tv_type, tv_add;
    private EditText edt_name, edt_calories, edt_serving;
    private DatabaseReference dbFoods;
    private FoodTypeAdapter adapter;
    private FirebaseAuth mAuth;

    /**
     * Filled from the form and the type picker, and read when the food is saved.
     */
    String food_name, type;
    int calories, serving, icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_food);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        dbFoods = FirebaseDatabase.getInstance().getReference("foods");
        mAuth = FirebaseAuth.getInstance();

        card_type = findViewById(R.id.card_icon);
        recyclerView = findViewById(R.id.rv_type);
        iv_type = findViewById(R.id.iv_type);
        tv_type = findViewById(R.id.tv_type);
        tv_add = findViewById(R.id.tv_add);
        edt_name = findViewById(R.id.edt_foodName);
        edt_calories = findViewById(R.id.edt_calori);
        edt_serving = findViewById(R.id.edt_serving);

        card_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DataInit makes a new list and a new adapter, so the click listener has to be
                // attached after it; attached before, it would go to the replaced adapter.
                DataInit();
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setOnItemClickListener(new FoodTypeAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // position comes from the adapter built on the same data list, so it
                        // indexes the tapped type.
                        FoodModel foodModel = data.get(position);
                        icon = foodModel.getIcon();
                        System.out.println("source: "+ icon);
                        type = foodModel.getType();

                        iv_type.setImageResource(icon);
                        tv_type.setText(type);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAuth.getCurrentUser();
                // push() makes a unique key on the client without writing anything; nothing is
                // stored until setValue below.
                String foodId = dbFoods.push().getKey();
                food_name = edt_name.getText().toString().trim();
                // An empty or non-numeric number field keeps the form open and saves nothing.
                try {
                    // For example, "250" and "1" become 250 and 1; an empty field or "abc" throws
                    // and ends the click.
                    calories = Integer.parseInt(edt_calories.getText().toString());
                    serving = Integer.parseInt(edt_serving.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(CreateFoodActivity.this, "Enter the calories and serving as numbers", Toast.LENGTH_SHORT).show();
                    return;
                }

                FoodModel addFood = new FoodModel(food_name, type, calories, serving, icon);
                // The write is not awaited; the screen moves on at once.
                dbFoods.child(foodId).setValue(addFood);

                // Starts a new CalculatorActivity, which shows today's day.
                Intent toCalorie = new Intent(getApplicationContext(), CalculatorActivity.class);
                startActivity(toCalorie);
                finish();
            }
        });
    }


    /**
     * Builds the fixed list of nine types, each a name with a drawable, and a new adapter for the
     * picker on every call.
     */
    private void DataInit() {

        // สร้าง ArrayList รอไว้
        data = new ArrayList<>();

        // เพิ่มข้อมูลนะ  โดยเอาไว้บนสุด
        data.add(new FoodModel("Main Course", R.drawable.main_course));
        data.add(new FoodModel("Fast Food", R.drawable.fast_food));
        data.add(new FoodModel("Fish", R.drawable.fish));
        data.add(new FoodModel("Chicken", R.drawable.chicken));
        data.add(new FoodModel("Dessert", R.drawable.dessert));
        data.add(new FoodModel("Fruit", R.drawable.fruit));
        data.add(new FoodModel("Vegetable", R.drawable.vegetable));
        data.add(new FoodModel("Drink", R.drawable.drink));
        data.add(new FoodModel("Snack", R.drawable.snack));



        try{
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // สมมุติว่ามี List เลยเอาไปเรียงบนจอ
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                    recyclerView.getContext(),
                    layoutManager.getOrientation()
            );
            // Each tap on the type card calls this again; the count check keeps dividers from
            // stacking up.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(mDividerItemDecoration);
            }

            adapter = new FoodTypeAdapter(data, this);
            recyclerView.setAdapter(adapter);


        }catch (Exception ex){
            System.out.println("err");
        }

    }

}

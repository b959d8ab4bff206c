/*
 * Drives the calorie flow end to end on the Robolectric host set up in AppTest, with the Firebase
 * database behind it. Each test pushes foods into "foods", starts CalculatorActivity, and for each
 * add taps a meal button, starts FoodPickActivity from the intent that tap recorded, and taps the
 * row with the wanted name. The tests then check meal totals, the progress bar, the food creation
 * flow, long-press deletion and switching days in the calendar.
 */
package com.ralnezo.shapeyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.ralnezo.shapeyou.Adapter.FoodListAdapter;
import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.Calori.CreateFoodActivity;
import com.ralnezo.shapeyou.Calori.FoodPickActivity;
import com.ralnezo.shapeyou.Models.FoodModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/** A tall screen, so that every row of the meal lists is laid out. */
@Config(qualifiers = "h2000dp")
public class CaloriesTest extends AppTest {

    /** A food in the shared "foods" node, stored as CreateFoodActivity stores one. */
    private static void food(String name, int calories) {
        // Each food gets its own push key, so the same name pushed twice makes two foods; only the
        // name and calories vary.
        FirebaseDatabase.getInstance().getReference("foods").push()
                .setValue(new FoodModel(name, "Snack", calories, 1, R.drawable.snack));
    }

    /** Taps the meal's button, then the food named name in the pick list. */
    private static void add(CalculatorActivity calculator, int mealButton, String name) {
        calculator.findViewById(mealButton).performClick();
        // The click only records the intent; starting from it keeps the meal and date extras the
        // calculator set.
        FoodPickActivity pick = start(FoodPickActivity.class, started(calculator, FoodPickActivity.class));
        RecyclerView foods = pick.findViewById(R.id.rv_food);
        FoodListAdapter adapter = (FoodListAdapter) foods.getAdapter();
        int position = 0;
        // Linear search by name, so the name must already be in the pick list.
        while (!adapter.getItem(position).getFood_name().equals(name)) {
            position++;
        }
        // row scrolls to the position and lays it out first, because the click listener is only
        // set on attached rows.
        row(foods, position).performClick();
        // Checked before idle: the pick screen finishes on the click itself, not after the write
        // completes.
        assertTrue(pick.isFinishing());
        // Lets the database write reach the calculator's listener so the totals update.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void foodsAddedToAMealGiveItsTotalAndTheBar() {
        food("Rice", 300);
        food("Tea", 120);
        CalculatorActivity calculator = start(CalculatorActivity.class);
        add(calculator, R.id.btn_lunch, "Rice");
        add(calculator, R.id.btn_lunch, "Tea");

        assertEquals(2, ((RecyclerView) calculator.findViewById(R.id.rv_lunch)).getAdapter().getItemCount());
        // 300 + 120 = 420 for lunch, while dinner, with nothing added, reads 0.
        assertEquals("420", text(calculator, R.id.tv_lunch_cal));
        assertEquals("0", text(calculator, R.id.tv_dinner_cal));
        // The bar's progress is the day's total, 420, here all from lunch.
        assertEquals(420, ((ProgressBar) calculator.findViewById(R.id.cal_progressbar)).getProgress());
    }

    @Test
    public void createdFoodIsFoundInThePickList() {
        CalculatorActivity calculator = start(CalculatorActivity.class);
        calculator.findViewById(R.id.btn_dinner).performClick();
        FoodPickActivity pick = start(FoodPickActivity.class, started(calculator, FoodPickActivity.class));
        pick.findViewById(R.id.tv_create).performClick();
        CreateFoodActivity create = start(CreateFoodActivity.class, started(pick, CreateFoodActivity.class));

        create.findViewById(R.id.card_icon).performClick();
        RecyclerView types = create.findViewById(R.id.rv_type);
        // Row 2 of the nine types is Fish, and picking it hides the list again.
        assertEquals(9, types.getAdapter().getItemCount());
        row(types, 2).performClick();
        assertEquals("Fish", text(create, R.id.tv_type));
        assertEquals(View.GONE, types.getVisibility());
        ((EditText) create.findViewById(R.id.edt_foodName)).setText(" Grilled Salmon ");
        create.findViewById(R.id.tv_add).performClick();
        // Adding with the calorie and serving fields empty only shows a toast and keeps the screen
        // open.
        assertFalse(create.isFinishing());
        assertEquals("Enter the calories and serving as numbers", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.edt_calori)).setText("350");
        ((EditText) create.findViewById(R.id.edt_serving)).setText("2");
        create.findViewById(R.id.tv_add).performClick();
        // A successful add starts CalculatorActivity and finishes the create screen.
        started(create, CalculatorActivity.class);
        assertTrue(create.isFinishing());
        // The new food reaches the pick screen, still open behind, through its live "foods"
        // listener.
        idle();

        FoodListAdapter foods = (FoodListAdapter) ((RecyclerView) pick.findViewById(R.id.rv_food)).getAdapter();
        // The newest push key sorts last, so the created food is the last row.
        FoodModel created = foods.getItem(foods.getItemCount() - 1);
        // The name was typed with spaces around it and is stored trimmed.
        assertEquals("Grilled Salmon", created.getFood_name());
        assertEquals("Fish", created.getType());
        assertEquals(350, created.getCalories());
        assertEquals(2, created.getServing());
        assertEquals(R.drawable.fish, created.getIcon());
    }

    /** Long-presses the first snack row and answers Yes to the dialog that names it. */
    private static void deleteFirstSnack(RecyclerView snacks, String name) {
        // A long press opens a confirmation dialog whose message names the food.
        row(snacks, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Are you sure you want to delete " + name + "?", message.getText().toString());
        // Answering Yes deletes the entry; idle lets the database update reach the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deletingASnackRemovesThatOneOnly() {
        food("Chips", 150);
        food("Nuts", 200);
        CalculatorActivity calculator = start(CalculatorActivity.class);
        add(calculator, R.id.btn_lunch, "Nuts");
        add(calculator, R.id.btn_snack, "Chips");
        add(calculator, R.id.btn_snack, "Nuts");
        // Snack is 150 + 200 = 350; the Nuts logged at lunch counts only toward lunch.
        assertEquals("350", text(calculator, R.id.tv_snack_cal));

        RecyclerView snacks = calculator.findViewById(R.id.rv_snack);
        // Chips was added to Snack first, so it is row 0.
        deleteFirstSnack(snacks, "Chips");
        FoodListAdapter left = (FoodListAdapter) snacks.getAdapter();
        assertEquals(1, left.getItemCount());
        assertEquals("Nuts", left.getItem(0).getFood_name());
        // 350 - 150 = 200 after Chips is gone.
        assertEquals("200", text(calculator, R.id.tv_snack_cal));

        // The day keeps its lunch, so the emptied Snack meal must read 0, not its last number.
        deleteFirstSnack(snacks, "Nuts");
        assertEquals(0, snacks.getAdapter().getItemCount());
        assertEquals("0", text(calculator, R.id.tv_snack_cal));
        // Lunch keeps its 200, so only the emptied meal drops to 0.
        assertEquals("200", text(calculator, R.id.tv_lunch_cal));
    }

    @Test
    public void anotherDayPickedInTheCalendarShowsThatDaysEntries() {
        food("Oats", 250);
        food("Egg", 90);
        CalculatorActivity calculator = start(CalculatorActivity.class);
        add(calculator, R.id.btn_breakfast, "Oats");
        assertEquals("250", text(calculator, R.id.tv_breakfast_cal));

        RecyclerView calendar = calculator.findViewById(R.id.calenderCalculator);
        // The calendar's rows start one month before today, so today's row is that many days in
        // and today + 1 is tomorrow.
        int today = (int) ChronoUnit.DAYS.between(LocalDate.now().minusMonths(1), LocalDate.now());
        row(calendar, today + 1).performClick();
        idle();
        assertEquals("0", text(calculator, R.id.tv_breakfast_cal));
        // The picked day has no breakfast entries, so the total reads 0 and the list is hidden.
        assertEquals(View.GONE, calculator.findViewById(R.id.rv_breakfast).getVisibility());

        add(calculator, R.id.btn_breakfast, "Egg");
        // Egg is logged to the picked day, not today.
        assertEquals("90", text(calculator, R.id.tv_breakfast_cal));

        // A food logged for today elsewhere leaves the picked day's numbers as they are.
        String todayKey = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        // Builds today's key in the same dd-MMM-yyyy form the calendar days use.
        FirebaseDatabase.getInstance().getReference("user").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("calories").child(todayKey).child("Breakfast").push()
                .setValue(new FoodModel("Tea", "Drink", 40, 1, R.drawable.drink));
        idle();
        // Still 90: the screen shows tomorrow, so the new entry under today's key does not count.
        assertEquals("90", text(calculator, R.id.tv_breakfast_cal));

        row(calendar, today).performClick();
        idle();
        // Back on today: 250 for Oats + 40 for Tea = 290.
        assertEquals("290", text(calculator, R.id.tv_breakfast_cal));
    }
}

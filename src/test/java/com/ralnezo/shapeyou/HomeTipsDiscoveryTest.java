/*
 * Checks Home, Tips and Discovery through taps, reading the intents each screen records with
 * AppTest's started. Home's category rows, recent cards and "start training" link are covered, as
 * are a tip's text and up arrow. Discovery's auto-advancing slider, its stop once the screen is
 * destroyed, and its category list are also covered.
 */
package com.ralnezo.shapeyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.Tips.TipsActivity;
import com.ralnezo.shapeyou.Workout.TrainingTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen, so each list row can be laid out and tapped.
 */
@Config(qualifiers = "h1200dp")
public class HomeTipsDiscoveryTest extends AppTest {

    @Test
    public void homeCardsOpenTipsAndSeeMoreOpensTrainingTypes() {
        HomeActivity home = start(HomeActivity.class);
        RecyclerView categories = home.findViewById(R.id.recycler_category);
        assertEquals(4, categories.getAdapter().getItemCount());
        // Row 3 of the four categories opens Tips with the title "Sleep".
        row(categories, 3).performClick();
        assertEquals("Sleep", started(home, TipsActivity.class).getStringExtra(TipsActivity.EXTRA_TITLE));

        RecyclerView recent = home.findViewById(R.id.rv_recent);
        // Tapping the picture inside a recent card shows a toast naming that card.
        row(recent, 0).findViewById(R.id.iv_home).performClick();
        assertEquals("You clicked Flat Tummy", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.tv_startTrain).performClick();
        started(home, TrainingTypeActivity.class);
    }

    @Test
    public void drinkTipShowsItsTextAndUpGoesBack() {
        Intent intent = new Intent().putExtra(TipsActivity.EXTRA_TITLE, "Drink");
        TipsActivity tips = start(TipsActivity.class, intent);
        TextView content = tips.findViewById(R.id.tv_content);
        // Checks only the start of the Drink tip's text.
        assertTrue(content.getText().toString().startsWith("\t\t\t Idealnya, manusia minum dua liter air"));

        // Robolectric's host does not carry out navigateUpTo: the up arrow is taken, aimed at Home.
        assertTrue(shadowOf(tips).clickMenuItem(android.R.id.home));
        // Up aims at HomeActivity as the parent.
        assertEquals(HomeActivity.class.getName(), tips.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void sliderMovesThroughItsThreePagesWithTheDotLit() {
        DiscoveryActivity discovery = start(DiscoveryActivity.class);
        ViewPager pager = discovery.findViewById(R.id.viewPager);
        LinearLayout dots = discovery.findViewById(R.id.slider_dots);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        // Built as an inner instance and run by hand, not by its timer, so each run is exactly one
        // step.
        DiscoveryActivity.MyTimerTask task = discovery.new MyTimerTask();
        // Three steps from page 0 give 1, 2, then 0, which shows the slider wrapping after the
        // last page.
        for (int page : new int[] {1, 2, 0}) {
            task.run();
            idle();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                // The lit dot is told apart by the resource its drawable was created from.
                int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
                assertEquals(i == page ? R.drawable.active_dot : R.drawable.nonactive_dot, dot);
            }
        }
    }

    @Test
    public void leftDiscoveryScreenStopsItsSlider() throws InterruptedException {
        ActivityController<DiscoveryActivity> discovery = Robolectric.buildActivity(DiscoveryActivity.class).setup();
        discovery.pause().stop().destroy();
        // The slider's timer runs on its own thread, on the real clock: its first step is at 4 s.
        Thread.sleep(4500);
        idle();
        // Still on page 0: no slider step reached the pager after the screen was destroyed.
        assertEquals(0, ((ViewPager) discovery.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void categoryRowsOpenTheirScreenByTheirOwnTitle() {
        DiscoveryActivity discovery = start(DiscoveryActivity.class);
        RecyclerView list = discovery.findViewById(R.id.re);
        assertEquals(5, list.getAdapter().getItemCount());

        // Row 0 opens TrainingTypeActivity, and row 2 opens CalculatorActivity.
        row(list, 0).performClick();
        started(discovery, TrainingTypeActivity.class);
        row(list, 2).performClick();
        started(discovery, CalculatorActivity.class);
        // The picture inside a row shows a toast with that row's title instead of opening a
        // screen.
        row(list, 2).findViewById(R.id.iv_category).performClick();
        assertEquals("You clicked Calories", ShadowToast.getTextOfLatestToast());
        row(list, 3).performClick();
        Intent calm = started(discovery, TipsActivity.class);
        // Row 3 opens Tips with "Calm" as the title carried in the intent.
        assertEquals("Calm", start(TipsActivity.class, calm).getIntent().getStringExtra(TipsActivity.EXTRA_TITLE));
    }
}

/*
 * Builds the discovery screen. It has an auto-advancing three-slide pager with a row of dot
 * indicators, a vertical list of category cards that open other screens, and a bottom navigation
 * bar. onCreate fills the pager and dots through viewPager(), then the card list through
 * RecyclerCategory(), and only then wires the navigation bar and the page listener that keeps the
 * dots in step with the pager. A Timer started at the end of onCreate posts page changes to the UI
 * thread and is cancelled in onDestroy. Both setup methods reassign the shared data field, so
 * after onCreate it holds the card list, not the slides.
 */
package com.ralnezo.shapeyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralnezo.shapeyou.Adapter.DiscoveryRecyclerAdapter;
import com.ralnezo.shapeyou.Adapter.ViewPagerAdapter;
import com.ralnezo.shapeyou.Calori.CalculatorActivity;
import com.ralnezo.shapeyou.Models.DiscoveryModel;
import com.ralnezo.shapeyou.Step.StepActivity;
import com.ralnezo.shapeyou.Tips.TipsActivity;
import com.ralnezo.shapeyou.Workout.TrainingTypeActivity;
import com.ralnezo.shapeyou.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DiscoveryActivity extends AppCompatActivity {

    /**
     * Vertical list of category cards, filled in RecyclerCategory().
     */
    private RecyclerView Recyclerview;
    private ViewPager viewPager;
    /**
     * One indicator per slide, sized from the pager adapter's count; onPageSelected indexes it by
     * page position, so its length must match the number of pages.
     */
    private ImageView[] dots;
    private LinearLayout sliderdots;
    /**
     * Number of slides and dots, set in viewPager() before the page listener can use it.
     */
    private int dotscount;
    private BottomNavigationView mBottomNavView;
    private DiscoveryRecyclerAdapter adapter;
    /**
     * Shared by both setup methods; each assigns a fresh list, so the field ends up holding
     * whichever list was built last.
     */
    private ArrayList<DiscoveryModel> data;
    /**
     * Created at the end of onCreate and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);


        Recyclerview = findViewById(R.id.re);
        mBottomNavView = findViewById(R.id.bottom_nav) ;

        // viewPager() must run before the page listener is added below, because it assigns the
        // viewPager field that the listener is attached to.
        viewPager();
        RecyclerCategory();

        // Marks Discover as selected before the listener is attached, so this initial selection
        // does not start any screen.
        mBottomNavView.setSelectedItemId(R.id.nav_discover);
        // Each tab starts its screen and finishes this one, so Back does not return here; choosing
        // Discover again relaunches a fresh copy of this screen. Returning true lets the bar show
        // the item as selected.
        mBottomNavView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        Intent a = new Intent(DiscoveryActivity.this, HomeActivity.class);
                        startActivity(a);
                        finish();
                        return true;
                    case R.id.nav_step:
                        menuItem.isEnabled();
                        Intent b = new Intent(DiscoveryActivity.this, StepActivity.class);
                        startActivity(b);
                        finish();
                        return true;
                    case R.id.nav_discover:
                        Intent c = new Intent(DiscoveryActivity.this, DiscoveryActivity.class);
                        startActivity(c);
                        finish();
                        return true;
                    case R.id.nav_calories:
                        Intent d = new Intent(DiscoveryActivity.this, CalculatorActivity.class);
                        startActivity(d);
                        finish();
                        return true;
                    case R.id.nav_profile:
                        Intent e = new Intent(DiscoveryActivity.this, ProfileActivity.class);
                        startActivity(e);
                        finish();
                        return true;
                    // Unknown ids return false, which leaves the current selection unchanged.
                    default:
                        return false;
                }
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i=0;i<dotscount;i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.nonactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        timer = new Timer();
        // The first page change comes 4000 ms after start, then one every 6000 ms: at about 4 s,
        // 10 s, 16 s and so on.
        timer.scheduleAtFixedRate(new MyTimerTask(), 4000, 6000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slider's timer ends with this screen, so a finished or relaunched one keeps none.
        timer.cancel();
    }

    /**
     * Builds three slides, attaches them to the pager through ViewPagerAdapter, and adds one dot
     * per page with 8 pixel side margins to the slider_dots layout. Adding a slide therefore adds
     * a dot automatically.
     */
    private  void viewPager(){
        viewPager = findViewById(R.id.viewPager);
        sliderdots = findViewById(R.id.slider_dots);

        data = new ArrayList<>();

        data.add(new DiscoveryModel("Get Started", "Start your fitnes journey",R.drawable.beginner_slide));
        data.add(new DiscoveryModel("Flat Tummy", "Start flat belly plan", R.drawable.flat_slide));
        data.add(new DiscoveryModel("Calm Mind", "Tips for you !", R.drawable.calm_slide));

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, data);
        viewPager.setAdapter(adapter);


        dotscount = adapter.getCount();
        dots = new ImageView[dotscount];

        for(int i = 0;i<dotscount;i++) {
            dots[i]= new ImageView(getApplicationContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8,0,8,0);
            sliderdots.addView(dots[i],params);
        }

        // The page listener is attached only later in onCreate, so dot 0 is marked active here to
        // match the pager's first page.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.active_dot));

    }

    /**
     * Runs on the Timer's background thread. From page 0 it moves to page 1, from page 1 to page
     * 2, and from the last page back to 0.
     */
    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            // The ViewPager may only be changed on the main thread, so the page switch is posted
            // there. Each setCurrentItem call in turn fires onPageSelected, which moves the active
            // dot.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(1);
                    } else if (viewPager.getCurrentItem() == 1) {
                        viewPager.setCurrentItem(2);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });

        }
    }


    /**
     * Fills five cards, each with a title, subtitle and remote image address, shown top to bottom
     * by a vertical LinearLayoutManager. Card clicks are routed by the flag string the adapter
     * reports, so each flag must match one of these titles exactly.
     */
    private  void RecyclerCategory(){
        // Replaces the slide list referenced by data with the card list.
        data = new ArrayList<>();

        data.add(new DiscoveryModel("Beginner", "Start your fitness now","https://cdn.dribbble.com/users/1461762/screenshots/5894653/warrior_alex_sample_4x.png"));
        data.add(new DiscoveryModel("Get Fit", "Get on your fit plan","https://cdn.dribbble.com/users/2361373/screenshots/6058320/111_4x_4x.png"));
        data.add(new DiscoveryModel("Calories", "Start to calculate your food", "https://cdn.dribbble.com/users/418188/screenshots/5758535/yoga_chill_illustration_tubik_4x.png"));
        data.add(new DiscoveryModel("Calm", "Here we got you a tips", "https://cdn.dribbble.com/users/1461762/screenshots/5894653/warrior_alex_sample_4x.png"));
        data.add(new DiscoveryModel("Mobility", "Start your mobility plan","https://cdn.dribbble.com/users/788099/screenshots/5639900/dude_run_kit8-net.png"));

        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            Recyclerview.setLayoutManager(linearLayoutManager );
            adapter = new DiscoveryRecyclerAdapter(data, this);
            Recyclerview.setAdapter(adapter);
        }catch (Exception e){

            System.out.println(e);
        }

        adapter.setOnItemClickListener(new DiscoveryRecyclerAdapter.ListClickListener() {
            @Override
            public void onItemClick(int position, View v ,String flag) {

                // Beginner, Get Fit and Mobility all open the training types screen. Calories
                // opens the calculator and Calm opens tips. A flag that matches none of these does
                // nothing. This screen stays open underneath, so Back returns here.
                if (flag.equals("Beginner")){
                    Intent Beginner = new Intent(getApplicationContext(),TrainingTypeActivity.class);
                    startActivity(Beginner);
                }else if (flag.equals("Get Fit")){
                    Intent GetFit = new Intent(getApplicationContext(),TrainingTypeActivity.class);
                    startActivity(GetFit);
                }else if (flag.equals("Calories")){
                    Intent Calories= new Intent(getApplicationContext(),CalculatorActivity.class);
                    startActivity(Calories);
                }else if (flag.equals("Calm")){
                    Intent Calm = new Intent(getApplicationContext(),TipsActivity.class);
                    // Passes the card title so the tips screen receives "Calm" under its title
                    // extra.
                    Calm.putExtra(TipsActivity.EXTRA_TITLE, flag);
                    startActivity(Calm);
                }else if (flag.equals("Mobility")){
                    Intent Mobility = new Intent(getApplicationContext(),TrainingTypeActivity.class);
                    startActivity(Mobility);
                }


            }
        });


    }
}

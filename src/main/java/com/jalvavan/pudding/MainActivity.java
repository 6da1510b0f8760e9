/*
 * Hosts the main screen: a banner ad, a bottom navigation bar, and a container (R.id.linearLayout)
 * whose fragment the bar swaps. onCreate must set the content view first, because setupBannerAd
 * and findCachedView look views up in that layout. It then shows MainFragment on a first create
 * and schedules the hourly reminder work that NotificationWorker carries out.
 */
package com.jalvavan.pudding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvavan.pudding.ui.main.MainFragment;
import com.jalvavan.pudding.ui.main.ReviewFragment;
import com.jalvavan.pudding.ui.main.SettingFragment;
import com.jalvavan.pudding.ui.main.WordListFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.core.ViewIds;
import app.database.AppHelper;
import app.database.Constants;

/**
 * MainActivity
 *
 */
public final class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    // Attributes

    public Map<Integer, View> views = new LinkedHashMap<>();

    private AdView homeBannerAd = null;


    // Methods

    private void setupBannerAd() {
        homeBannerAd = findViewById(R.id.adViewHomeBanner);
        // The ad is loaded only when AppHelper reports a review as due; otherwise the view is set
        // to GONE, so it takes no space, and no request is made.
        if (!AppHelper.INSTANCE.isReviewDue(this)) {
            homeBannerAd.setVisibility(View.GONE);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        if (homeBannerAd != null) {
            homeBannerAd.loadAd(adRequest);
        }
    }

    /**
     * A failure to schedule is printed and swallowed so that onCreate still completes.
     */
    private void scheduleReminderWork() {
        try {
            // KEEP leaves an already enqueued job with the same unique name untouched, so calling
            // this on every onCreate neither duplicates the work nor restarts its one-hour period.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(Constants.Companion.getTopicName(), ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(NotificationWorker.class, 1, TimeUnit.HOURS).build());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the view for an id, searching the layout only on a cache miss. A found view is
     * stored in views and a missing one is not, so a missing id is searched again on each call and
     * null is returned.
     */
    public View findCachedView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
            else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab replaces the container's fragment with a new instance, so a fragment's state is
        // not kept across tab switches. Returning true makes the bar show the item as selected,
        // while false for an unknown id leaves the selection as it was.
        switch (item.getItemId()) {
            case R.id.mainFragment:
                // commitAllowingStateLoss does not throw when the activity state is already saved,
                // at the cost that this change may be lost if the activity is re-created.
                getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout, new MainFragment()).commitAllowingStateLoss();
                return true;

            case R.id.wordListFragment:
                getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout, new WordListFragment()).commitAllowingStateLoss();
                return true;

            case R.id.reviewFragment:
                getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout, new ReviewFragment()).commitAllowingStateLoss();
                return true;

            case R.id.settingFragment:
                getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout, new SettingFragment()).commitAllowingStateLoss();
                return true;

            default:
                return false;
        }
    }

    /**
     * Called when the Activity is created or re-created.
     *
     * @param savedInstanceState if null this is the first time the Activity is being created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        setupBannerAd();

        BottomNavigationView navi = (BottomNavigationView) findCachedView(ViewIds.bottomNavigation);
        navi.setOnNavigationItemSelectedListener(this);

        // The first fragment is added on the first create only; a re-creation with a saved state
        // gets the fragment that was showing back from the fragment manager.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.linearLayout, new MainFragment()).commit();

        scheduleReminderWork();
    }

}

package net.zenvatra.novaplus.main.screens;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Forwards reselection of the current bottom navigation item to {@link MainActivity}. */
public final class BottomNavReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * Holds no state, so any instance behaves the same as any other.
     */
    public BottomNavReselectListener() {}

    @Override
    public final void onNavigationItemReselected(MenuItem item) {
        MainActivity.handleNavigationReselect(item);
    }

    /**
     * The variant argument is ignored; this builds the same listener as the no-argument
     * constructor.
     */
    public BottomNavReselectListener(int variant) {}
}

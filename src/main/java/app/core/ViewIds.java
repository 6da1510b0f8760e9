package app.core;

import com.jalvavan.pudding.R;

/**
 * View ids that the main activity looks up.
 */
public final class ViewIds {
    /** main_activity's BottomNavigationView. */
    public static final int bottomNavigation = R.id.bottomNavigation;

    /**
     * Holds only constants; the private constructor stops anyone creating an instance.
     */
    private ViewIds() {
    }
}

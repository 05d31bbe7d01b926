/*
 * Hosts a navigation drawer that swaps three fragments into frame_layout, with the toolbar title
 * and currentFragment tracking which one is shown. onCreate starts the Clipboard service and shows
 * the character finder fragment first. Drawer sliding and onPause both go through
 * showSystemEditor, which hides the soft keyboard while the drawer is off its closed position and,
 * at offset 0, toggles the keyboard only when the character finder is current. The help menu item
 * shows dialog text chosen by currentFragment.
 */
package com.example.wesosdqueso.wowgroupfiller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    DrawerLayout drawerLayout;
    Toolbar toolbar;
    InputMethodManager inputMethodManager;

    private boolean keyboardState = false;
    /**
     * Starts out matching the fragment that onCreate shows; drawer selection, the help text and
     * the keyboard logic all branch on this id.
     */
    private int currentFragment = R.id.nav_character_finder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drawer_main);
        // The service runs again each time the activity is created; the listener is still added
        // once, because onStartCommand returns early once clipboardManager is set.
        startService(new Intent(this, Clipboard.class));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Character Finder");
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open right now.
        actionBarDrawerToggle.syncState();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // onDrawerSlide fires throughout a drag: any offset above 0 hides the keyboard, and only
        // the fully closed offset 0 passes true.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //slideOffset is a variable type float it shows the sldie offsets
                showSystemEditor(slideOffset <= 0);
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, new FragmentCharacterInfo());
        fragmentTransaction.commit();
    }

    /**
     * Converts density-independent pixels to physical pixels using the display density; for
     * example, 16dp at density 2.0 gives 32px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public void showSystemEditor(boolean show) {
        if (!show) {
            try {
                // getCurrentFocus returns null when no view has focus; the empty catch swallows
                // the resulting exception, so hiding then does nothing.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
            }
        } else {
            if (currentFragment == R.id.nav_character_finder) {
                // Only the character finder has the keyboard toggled here; on other screens,
                // closing the drawer leaves the keyboard hidden.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true when the help item is handled here; other items take the superclass result
        // instead.
        boolean result = true;
        int id = item.getItemId();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (id == R.id.menu_item_help) {
            // An id with no case leaves the builder without a message, and the dialog is still
            // shown, empty.
            switch (currentFragment) {
                case R.id.nav_character_finder:
                    builder.setMessage("* This app will show you the best mythic runs of the searched profile.\n" +
                            "\n" +
                            "* You can get results by hand-typing (name/realm/region) or pasting a Raider.io link.\n" +
                            "\n" +
                            "* You can also check it's warcraftlogs profile by pressing the right button \"WARCRAFTLOGS\".\n" +
                            "\n" +
                            "* SPECIAL FEATURE: If you have an UNIVERSAL CLIPBOARD app installed in your phone and synched with your PC. You can use the offical Raider.io wow addon option \"Copy RaiderIO URL\", and as soon as you copy that link it will be pasted and searched here.");
                    break;
                case R.id.nav_group_matcher:
                    builder.setMessage("* This app will search through the best runs in Raider.io and filter them by dungeon, affix and specs of your selection.\n" +
                            "\n" +
                            "* You can use this results to get an idea of what might be the best pick to complete your mythic dungeon group.\n" +
                            "\n" +
                            "* Some spec combinations wont send any result due to class overpopulation in the ladder.\n" +
                            "\n" +
                            "* Currently at 29/25/2018 theres a bug in the Raider.io Public API which causes internal parse errors when filtering by the specific affix combination sanguine-volcanic-fortified. You won't get any results in those queries.");
                    break;
                case R.id.nav_dungeon_paths:
                    builder.setMessage("* The purpouse of this app is to show you a curated list of pulling paths based in my own experience and some friends collaboration.\n" +
                            "\n" +
                            "* It contains 2 maps per dungeon. For normal weeks and teeming weeks. Each map it's optimized for as few pulls as possible to hit 100% creep count.\n" +
                            "\n" +
                            "* This maps will change overtime as the strategies and items ingame evolve. But not quite often.\n" +
                            "\n" +
                            "* This maps were made with the Method Dungeon Tools addon. All of this maps and strings will be avaiable for sharing.");
                    break;
                default:
                    break;
            }
            builder.show();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Picking the item already shown only closes the drawer, and returning false leaves the
        // item unmarked, so the current fragment is not rebuilt and keeps its state.
        if (menuItem.getItemId() == currentFragment) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return false;
        } else {
            // Handle navigation view item clicks here.
            String title = "";
            Fragment fragment = null;

            switch (menuItem.getItemId()) {
                case R.id.nav_group_matcher:
                    title = "Group Matcher";
                    fragment = new FragmentGroupMatcher();
                    break;
                case R.id.nav_dungeon_paths:
                    title = "Dungeon Paths";
                    fragment = new FragmentDungeonPaths();
                    break;
                case R.id.nav_character_finder:
                    title = "Character Finder";
                    fragment = new FragmentCharacterInfo();
                    break;
                default:
                    // An unknown item closes the drawer and changes nothing else, so
                    // currentFragment and the title stay as they were.
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return false;
            }

            toolbar.setTitle(title);
            // currentFragment is updated before the new fragment commits, so the help dialog and
            // keyboard logic see the new screen at once.
            currentFragment = menuItem.getItemId();

            Bundle data = new Bundle();//create bundle instance
            fragment.setArguments(data);//set bundle as fragment arguments

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace discards the old fragment, and no back stack entry is added, so Back leaves
            // the activity rather than returning to the previous screen.
            fragmentTransaction.replace(R.id.frame_layout, fragment);
            fragmentTransaction.commit();

            drawerLayout.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and only a second press reaches the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground, so it does not stay up
        // over the next screen.
        showSystemEditor(false);
        super.onPause();
    }
}

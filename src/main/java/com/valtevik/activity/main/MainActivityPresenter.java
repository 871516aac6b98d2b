/*
 * Drives the main screen's navigation drawer and its profile header. initView must run once, after
 * the layout is set. It caches the login flag, finds the drawer, header and profile views,
 * attaches the drawer toggle to the toolbar, fills the menu list and sets the click listeners.
 * resumeAction runs on each resume and after logout: it rereads the stored login data and redraws
 * the header. Menu taps and header clicks become MainActivityModel calls, and each click closes
 * the drawer.
 */
package com.valtevik.activity.main;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valtevik.R;
import com.valtevik.activity.navigation.adapter.NavMenuAdapter;
import com.valtevik.activity.navigation.pojo.NavigationItem;
import com.valtevik.network.model.DataStore;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivityPresenter {
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavMenuAdapter navMenuAdapter;
    private ArrayList<NavigationItem> navigationItems;
    private RecyclerView navigation_recycler;
    private DrawerLayout drawerLayout;
    private TextView prfl_txt;
    private RelativeLayout main_lay;
    private Button login_logout_btn;
    private Toolbar tool_lay;
    private MainActivityModel mainActivityModel;
    /**
     * Cached copy of KEY_LOGIN. It is refreshed in initView and resumeAction, and it gates the menu
     * rows that need an account.
     */
    private Boolean login_status = false;
    /**
     * Ripple row that holds the login/logout button; resumeAction shows it only while logged in.
     */
    private MaterialRippleLayout login;
    private TextView textview;
    private View notificationBadge;
    /**
     * Set by resumeAction to the stored buyer name, or to "Welcome" when logged out.
     */
    private String buyer_name = "";
    private Timer timer;
    /**
     * Context for the DataStore reads in resumeAction, which takes no activity parameter.
     */
    private Activity fa;

    public MainActivityPresenter(MainActivityModel mainActivityModel, Activity activity) {
        this.mainActivityModel = mainActivityModel;
        this.fa = activity;
    }

    public void initView(Activity activity, FragmentManager fragmentManager) {
        timer = new Timer();
        // Read before setmenu runs, so the adapter is built with the current login flag.
        login_status = DataStore.readBoolean(activity, DataStore.KEY_LOGIN, false);
        TextView tool_txt = activity.findViewById(R.id.tool_txt);


        navigation_recycler = activity.findViewById(R.id.navigation_recycler);
        drawerLayout = activity.findViewById(R.id.drawer_lay);
        main_lay = activity.findViewById(R.id.main_lay);
        tool_lay = activity.findViewById(R.id.header);
        // The view with id R.id.prfl_img must be a TextView; it shows one initial letter.
        prfl_txt = activity.findViewById(R.id.prfl_img);
        login = activity.findViewById(R.id.login);
        textview = activity.findViewById(R.id.textview);
        login_logout_btn = activity.findViewById(R.id.login_logout_btn);

        // The order matters here: the toggle and the menu use the views found above, and setClick
        // needs login and prfl_txt to be set.
        setActionBarDrawerToggle(activity);
        setmenu(activity, fragmentManager);
        setClick();
    }

    /**
     * Links the drawer to the toolbar's drawer icon and draws that icon in white. syncState makes
     * the icon match the drawer's current state, and the drawer starts closed.
     */
    private void setActionBarDrawerToggle(Activity activity) {

        actionBarDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, tool_lay, R.string.drawer_open, R.string.drawer_close);

        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        toggleDrawerState();
    }

    /**
     * The login row decides by its button's current text. "Login" asks the activity to open the
     * login screen, and any other text asks it to log out.
     */
    private void setClick() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (login_logout_btn.getText().toString().equals("Login")) {
                    mainActivityModel.changeProfl("Login");
                } else {
                    mainActivityModel.changeProfl("Logout");
                }

                toggleDrawerState();
            }
        });

        // Tapping the initial only closes the drawer.
        prfl_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDrawerState();
            }
        });

    }

    /**
     * Despite its name this only closes drawers and never opens them; it does nothing while
     * drawerLayout is null.
     */
    private void toggleDrawerState() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }


    private void addBadgeView(BottomNavigationView bottomNav, Activity activity) {
        int index = 1;
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(index);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        notificationBadge = LayoutInflater.from(activity).inflate(R.layout.view_notification_badge, bottomNavigationMenuView, false);

        itemView.addView(notificationBadge);
    }

    private void refreshBadgeView() {
        boolean isVisible = notificationBadge.getVisibility() == View.VISIBLE;
        notificationBadge.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the four fixed rows and the adapter. The adapter gets the login flag read in
     * initView, and the index of each tapped row comes back through onNavSelected.
     */
    private void setmenu(Activity activity, FragmentManager fragmentManager) {

        navigationItems = getmenu();

        navigation_recycler.setLayoutManager(new LinearLayoutManager(activity));

        navMenuAdapter = new NavMenuAdapter(activity, navigationItems, login_status, new MainActivity.NavClickListener() {
            @Override
            public void onNavMenuClicked(int position) {
                onNavSelected(position, fragmentManager, activity);
            }
        });
        navigation_recycler.setAdapter(navMenuAdapter);
    }


    /**
     * Redraws the header from stored data. When logged in, it shows the login row and the buyer
     * name, with the name's first letter as the initial; a name starting with "M" gives "M". If no
     * buyer name is stored, it falls back to the part of Gmail_id before the first "@". If neither
     * value is usable, the header is left as it was. When logged out, it hides the login row and
     * shows "Welcome" with "W".
     */
    public void resumeAction() {

        login_status = false;
        login_status = DataStore.readBoolean(fa, DataStore.KEY_LOGIN, false);
        if (login_status) {
            login.setVisibility(View.VISIBLE);
            buyer_name = DataStore.readString(fa, DataStore.buyerName, "");
            if (!buyer_name.isEmpty()) {
                textview.setText(buyer_name);
                char c = buyer_name.charAt(0);
                prfl_txt.setText(String.valueOf(c));

            } else {

                String Gmail_id = DataStore.readString(fa, DataStore.Gmail_id, "");


                // Once contains("@") is true, indexOf cannot return -1, so the inner check always
                // passes here.
                if (!Gmail_id.isEmpty() && Gmail_id.contains("@")) {
                    int atIndex = Gmail_id.indexOf("@");


                    if (atIndex != -1) {
                        // An "@" at index 3 keeps characters 0 to 2 as the displayed name.
                        String emailName = Gmail_id.substring(0, atIndex);

                        textview.setText(emailName);
                        char c = emailName.charAt(0);
                        prfl_txt.setText(String.valueOf(c));
                    }
                }
            }

        } else {
            login.setVisibility(View.GONE);
            buyer_name = "Welcome";
            textview.setText(buyer_name);
            char c = buyer_name.charAt(0);
            prfl_txt.setText(String.valueOf(c));
        }

        // The adapter exists only after initView has run; this asks it to select row 0, the Home
        // row.
        if (navMenuAdapter != null) {
            navMenuAdapter.setSelected(0);
        }
    }

    /**
     * Positions follow getmenu's order: 0 Home, 1 MyProfile, 2 MyContact, 3 Setting. Rows 1 and 2
     * need an account, so a logged-out user is sent to login instead. Any other position only
     * closes the drawer.
     */
    private void onNavSelected(int position, FragmentManager fragmentManager, Activity activity) {
        switch (position) {
            case 0:
                mainActivityModel.chagePage(0);
                break;
            case 1:
                if (login_status) {
                    mainActivityModel.chagePage(1);
                } else {
                    mainActivityModel.changeProfl("Login");
                }
                break;
            case 2:
                if (login_status) {
                    mainActivityModel.chagePage(2);
                } else {
                    mainActivityModel.changeProfl("Login");
                }
                break;
            case 3:
                mainActivityModel.chagePage(3);
                break;
        }
        toggleDrawerState();
    }


    /**
     * The order of these rows defines the position numbers that onNavSelected and chagePage switch
     * on.
     */
    private ArrayList<NavigationItem> getmenu() {
        ArrayList<NavigationItem> items = new ArrayList<>();
        items.add(new NavigationItem("Home", R.drawable.ic_home_2));
        items.add(new NavigationItem("MyProfile", R.drawable.ic_user));
        items.add(new NavigationItem("MyContact", R.drawable.ic_phone_book));
        items.add(new NavigationItem("Setting", R.drawable.ic_settings_2));
        return items;
    }
}

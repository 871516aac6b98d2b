/*
 * Decides where the app goes after the splash. initView reads the saved login flag and the
 * first-time marker from DataStore. After a three-second delay it calls one navigation method on
 * the model: intro when the marker is empty, otherwise home or login by the login flag.
 */
package com.valtevik.activity.splash;

import android.app.Activity;
import android.os.Handler;

import com.valtevik.network.model.DataStore;

public class SplashScreenPresenter {
    private SplashScreenModel splashScreenModel;
    private Boolean login_status = false;
    private String first_time = "";


    public SplashScreenPresenter(SplashScreenModel splashScreenModel) {
        this.splashScreenModel = splashScreenModel;
    }


    public void initView(final Activity activity) {
        login_status = DataStore.readBoolean(activity, DataStore.KEY_LOGIN, false);

        // The null check guards the assignment, so first_time keeps its empty default and isEmpty
        // in run cannot fail on null.
        if (DataStore.readString(activity, DataStore.First_time, "") != null) {
            first_time = DataStore.readString(activity, DataStore.First_time, "");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing opens once the user has left the splash.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (first_time.isEmpty()) {
                    splashScreenModel.next_page();
                } else {
                    if (login_status) {
                        splashScreenModel.homePage();
                    } else {
                        splashScreenModel.login_page();
                    }
                }

            }
        }, 3000); // 3 seconds
    }
}

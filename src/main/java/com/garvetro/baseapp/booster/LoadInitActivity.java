/*
 * Runs a startup screen: it logs a debug line and a "StartInit" app event, initializes the mobile
 * ads SDK, then after two seconds hides the spinner and opens MainActBooster.
 */
package com.garvetro.baseapp.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.orhanobut.logger.Logger;
import com.garvetro.baseapp.R;

public class LoadInitActivity extends Activity {

    public ProgressBar circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("LOADINITACTIVITY");

        setContentView(R.layout.activity_load_class);

        AppEventsLogger.activateApp(getApplication());
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("StartInit");

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        circle = findViewById(R.id.circleprogressbar);

        // The Handler posts to the UI thread's looper, so AppProgress may touch views once the
        // 2000 ms delay ends.
        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method

            @Override

            public void run() {

                AppProgress();

            } }

                , 2000);
    }
    public void AppProgress() {
        circle.setVisibility(View.INVISIBLE);
        next();
    }

    /**
     * Starts MainActBooster without finishing this activity, so this one stays beneath it in the
     * task.
     */
    private void next() {
        startActivity(new Intent(this, MainActBooster.class));



    }


    /**
     * Left empty so back does nothing while loading, instead of the default finish.
     */
    @Override
    public void onBackPressed() {


    }
}

/*
 * Shows a banner ad and a spinner on a short pause screen, then after two seconds swaps the
 * spinner for an OK button. Both the OK button and the back key lead to MainActBooster, reusing
 * the copy already in the task rather than stacking another.
 */
package com.garvetro.baseapp.booster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvetro.baseapp.R;

public class AdjustAct extends AppCompatActivity {
private AdView mAdView;
public ProgressBar circle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        final Button done = findViewById(R.id.buttonsettingsok);
        circle = findViewById(R.id.circleprogressbaradjust);
        // Hidden at first so the user cannot leave before the delay ends; the Handler posts to
        // this thread's looper, so the swap runs on the UI thread.
        done.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                circle.setVisibility(View.INVISIBLE);
                done.setVisibility(View.VISIBLE);
            }
        }, 2000);

        done.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AdjustAct.this,
                        MainActBooster.class);
                // Returns to the volume screen below instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

        });
    }
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(AdjustAct.this,
                MainActBooster.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Back also finishes this screen explicitly, while the OK button relies on the intent
        // flags alone.
        finish();
    }

}

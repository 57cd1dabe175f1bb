// Stand-in for the exit SDK's ExitActivity, which can't be had here: a plain, empty screen that
// MainActBooster opens on back when GlobalVars.CH_DATE is true.
package com.ftsdk.identity;

import android.app.Activity;

public class ExitActivity extends Activity {
}

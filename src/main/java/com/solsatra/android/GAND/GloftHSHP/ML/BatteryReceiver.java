/*
 * On a low-battery broadcast, logs a line and moves the HeroOfSparta task to the background.
 * HeroOfSparta.onCreate registers it on the application context.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
    private HeroOfSparta activity;
    BatteryReceiver(HeroOfSparta activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent){
        System.out.println("!!!!!!!!!!!!!!Battery is running low!!!!!!!!!!!!");
        activity.moveTaskToBack(true);
    }
}

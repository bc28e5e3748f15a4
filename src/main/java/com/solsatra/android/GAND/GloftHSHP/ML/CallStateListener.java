/*
 * Reacts to call state changes for HeroOfSparta through its static fields pausedByCall,
 * hasWindowFocus and callState. A ringing call moves the game task to the background. When the
 * phone returns to idle after a call that found the game window focused, the task is moved back
 * once more.
 */
package com.solsatra.android.GAND.GloftHSHP.ML;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
    private HeroOfSparta activity;
    CallStateListener(HeroOfSparta activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
            switch(state) {
            case (TelephonyManager.CALL_STATE_RINGING):{
                    HeroOfSparta.pausedByCall = HeroOfSparta.hasWindowFocus;
                    activity.moveTaskToBack(true);
                    break;
            }
            case (TelephonyManager.CALL_STATE_OFFHOOK): {
                    break;
            }
            case (TelephonyManager.CALL_STATE_IDLE): {
                    if(HeroOfSparta.pausedByCall) {
                        HeroOfSparta.pausedByCall =false;
                        if(HeroOfSparta.callState == TelephonyManager.CALL_STATE_RINGING || HeroOfSparta.callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                            activity.moveTaskToBack(true);
                        }
                    }
                    break;
            }
        }
        // Stored after the switch, so the idle case above compares against the state before this
        // one. HeroOfSparta.onResume reads the stored value as well.
        HeroOfSparta.callState = state;
        super.onCallStateChanged(state, incomingNumber);
    }
}

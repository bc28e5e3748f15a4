package com.solsatra.android.GAND.GloftHSHP.ML;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftHSHP.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 and 17 (ML): low battery and phone calls send the task back. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
	private final Game game = new Game("ML.");

	public CallTest() throws Exception {}

	/** Whether the task went back since the last look. */
	private static boolean wentBack(Activity activity) {
		ShadowActivity shadow = shadowOf(activity);
		boolean back = shadow.isTaskMovedToBack();
		ReflectionHelpers.setField(shadow, "isTaskMovedToBack", false);
		return back;
	}

	@Test
	public void lowBatterySendsTaskBack() throws Exception {
		Activity game = this.game.startGame().get();
		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wentBack(game));
	}

	@Test
	public void ringingSendsTaskBackAndCallEndSendsItBackWhenItInterruptedFocusedGame() throws Exception {
		ActivityController<? extends Activity> controller = game.startGame();
		Activity game = controller.get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) game.getSystemService(Activity.TELEPHONY_SERVICE));
		game.onWindowFocusChanged(true);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(wentBack(game));
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(wentBack(game));
		controller.pause().resume();
		assertTrue(wentBack(game));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(wentBack(game));
		controller.pause().resume();
		assertFalse(wentBack(game));

		// a call that rings while the game has no focus leaves it alone when it ends
		game.onWindowFocusChanged(false);
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(wentBack(game));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(wentBack(game));
	}
}

package com.solsatra.android.GAND.GloftHSHP;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11, 13, 14 and 15: open browser, phone language, isMotoPhone and GLDebug. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhoneTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> versions() { return VERSIONS; }

	private final Game game;

	public PhoneTest(String version) throws Exception { game = new Game(version); }

	@Test
	public void openBrowserOpensUrlAndIgnoresEmptyOne() throws Exception {
		Activity main = game.startGame().get();
		Robolectric.buildActivity(game.activity("IGPActivity")).setup();
		for (String type : new String[] {"HeroOfSparta", "IGPActivity"}) {
			game.call(type, "openBrowser", "");
			game.call(type, "openBrowser", (Object) null);
			assertNull(shadowOf(main).getNextStartedActivity());
			game.call(type, "openBrowser", "http://localhost/" + type);
			Intent view = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://localhost/" + type, view.getDataString());
		}
	}

	@Test
	public void detectPhoneLangGivesListedIndexOrZero() throws Exception {
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.JAPAN);
			assertEquals(5, game.call("HeroOfSparta", "detectPhoneLang"));
			Locale.setDefault(Locale.KOREA);
			assertEquals(0, game.call("HeroOfSparta", "detectPhoneLang"));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void isMotoPhoneKnowsMotorolaAndSamsung() throws Exception {
		String[] makers = {"motorola", "Samsung", "Google"};
		int[] answers = {1, 2, 0};
		for (int i = 0; i < makers.length; i++) {
			ShadowBuild.setManufacturer(makers[i]);
			assertEquals(makers[i], answers[i], game.call("IGPRenderer", "isMotoPhone"));
		}
	}

	@Test
	public void debugMessageLogsAtItsLevelAndDropsOthers() throws Exception {
		for (int level = 0; level <= 5; level++)
			game.call("GLDebug", "debugMessage", level, "game", "level " + level);
		game.call("GLDebug", "INFO", "game", "info");
		int[] types = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.VERBOSE, Log.INFO};
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("game");
		assertEquals(types.length, logs.size());
		for (int i = 0; i < types.length; i++)
			assertEquals(types[i], logs.get(i).type);
		assertEquals("info", logs.get(5).msg);
	}
}

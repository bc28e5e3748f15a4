/*
 * Runs GameInstaller's check against three files the test writes itself, after replacing
 * GameResourcesATC's tables of names, sizes and checksums with matching entries. A passing check
 * must finish the installer and start the game; a failing one must stay open and show which file
 * is wrong.
 */
package com.solsatra.android.GAND.GloftHSHP.installer;

import android.app.Activity;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHSHP.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.solsatra.android.GAND.GloftHSHP.Game.*;
import static org.junit.Assert.*;

/** Job 2: the installer's check of the game data, on a small table of the test's own files. */
@RunWith(RobolectricTestRunner.class)
public class InstallerTest {
	private final File nomedia = new File(GameInstaller.DATA_PATH + ".nomedia");
	private final File one = new File(GameInstaller.DATA_PATH + "installer-test-1.bin");
	private final File two = new File(GameInstaller.DATA_PATH + "installer-test-2.bin");

	@Before
	public void writeData() throws Exception {
		new Game("");
		one.getParentFile().mkdirs();
		// An existing marker is kept and never deleted afterwards; the good-data test expects a
		// pass whatever it holds, so its listed size of 0 skips the check of its contents.
		if (!nomedia.exists())
			Files.write(nomedia.toPath(), "HeroOfSparta".getBytes());
		Files.write(one.toPath(), "sparta".getBytes());
		Files.write(two.toPath(), new byte[] {1, 2, 3, 4});
		GameResourcesATC.mResourcesFiles = new String[] {".nomedia", one.getName(), two.getName()};
		GameResourcesATC.mResourcesFilesSize = new int[] {0, 6, 4};
		GameResourcesATC.mResourcesFilesChecksum = new long[] {0, 0x60AFFF67L, 0xB63CFBCDL};
	}

	@After
	public void removeData() {
		one.delete();
		two.delete();
	}

	private String check(boolean passes) {
		return check(passes, "");
	}

	/**
	 * setup() runs the installer through create, start and resume; sbStarted is set either way,
	 * and only a failure leaves a TextView holding the message.
	 */
	private String check(boolean passes, String version) {
		Activity installer = Robolectric.buildActivity(GameInstaller.class).setup().get();
		assertTrue(GameInstaller.sbStarted);
		assertEquals(passes, GameInstaller.installed);
		assertEquals(passes, installer.isFinishing());
		assertEquals(passes ? PKG + version + "HeroOfSparta" : null, next(installer));
		return passes ? null : ((TextView) content(installer)).getText().toString();
	}

	@Test
	public void goodDataStartsTheGame() {
		check(true);
	}

	@Test
	public void goodDataReturnsToTheMlGameThatHandedOff() {
		// The ML start activity hands off first, and the installer then returns to ML.HeroOfSparta
		// rather than to the plain one.
		Activity start = Robolectric.buildActivity(com.solsatra.android.GAND.GloftHSHP.ML.HeroOfSparta.class).create().get();
		assertEquals(PKG + "installer.GameInstaller", next(start));
		check(true, "ML.");
	}

	@Test
	public void missingOrDamagedFileIsNamedAndStopsTheGame() throws Exception {
		// Three bytes fail on size; four bytes of the wrong content keep the size but miss the
		// checksum; both read as damaged.
		Files.write(two.toPath(), new byte[] {1, 2, 3});
		assertEquals("Damaged game file: " + two.getPath(), check(false));
		Files.write(two.toPath(), new byte[] {1, 2, 3, 5});
		assertEquals("Damaged game file: " + two.getPath(), check(false));
		one.delete();
		// two is still damaged here, yet only the missing one is named, so the check stops at the
		// first bad entry in table order.
		assertEquals("Missing game file: " + one.getPath(), check(false));
	}
}

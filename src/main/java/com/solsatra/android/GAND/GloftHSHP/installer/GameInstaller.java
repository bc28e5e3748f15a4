package com.solsatra.android.GAND.GloftHSHP.installer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHSHP.HeroOfSparta;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Checks the game data that GameResourcesATC lists. When every file checks out it starts the game
 * of the version that handed off to it (ML's once that one has started) and finishes; otherwise it
 * stays and names the first missing or damaged file.
 */
public class GameInstaller extends Activity
{
	public static final String DATA_PATH = "/sdcard/solsatra/games/hos/";
	public static boolean sbStarted = false;
	public static boolean installed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sbStarted = true;
		String problem = checkResources();
		if (problem == null) {
			installed = true;
			startActivity(new Intent(this, com.solsatra.android.GAND.GloftHSHP.ML.HeroOfSparta.started
					? com.solsatra.android.GAND.GloftHSHP.ML.HeroOfSparta.class : HeroOfSparta.class));
			finish();
			return;
		}
		TextView message = new TextView(this);
		message.setText(problem);
		setContentView(message);
	}

	/**
	 * Returns null when every listed file is present and, for an entry of non-zero size, has the
	 * listed length and CRC32. The empty ".nomedia" entry is the marker the game writes itself, so
	 * only its presence counts. Otherwise returns a message naming the first bad file.
	 */
	static String checkResources()
	{
		for (int i = 0; i < GameResourcesATC.mResourcesFiles.length; i++) {
			File file = new File(DATA_PATH + GameResourcesATC.mResourcesFiles[i]);
			if (!file.isFile())
				return "Missing game file: " + file.getPath();
			int size = GameResourcesATC.mResourcesFilesSize[i];
			if (size != 0 && (file.length() != size || crc32(file) != GameResourcesATC.mResourcesFilesChecksum[i]))
				return "Damaged game file: " + file.getPath();
		}
		return null;
	}

	private static long crc32(File file)
	{
		CRC32 crc = new CRC32();
		byte[] buffer = new byte[65536];
		try (FileInputStream in = new FileInputStream(file)) {
			for (int n; (n = in.read(buffer)) > 0; )
				crc.update(buffer, 0, n);
		}
		catch (IOException e) {
			return -1;
		}
		return crc.getValue();
	}
}

/*
 * Placeholder game data, not the game's art: the real data files are not part of this project.
 * Writes, for every entry of GameResourcesATC with a non-zero size, a file of that size into the
 * game folder: zeros but for its last four bytes, which are set so that the file has the listed
 * CRC32, so that the installer lets the game start.
 * Run after the build: java -cp target/classes stubs/GameData.java
 */
import com.solsatra.android.GAND.GloftHSHP.installer.GameResourcesATC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

public class GameData {
	static final String DATA_PATH = "/sdcard/solsatra/games/hos/";

	public static void main(String[] args) throws IOException {
		new File(DATA_PATH).mkdirs();
		int written = 0;
		for (int i = 0; i < GameResourcesATC.mResourcesFiles.length; i++) {
			int size = GameResourcesATC.mResourcesFilesSize[i];
			if (size == 0)
				continue;
			write(new File(DATA_PATH + GameResourcesATC.mResourcesFiles[i]), size, GameResourcesATC.mResourcesFilesChecksum[i]);
			written++;
		}
		System.out.println(written + " placeholder files written to " + DATA_PATH);
	}

	/** Writes size - 4 zeros and the four bytes that bring the CRC32 to checksum. */
	static void write(File file, int size, long checksum) throws IOException {
		byte[] zeros = new byte[65536];
		CRC32 crc = new CRC32();
		try (OutputStream out = new FileOutputStream(file)) {
			for (int left = size - 4; left > 0; left -= zeros.length) {
				int n = Math.min(left, zeros.length);
				crc.update(zeros, 0, n);
				out.write(zeros, 0, n);
			}
			int tail = forge((int) crc.getValue(), (int) checksum);
			out.write(new byte[] {(byte) tail, (byte) (tail >>> 8), (byte) (tail >>> 16), (byte) (tail >>> 24)});
		}
	}

	/**
	 * CRC32 is linear, and its table's top bytes are all different, so the register can be run
	 * back from the wanted value through four bytes; those bytes, little-endian, are returned.
	 */
	static int forge(int current, int wanted) {
		int[] table = new int[256];
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++)
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			table[n] = c;
		}
		int register = ~wanted;
		for (int step = 0; step < 4; step++) {
			int index = 0;
			while (table[index] >>> 24 != register >>> 24)
				index++;
			register = ((register ^ table[index]) << 8) | index;
		}
		return register ^ ~current;
	}
}

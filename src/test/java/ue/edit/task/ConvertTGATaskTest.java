/*
 * Tests ConvertTGATask, which is expected to turn PNG, JPEG and TGA images into 16-bit TGA files
 * with a one-bit alpha, named after the source's base name in a destination folder. Sources are
 * drawn from four flat 16 x 16 colour blocks, so each output pixel can be compared with color(x,
 * y) by the top five bits of each channel. run captures System.err to check what is reported for
 * files that are skipped or can't be written.
 */
package ue.edit.task;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ue.gui.util.GuiTools;
import ue.service.Language;

class ConvertTGATaskTest {

	// 32 x 32 in four flat blocks of 16 x 16, whose insides a JPEG keeps nearly exact
	private static final int[] COLORS = {0xC4603C, 0x3C9CE4, 0x64E45C, 0xDCC4A4};

	@TempDir
	File dir;

	/**
	 * x / 16 picks the block column and y / 16 the row, so (20, 3) gives COLORS[1].
	 */
	private static int color(int x, int y) {
		return COLORS[x / 16 + y / 16 * 2];
	}

	private File png(String name) throws Exception {
		var bi = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++)
				bi.setRGB(x, y, color(x, y));
		File f = new File(dir, name);
		ImageIO.write(bi, name.substring(name.lastIndexOf('.') + 1), f);
		return f;
	}

	private File file(String name, byte[] data) throws Exception {
		return Files.write(new File(dir, name).toPath(), data).toFile();
	}

	/**
	 * An 18-byte TGA header for a 32 x 32 image: image type at byte 2, width and height
	 * little-endian at 12 and 14, bits per pixel at 16 and the descriptor at 17.
	 */
	private static byte[] header(int type, int bpp, int descriptor) {
		return new byte[] {0, 0, (byte) type, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, (byte) bpp, (byte) descriptor};
	}

	private String run(List<File> files, String dest, boolean result) {
		var err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		// Restored in finally so that a failed assertion doesn't leave System.err redirected.
		System.setErr(new PrintStream(err, true));
		try {
			assertEquals(result, GuiTools.runUEWorker(new ConvertTGATask(files, dest)));
		} finally {
			System.setErr(old);
		}
		return err.toString();
	}

	@Test
	void convertsPngJpegAndTga() throws Exception {
		// a plain 24-bit TGA, rows from the bottom, and a run-length encoded 32-bit one from the top
		var tga = new ByteArrayOutputStream();
		var rle = new ByteArrayOutputStream();
		tga.write(header(2, 24, 0));
		rle.write(header(10, 32, 0x28));
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				// File row y holds image row 31 - y, the origin being at the bottom; each pixel is
				// stored as blue, green, red.
				int c = color(x, 31 - y);
				tga.write(new byte[] {(byte) c, (byte) (c >> 8), (byte) (c >> 16)});
				if (x % 16 == 0) {
					c = color(x, y);
					// Each row is two run packets: 0x8F repeats the next pixel 0x0F + 1 = 16
					// times, given as blue, green, red and alpha 0xFF.
					rle.write(new byte[] {(byte) 0x8F, (byte) c, (byte) (c >> 8), (byte) (c >> 16), -1});
				}
			}
		}
		File out = new File(dir, "out");
		out.mkdir();
		// b.old.jpg must come out as b.tga, with only the last extension replaced.
		var files = List.of(png("a.png"), png("b.old.jpg"), file("c.tga", tga.toByteArray()), file("d.tga", rle.toByteArray()));
		run(files, out.getPath(), true);

		for (String name : new String[] {"a", "b", "c", "d"}) {
			byte[] b = Files.readAllBytes(new File(out, name + ".tga").toPath());
			assertEquals(16, b[16]);
			// 18 header bytes plus 2 bytes per pixel make 2066, with nothing after them.
			assertEquals(18 + 32 * 32 * 2, b.length);
			for (int y = 0; y < 32; y++) {
				for (int x = 0; x < 32; x++) {
					int i = 18 + ((31 - y) * 32 + x) * 2;
					int v = b[i] & 0xFF | (b[i + 1] & 0xFF) << 8;
					assertEquals(1, v >> 15, name);
					// the JPEG's colours blur across a block's edge
					if (name.equals("b") && ((x + 1) % 16 < 2 || (y + 1) % 16 < 2))
						continue;
					// s = 0, 1, 2 compare blue, green and red: the channel's top five bits, color
					// >> (8 * s + 3) & 31, against the 5-bit field at 5 * s, with the JPEG allowed
					// to be off by 1.
					for (int s = 0; s < 3; s++)
						assertEquals(color(x, y) >> 8 * s + 3 & 31, v >> 5 * s & 31, name.equals("b") ? 1 : 0, name);
				}
			}
		}
	}

	@Test
	void givesTransparentPixelsTheFirstPixelsColour() throws Exception {
		// the first pixel that the TGA stores is the bottom left one
		var bi = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		bi.setRGB(0, 1, 0xFF102030);
		bi.setRGB(1, 0, 0xFF808080);
		File f = new File(dir, "t.png");
		ImageIO.write(bi, "png", f);
		run(List.of(f), dir.getPath(), true);

		byte[] b = Files.readAllBytes(new File(dir, "t.tga").toPath());
		// The opaque bottom-left 0x102030 in 5 bits per channel is 0x10 >> 3 = 2, 0x20 >> 3 = 4
		// and 0x30 >> 3 = 6; the grey 0x80 gives 16.
		int first = 2 << 10 | 4 << 5 | 6;
		// bottom row, then top row: transparent ones have the first colour and no alpha bit
		int[] expected = {0x8000 | first, first, first, 0x8000 | 16 << 10 | 16 << 5 | 16};
		for (int i = 0; i < 4; i++)
			assertEquals(expected[i], b[18 + 2 * i] & 0xFF | (b[19 + 2 * i] & 0xFF) << 8);
	}

	@Test
	void skipsFilesThatCantBeRead() throws Exception {
		File out = new File(dir, "out");
		out.mkdir();
		// no image, a colour-mapped TGA and a TGA that ends after its header
		var files = List.of(file("bad.png", "text".getBytes()), file("map.tga", header(1, 8, 0)),
				file("cut.tga", header(2, 24, 0)), png("ok.png"));
		String err = run(files, out.getPath(), true);

		for (String name : new String[] {"bad.png", "map.tga", "cut.tga"})
			assertTrue(err.contains(Language.getString("ConvertTGATask.1").replace("%1", name)), name);
		// The three failures are reported, yet the task still returns true, and only ok.png
		// produces a file.
		assertArrayEquals(new String[] {"ok.tga"}, out.list());
	}

	@Test
	void failsWhenDestinationCantBeWritten() throws Exception {
		File src = png("a.png");
		// A missing destination folder makes the task return false and report the source path.
		String err = run(List.of(src), new File(dir, "missing").getPath(), false);
		assertTrue(err.contains(Language.getString("ConvertTGATask.2") + "\n" + src));
	}
}

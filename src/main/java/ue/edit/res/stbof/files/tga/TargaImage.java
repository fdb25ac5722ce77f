package ue.edit.res.stbof.files.tga;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import ue.exception.UnsupportedImage;
import ue.util.stream.StreamTools;

/**
 * A TGA image, held as ARGB pixels row by row from the top. It reads uncompressed and
 * run-length encoded true-colour images of 16, 24 and 32 bits, and saves uncompressed
 * true-colour images with the rows from the bottom, as TGA files usually store them.
 */
public class TargaImage {

	private static final int TRUE_COLOR = 2;
	private static final int RLE_TRUE_COLOR = 10;

	private final int width;
	private final int height;
	private final int[] argb;

	/**
	 * Reads a TGA file.
	 *
	 * @param file the file
	 * @throws UnsupportedImage if the image is colour-mapped, grey or of another bit depth
	 * @throws IOException if the file can't be read or ends too soon
	 */
	public TargaImage(File file) throws UnsupportedImage, IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			byte[] header = StreamTools.readBytes(in, 18);
			int idLength = header[0] & 0xFF;
			int colorMapType = header[1] & 0xFF;
			int type = header[2] & 0xFF;
			int colorMapLength = (header[5] & 0xFF) | (header[6] & 0xFF) << 8;
			int colorMapEntryBits = header[7] & 0xFF;
			width = (header[12] & 0xFF) | (header[13] & 0xFF) << 8;
			height = (header[14] & 0xFF) | (header[15] & 0xFF) << 8;
			int bpp = header[16] & 0xFF;
			int descriptor = header[17] & 0xFF;

			if (type != TRUE_COLOR && type != RLE_TRUE_COLOR)
				throw new UnsupportedImage("TGA image type " + type + " is not supported."); //$NON-NLS-1$ //$NON-NLS-2$
			if (bpp != 16 && bpp != 24 && bpp != 32)
				throw new UnsupportedImage(bpp + " bits per pixel are not supported."); //$NON-NLS-1$

			// the image id and a colour map that a true-colour image doesn't use
			StreamTools.skip(in, idLength);
			if (colorMapType != 0)
				StreamTools.skip(in, colorMapLength * ((colorMapEntryBits + 7) / 8));

			// the low 4 bits of the descriptor count the alpha bits, bit 5 is set for top-down rows
			boolean alpha = (descriptor & 0x0F) != 0;
			int[] pixels = new int[width * height];
			if (type == TRUE_COLOR) {
				for (int i = 0; i < pixels.length; i++)
					pixels[i] = readPixel(in, bpp, alpha);
			} else {
				// a packet has a count byte, the high bit set for a run of one pixel repeated
				int i = 0;
				while (i < pixels.length) {
					int count = in.readUnsignedByte();
					int n = Math.min((count & 0x7F) + 1, pixels.length - i);
					if ((count & 0x80) != 0) {
						int pixel = readPixel(in, bpp, alpha);
						for (int j = 0; j < n; j++)
							pixels[i++] = pixel;
					} else {
						for (int j = 0; j < n; j++)
							pixels[i++] = readPixel(in, bpp, alpha);
					}
				}
			}

			if ((descriptor & 0x20) != 0) {
				argb = pixels;
			} else {
				argb = new int[pixels.length];
				for (int y = 0; y < height; y++)
					System.arraycopy(pixels, (height - 1 - y) * width, argb, y * width, width);
			}
		}
	}

	/**
	 * Makes an image of the given pixels.
	 *
	 * @param argb the pixels as {@code BufferedImage.getRGB} gives them, row by row from the top
	 * @param width the width
	 * @param height the height
	 * @param alpha true to keep the pixels' alpha, false to make every pixel opaque
	 */
	public TargaImage(int[] argb, int width, int height, boolean alpha) {
		this.width = width;
		this.height = height;
		this.argb = argb.clone();
		if (!alpha) {
			for (int i = 0; i < this.argb.length; i++)
				this.argb[i] |= 0xFF000000;
		}
	}

	/**
	 * Converts between the alpha of the pixels and the game's transparency, for which the game
	 * takes the colour of the image's first pixel: the first pixel that {@link #save} writes, the
	 * bottom left one.
	 *
	 * @param toAlpha true to make the pixels of the first pixel's colour transparent and all
	 *     others opaque; false to give the first pixel's colour to the pixels that are less than
	 *     half opaque, whose alpha is kept, so that the game shows them transparent
	 */
	public void convertFirstPixelAlpha(boolean toAlpha) {
		int first = argb[(height - 1) * width] & 0xFFFFFF;
		for (int i = 0; i < argb.length; i++) {
			if (toAlpha)
				argb[i] = (argb[i] & 0xFFFFFF) == first ? first : argb[i] | 0xFF000000;
			else if (argb[i] >>> 24 < 0x80)
				argb[i] = argb[i] & 0xFF000000 | first;
		}
	}

	/**
	 * Saves the image as an uncompressed true-colour TGA, the rows from the bottom.
	 *
	 * @param out the stream to write to
	 * @param bitsPerPixel 16 for 1 bit alpha and 5 bits a colour, 24 for 8 bits a colour without
	 *     alpha, or 32 for 8 bits alpha and 8 bits a colour
	 * @throws IOException if writing fails
	 */
	public void save(OutputStream out, int bitsPerPixel) throws IOException {
		int alphaBits;
		switch (bitsPerPixel) {
			case 16: alphaBits = 1; break;
			case 24: alphaBits = 0; break;
			case 32: alphaBits = 8; break;
			default: throw new IllegalArgumentException(bitsPerPixel + " bits per pixel are not supported."); //$NON-NLS-1$
		}

		byte[] header = new byte[18];
		header[2] = TRUE_COLOR;
		header[12] = (byte) width;
		header[13] = (byte) (width >> 8);
		header[14] = (byte) height;
		header[15] = (byte) (height >> 8);
		header[16] = (byte) bitsPerPixel;
		header[17] = (byte) alphaBits;
		out.write(header);

		int bytes = bitsPerPixel / 8;
		byte[] row = new byte[width * bytes];
		for (int y = height - 1; y >= 0; y--) {
			for (int x = 0; x < width; x++) {
				int c = argb[y * width + x];
				int p = x * bytes;
				if (bitsPerPixel == 16) {
					int v = (c >>> 31) << 15 | (c >> 19 & 0x1F) << 10 | (c >> 11 & 0x1F) << 5 | (c >> 3 & 0x1F);
					row[p] = (byte) v;
					row[p + 1] = (byte) (v >> 8);
				} else {
					row[p] = (byte) c;
					row[p + 1] = (byte) (c >> 8);
					row[p + 2] = (byte) (c >> 16);
					if (bitsPerPixel == 32)
						row[p + 3] = (byte) (c >> 24);
				}
			}
			out.write(row);
		}
	}

	private static int readPixel(DataInputStream in, int bpp, boolean alpha) throws IOException {
		if (bpp == 16) {
			int v = in.readUnsignedByte() | in.readUnsignedByte() << 8;
			int a = !alpha || (v & 0x8000) != 0 ? 0xFF : 0;
			return a << 24 | scale5(v >> 10) << 16 | scale5(v >> 5) << 8 | scale5(v);
		}
		int b = in.readUnsignedByte();
		int g = in.readUnsignedByte();
		int r = in.readUnsignedByte();
		int a = bpp == 32 ? in.readUnsignedByte() : 0xFF;
		if (!alpha)
			a = 0xFF;
		return a << 24 | r << 16 | g << 8 | b;
	}

	// spreads 5 bits of a colour over 8 bits, so that 31 gives 255
	private static int scale5(int v) {
		v &= 0x1F;
		return v << 3 | v >> 2;
	}
}

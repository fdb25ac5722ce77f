package ue.edit.snd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ue.util.data.DataTools;
import ue.util.stream.StreamTools;

/**
 * A sound's 16-byte record in a sound file's map: four little-endian ints, the address of the
 * sound's data, its size, its frame count and a fourth value.
 */
public class SndEntry {

    public int ADDRESS = 0;
    public int SIZE = 0;
    public int FRAMES = 0;
    /**
     * Kept only so the record's last field can be written back unchanged.
     */
    private int unknown = 0;

    public SndEntry() {
    }

    /**
     * Reads a record.
     *
     * @param in the stream to read
     * @throws IOException if the stream ends or can't be read
     */
    public SndEntry(InputStream in) throws IOException {
        ADDRESS = StreamTools.readInt(in, true);
        SIZE = StreamTools.readInt(in, true);
        FRAMES = StreamTools.readInt(in, true);
        unknown = StreamTools.readInt(in, true);
    }

    /**
     * Writes the record.
     *
     * @param out the stream to write
     * @throws IOException if the stream can't be written
     */
    public void save(OutputStream out) throws IOException {
        out.write(DataTools.toByte(ADDRESS, true));
        out.write(DataTools.toByte(SIZE, true));
        out.write(DataTools.toByte(FRAMES, true));
        out.write(DataTools.toByte(unknown, true));
    }
}

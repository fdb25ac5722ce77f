package ue.audio;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ue.service.Language;
import ue.util.data.DataTools;
import ue.util.stream.StreamTools;

/**
 * A sound as a WAVE file holds it: the body of its fmt chunk, its frame count and its sample
 * data.
 */
public class Wave {

    private static final int MUSIC = 1;
    private static final int MUSIC_TYPE = 3;

    // Chunk ids, as little-endian ints.
    private static final int RIFF = 0x46464952;
    private static final int WAVE = 0x45564157;
    private static final int FMT = 0x20746d66;
    private static final int FACT = 0x74636166;
    private static final int DATA = 0x61746164;

    private static final short IMA_ADPCM = 17;
    private static final short MUSIC_CHANNELS = 2;
    private static final int MUSIC_FREQUENCY = 22050;
    private static final short MUSIC_BLOCK = 1024;
    private static final short MUSIC_BITS = 4;
    private static final short MUSIC_SAMPLES_PER_BLOCK = 1017;

    private final byte[] fmt;
    private final int frames;
    private final byte[] data;

    /**
     * Reads a RIFF WAVE file: its fmt chunk, the frame count of its fact chunk and its data
     * chunk. Without a fact chunk the frames are counted from the data.
     *
     * @param file the file's bytes
     * @throws IOException if the bytes are no WAVE file with a fmt and a data chunk
     */
    public Wave(byte[] file) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(file);
        if (StreamTools.readInt(in, true) != RIFF) {
            throw new IOException(Language.getString("Wave.0"));
        }
        StreamTools.skip(in, 4);
        if (StreamTools.readInt(in, true) != WAVE) {
            throw new IOException(Language.getString("Wave.0"));
        }

        byte[] fmtChunk = null;
        byte[] dataChunk = null;
        Integer factFrames = null;
        while (in.available() >= 8) {
            int id = StreamTools.readInt(in, true);
            int size = StreamTools.readInt(in, true);
            byte[] body = StreamTools.readBytes(in, size);
            // Chunks start at even offsets.
            in.skip(size & 1);

            if (id == FMT) {
                fmtChunk = body;
            } else if (id == FACT) {
                factFrames = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN).getInt();
            } else if (id == DATA) {
                dataChunk = body;
            }
        }
        if (fmtChunk == null || fmtChunk.length < 16 || dataChunk == null) {
            throw new IOException(Language.getString("Wave.0"));
        }

        fmt = fmtChunk;
        data = dataChunk;
        frames = factFrames != null ? factFrames : countFrames();
    }

    /**
     * Holds a sound's data as a sound file stores it.
     *
     * @param storage how the data is stored: 1, the only storage known, for a sound of the music
     *     file, in the music format: IMA ADPCM, 2 channels, 22050 Hz, 1024-byte blocks, 4 bits,
     *     1017 samples a block; {@link #getSndType()} then gives 3
     * @param raw the sample data
     * @param frames the number of frames
     * @throws IllegalArgumentException if the storage is another
     */
    public Wave(int storage, byte[] raw, int frames) {
        if (storage != MUSIC) {
            throw new IllegalArgumentException(Integer.toString(storage));
        }
        // The fmt body of ThinkBigTask's header, its 2 extra bytes holding the samples a block,
        // but with the byte rate of 2 channels.
        fmt = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(IMA_ADPCM).putShort(MUSIC_CHANNELS).putInt(MUSIC_FREQUENCY)
                .putInt(MUSIC_FREQUENCY * MUSIC_BLOCK / MUSIC_SAMPLES_PER_BLOCK)
                .putShort(MUSIC_BLOCK).putShort(MUSIC_BITS)
                .putShort((short) 2).putShort(MUSIC_SAMPLES_PER_BLOCK).array();
        data = raw;
        this.frames = frames;
    }

    /**
     * Counts the frames of the data: one a block, or for IMA ADPCM in each block the first sample,
     * held in a 4-byte header a channel, then the other samples in 4-byte words a channel.
     */
    private int countFrames() {
        ByteBuffer f = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
        int align = f.getShort(12) & 0xFFFF;
        if (f.getShort(0) != IMA_ADPCM) {
            return data.length / align;
        }
        // The header, like each step of the samples, takes one 4-byte word a channel.
        int step = 4 * f.getShort(2);
        int samplesPerStep = 32 / f.getShort(14);
        int rest = data.length % align;
        int count = data.length / align * ((align - step) / step * samplesPerStep + 1);
        return rest < step ? count : count + (rest - step) / step * samplesPerStep + 1;
    }

    /**
     * Returns the sound's format: 3 for the music format (IMA ADPCM,
     * 2 channels, 22050 Hz, 1024-byte blocks, 4 bits), 0 for any other.
     *
     * @return the format
     */
    public int getSndType() {
        ByteBuffer f = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
        boolean music = f.getShort(0) == IMA_ADPCM && f.getShort(2) == MUSIC_CHANNELS
                && f.getInt(4) == MUSIC_FREQUENCY && f.getShort(12) == MUSIC_BLOCK
                && f.getShort(14) == MUSIC_BITS;
        return music ? MUSIC_TYPE : 0;
    }

    public int getDataSize() {
        return data.length;
    }

    public int getFrames() {
        return frames;
    }

    public byte[] getRawData() {
        return data;
    }

    /**
     * Writes the sound as a WAVE file of its format: the fmt chunk, a fact chunk with the frame
     * count and the data chunk.
     *
     * @param out the stream to write
     * @throws IOException if the stream can't be written
     */
    public void save(OutputStream out) throws IOException {
        int fmtPad = fmt.length & 1;
        int dataPad = data.length & 1;
        out.write(DataTools.toByte(RIFF, true));
        // "WAVE", then each chunk's 8-byte header and body; the fact body is 4 bytes.
        out.write(DataTools.toByte(4 + 8 + fmt.length + fmtPad + 12 + 8 + data.length + dataPad,
                true));
        out.write(DataTools.toByte(WAVE, true));

        out.write(DataTools.toByte(FMT, true));
        out.write(DataTools.toByte(fmt.length, true));
        out.write(fmt);
        out.write(new byte[fmtPad]);

        out.write(DataTools.toByte(FACT, true));
        out.write(DataTools.toByte(4, true));
        out.write(DataTools.toByte(frames, true));

        out.write(DataTools.toByte(DATA, true));
        out.write(DataTools.toByte(data.length, true));
        out.write(data);
        out.write(new byte[dataPad]);
    }
}

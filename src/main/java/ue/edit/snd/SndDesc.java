package ue.edit.snd;

import java.io.IOException;
import java.io.InputStream;

/**
 * The sound descriptions that a sound file keeps after its mod list, or that music.dsc holds.
 * They are kept as read and written back the same.
 */
public class SndDesc {

    private final byte[] data;

    /**
     * Makes empty descriptions.
     */
    public SndDesc() {
        data = new byte[0];
    }

    /**
     * Reads the descriptions: all that is left of the stream, which stays open.
     *
     * @param in the stream to read
     * @throws IOException if the stream can't be read
     */
    public SndDesc(InputStream in) throws IOException {
        data = in.readAllBytes();
    }

    /**
     * Nothing changes the descriptions, so this is always false.
     *
     * @return whether the descriptions were changed
     */
    public boolean madeChanges() {
        return false;
    }

    public byte[] toByteArray() {
        return data;
    }
}

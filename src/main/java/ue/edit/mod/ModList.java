package ue.edit.mod;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The list of changes that a file records. Stored as text in UTF-8, each entry followed by a
 * line feed.
 */
public class ModList {

    private final ArrayList<String> ENTRIES = new ArrayList<>();

    public ModList() {
    }

    /**
     * Reads a list that {@link #toByteArray()} wrote: all that is left of the stream.
     *
     * @param in the stream to read
     * @throws IOException if the stream can't be read
     */
    public ModList(InputStream in) throws IOException {
        String[] lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n", -1);
        // The text after the last line feed is no entry.
        ENTRIES.addAll(Arrays.asList(lines).subList(0, lines.length - 1));
    }

    /**
     * Adds an entry at the end.
     *
     * @param mod the change, which holds no line feed
     */
    public void add(String mod) {
        ENTRIES.add(mod);
    }

    public boolean isEmpty() {
        return ENTRIES.isEmpty();
    }

    /**
     * Returns the list as stored: each entry followed by a line feed, in UTF-8.
     *
     * @return the stored list
     */
    public byte[] toByteArray() {
        StringBuilder text = new StringBuilder();
        for (String mod : ENTRIES) {
            text.append(mod).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}

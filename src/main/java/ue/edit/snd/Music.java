/*
 * Reads, edits and rewrites a music archive laid out as a 128-byte header of 16 (count, address)
 * pairs, then the raw sound data, a mod list blob, a description blob, and at the end a table of
 * sound entries. open parses the header into MINI_MAP and the entry table into MAP, and loads the
 * mod list and description from up to two entries that follow the table. Replacements stay in
 * WAVE, keyed by sound index, until a save. getWave returns a replacement if one exists and
 * otherwise reads the entry's bytes from sourceFile, so sourceFile must be the file that MAP's
 * addresses describe. SaveTask rewrites the whole archive, through a temporary file when the
 * destination exists, and ThinkBigTask joins all sounds into one WAV file.
 */
package ue.edit.snd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ue.UE;
import ue.audio.Wave;
import ue.edit.mod.ModList;
import ue.gui.menu.MenuCommand;
import ue.gui.util.GuiTools;
import ue.service.FileManager;
import ue.service.Language;
import ue.service.UEWorker;
import ue.util.data.DataTools;
import ue.util.data.Pair;
import ue.util.stream.StreamTools;

/**
 * Music file operations.
 */
public class Music extends SndFile {

    public static final int TYPE = 2;
    /**
     * check() reports any other entry count, and both replace overloads reject indices at or above
     * this value, whatever MAP.size() is.
     */
    public static final int DEFAULT_NUM_SOUNDS = 151;
    public static final int MAX_SOUNDS = DEFAULT_NUM_SOUNDS;
    /**
     * Set by markChanged and replace, and cleared by open and by a successful save; isChanged also
     * counts edits to the description.
     */
    private boolean changed = false;
    /**
     * Entries in file order; SaveTask overwrites their address, size and frame count in place.
     */
    private ArrayList<SndEntry> MAP = new ArrayList<>(DEFAULT_NUM_SOUNDS);
    /**
     * The 16 header pairs: LEFT is the number of sounds in a group and RIGHT is the address of
     * that group's first entry in the table. open sums LEFT to get the entry count, and save keeps
     * LEFT but recomputes RIGHT.
     */
    private ArrayList<Pair<Integer, Integer>> MINI_MAP = new ArrayList<>(16);
    /**
     * Replaced sounds by index; emptied by open and after a successful save.
     */
    private Hashtable<Integer, Wave> WAVE = new Hashtable<>(DEFAULT_NUM_SOUNDS);
    /**
     * When true, SaveTask records every replaced index in MODS before writing.
     */
    public boolean ADD_CHANGES_2_MODLIST = true;

    @Override
    public int type() {
        return TYPE;
    }

    @Override
    public String getName() {
        return MenuCommand.mapCommandName("Music");
    }

    @Override
    public void markChanged() {
        changed = true;
    }

    @Override
    public void updateModList() {
        // Each replaced index is added as its decimal string; with replacements at 3 and 17, "3"
        // and "17" are added.
        Enumeration<Integer> keys = WAVE.keys();
        while (keys.hasMoreElements()) {
            MODS.add(keys.nextElement().toString());
        }
    }

    @Override
    public int getNumberOfSounds() {
        return MAP.size();
    }

    @Override
    public boolean save(File dest, boolean bkp, String ext) throws IOException {
        // A null destination means saving over the file given by getTargetFile.
        if (dest == null) {
            dest = getTargetFile();
        }

        SaveTask saveTask = new SaveTask(dest, bkp, ext);

        boolean success = GuiTools.runUEWorker(saveTask);
        // sourceFile moves to dest only on success, because MAP now holds addresses inside the
        // written file.
        if (success) {
            sourceFile = dest;
            changed = false;
        }
        return success;
    }

    @Override
    public Wave getWave(int index) throws IOException {
        Wave cached = WAVE.get(index);
        if (cached != null) {
            return cached;
        }

        SndEntry snd = MAP.get(index);
        // Unreplaced sounds come straight from the archive, with the frame count stored in their
        // entry.
        return new Wave(1, getSndEntryData(snd), snd.FRAMES);
    }

    /**
     * Opens sourceFile on every call, skips ADDRESS bytes and reads SIZE bytes, so open must have
     * succeeded first.
     */
    public byte[] getSndEntryData(SndEntry snd) throws IOException {
        try (FileInputStream in = new FileInputStream(sourceFile)) {
            StreamTools.skip(in, snd.ADDRESS);
            return StreamTools.readBytes(in, snd.SIZE);
        }
    }

    public byte[] getWaveAsByteArray(int index) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        getWave(index).save(baos);

        return baos.toByteArray();
    }

    @Override
    public void open(File whereFrom) throws IOException {
        // Cleared first so that a parse that throws leaves no stale source behind.
        sourceFile = null;
        changed = false;
        SndEntry modsEntry = null;
        SndEntry descEntry = null;

        try (FileInputStream in = new FileInputStream(whereFrom)) {
            int totalSounds = 0;

            MINI_MAP.clear();
            MAP.clear();
            WAVE.clear();
            // Each pair is two ints, so the 16 pairs take 128 bytes, which is why later offsets
            // subtract or start at 128.
            for (int i = 0; i < 16; i++) {
                int num = StreamTools.readInt(in, true);
                int sndEntryAddress = StreamTools.readInt(in, true);
                MINI_MAP.add(new Pair<>(num, sndEntryAddress));

                totalSounds += num;
            }

            int firstSndEntryAddress = MINI_MAP.get(0).RIGHT;
            // 128 bytes have already been read, so skipping address minus 128 lands on the first
            // entry; an address of 5000 skips 4872. Every group's entries are then read back to
            // back from there.
            int firstSndEntryOffset = firstSndEntryAddress - 128;
            StreamTools.skip(in, firstSndEntryOffset);

            for (int j = 0; j < totalSounds; j++) {
                MAP.add(new SndEntry(in));
            }

            // Set only after the whole entry table was parsed.
            sourceFile = whereFrom;

            // Entries after the table are optional: the first found is the mod list and the second
            // the description.
            if (in.available() > 0) {
                modsEntry = new SndEntry(in);
            }
            if (in.available() > 0) {
                descEntry = new SndEntry(in);
            }
        }

        // Any failure while loading the mod list only prints the stack trace and falls back to an
        // empty list, so open still succeeds.
        if (modsEntry != null) {
            try (FileInputStream entryIn = new FileInputStream(whereFrom)) {
                StreamTools.skip(entryIn, modsEntry.ADDRESS);
                byte[] bytes = StreamTools.readBytes(entryIn, modsEntry.SIZE);
                MODS = new ModList(new ByteArrayInputStream(bytes));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                MODS = new ModList();
            }
        }
        else {
            MODS = new ModList();
        }

        if (descEntry != null) {
            try (FileInputStream entryIn = new FileInputStream(whereFrom)) {
                StreamTools.skip(entryIn, descEntry.ADDRESS);
                byte[] bytes = StreamTools.readBytes(entryIn, descEntry.SIZE);
                DESCRIPTION = new SndDesc(new ByteArrayInputStream(bytes));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                DESCRIPTION = new SndDesc();
            }
        }
        else {
            // Without an embedded description, a music.dsc in the working directory is used;
            // errors reading that file propagate out of open.
            File descFile = new File("music.dsc");
            if (descFile.exists()) {
                try (FileInputStream descStream = new FileInputStream(descFile)) {
                    DESCRIPTION = new SndDesc(descStream);
                }
            }
            else {
                DESCRIPTION = new SndDesc();
            }
        }
    }

    @Override
    public boolean isChanged() {
        return changed || DESCRIPTION.madeChanges();
    }

    @Override
    public boolean isSneaked() {
        return false;
    }

    @Override
    public Vector<String> check() {
        Vector<String> response = new Vector<>();

        if (MAP.size() != DEFAULT_NUM_SOUNDS) {
            String msg = Language.getString("Music.7");
            msg = msg.replace("%1", sourceFile.getName());
            msg = msg.replace("%2", Integer.toString(MAP.size()));
            response.add(msg);
        }

        // Each entry must start where the previous one ends; with an entry at 1000 of size 200,
        // the next must be at 1200, and the message names the earlier address.
        SndEntry snd = MAP.get(0);
        for (int i = 1; i < MAP.size(); i++) {
            SndEntry snd2 = MAP.get(i);
            if (snd.ADDRESS + snd.SIZE != snd2.ADDRESS) {
                String msg = Language.getString("Music.8");
                msg = msg.replace("%1", sourceFile.getName());
                msg = msg.replace("%2", Integer.toString(snd.ADDRESS));
                response.add(msg);
            }
            snd = snd2;
        }

        // The response is never empty: with no findings it holds the single success message.
        if (response.isEmpty()) {
            response.add(Language.getString("Music.9"));
        }

        return response;
    }

    @Override
    public void extract(int index, File dest) throws IOException {
        Wave wave = getWave(index);
        try (FileOutputStream out = new FileOutputStream(dest)) {
            wave.save(out);
        }
    }

    @Override
    public void replace(int index, File source) throws IOException {
        byte[] bytes;
        // The bound is DEFAULT_NUM_SOUNDS, not the number of entries actually loaded.
        if (index >= 0 && index < DEFAULT_NUM_SOUNDS) {
            try (FileInputStream input = new FileInputStream(source)) {
                // The buffer is sized from available() and filled until nothing more is reported.
                bytes = new byte[input.available()];
                int count = 0;
                while (input.available() > 0) {
                    count += input.read(bytes, count, input.available());
                }
            }
        }
        else {
            throw new IndexOutOfBoundsException(getIndexNotFoundString(index));
        }

        Wave wave = new Wave(bytes);
        // Only a wave whose getSndType() returns 3 is accepted.
        if (wave.getSndType() != 3) {
            throw new IOException(Language.getString("Music.10"));
        }

        // Only the in-memory map changes; the archive is rewritten on save.
        WAVE.put(index, wave);
        changed = true;
    }

    /**
     * Takes an already built Wave and checks the index before the sound type, the reverse of the
     * file overload.
     */
    public void replace(int index, Wave source) throws IOException {
        if (index >= 0 && index < DEFAULT_NUM_SOUNDS) {
            if (source.getSndType() != 3) {
                throw new IOException(Language.getString("Music.10"));
            }

            WAVE.put(index, source);
            Runtime.getRuntime().gc();
            changed = true;
        }
        else {
            throw new IndexOutOfBoundsException(getIndexNotFoundString(index));
        }
    }

    @Override
    public void thinkBig(File dest) {
        ThinkBigTask thinkBigTask = new ThinkBigTask(dest);
        GuiTools.runUEWorker(thinkBigTask);
    }

    @Override
    public void play(int index) {
        throw new UnsupportedOperationException(Language.getString("Music.12"));
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public boolean isModded() {
        // A non-empty mod list also counts, even when nothing is unsaved.
        return !MODS.isEmpty() || isChanged();
    }

    private String getIndexNotFoundString(int index) {
        String msg = Language.getString("Music.13");
        msg = msg.replace("%1", Integer.toString(index));
        return msg;
    }

    /**
     * Sums the data sizes, using a replacement's size where one exists; entries of 100, 200 and
     * 300 bytes with index 1 replaced by 250 bytes give 650. SaveTask uses this to place the entry
     * table.
     */
    public int computeSoundSize() {
        int numSndEntries = MAP.size();
        int size = 0;
        for (int i = 0; i < numSndEntries; i++) {
            if (WAVE.containsKey(i)) {
                size += WAVE.get(i).getDataSize();
            }
            else {
                size += MAP.get(i).SIZE;
            }
        }

        return size;
    }

    /**
     * Writes directly to the destination when it does not exist yet; otherwise it writes a
     * temporary file and copies it over the destination only after everything was written.
     */
    private class SaveTask extends UEWorker<Boolean> {
        private final static String TmpFileName = "music.tmp";
        private final File destFile;
        private final boolean backup;
        private final String ext;
        private File outFile;

        public SaveTask(File destination, boolean backup, String extension) {
            destFile = destination;
            this.outFile = destination;
            this.backup = backup;
            this.ext = extension;
            // The result starts out false, so a cancelled or failed run reports false.
            RESULT = false;
        }

        @Override
        public Boolean work() throws IOException {
            // Must run first, since it makes the backup and may point outFile at the temporary
            // file that every cancel check deletes.
            checkDestination();
            if (isCancelled()) {
                outFile.delete();
                return false;
            }
            if (ADD_CHANGES_2_MODLIST) {
                updateModList();
            }
            if (isCancelled()) {
                outFile.delete();
                return false;
            }

            try {
                sendMessage(Language.getString("Music.6"));

                // Serialized after updateModList so the new indices are included.
                byte[] mldata = MODS.toByteArray();
                byte[] ddata = DESCRIPTION.toByteArray();

                if (UE.SETTINGS.getProperty("saveSndDescriptionToUserFolder").equals("yes")) {
                    try (FileOutputStream descOut = new FileOutputStream(
                            FileManager.getWritableLocalFile("music.dsc"))) {
                        descOut.write(ddata);
                    }
                }

                // The entry table comes after the header, the sounds and both blobs; with
                // 1,000,000 bytes of sound, 50 of mod list and 30 of description it starts at
                // 1,000,208.
                int mapAddress = 128 + computeSoundSize() + mldata.length + ddata.length;
                int numSndEntries = MAP.size();

                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    // Group counts are kept and each group is pointed at its first entry in the
                    // new table; group 2 starts at sound 20, so its address is mapAddress + 320.
                    // The step of 16 assumes each saved entry takes 16 bytes.
                    for (int i = 0; i < 16; i++) {

                        // Spreads 0 to 100 percent over the 16 groups: group 1 shows 6%, group 15
                        // shows 100%.
                        int value = (int)(i * 100 / (16 - 1.0));
                        String msg = Language.getString("Music.17").replace("%1", value + "%");
                        feedMessage(msg);

                        int sndIndex = getMiniMapSoundIndex(i);
                        int sndEntryAddress = mapAddress + sndIndex * 16;
                        Pair<Integer, Integer> miniMapEntry = MINI_MAP.get(i);
                        miniMapEntry.RIGHT = sndEntryAddress;

                        out.write(DataTools.toByte(miniMapEntry.LEFT, true));
                        out.write(DataTools.toByte(sndEntryAddress, true));
                    }

                    // Sound data starts right after the 128-byte header.
                    int address = 128;

                    // Write SND Entries
                    for (int i = 0; i < numSndEntries; i++) {
                        int value = (int) ((double) (i * 100) / (numSndEntries - 1));
                        String msg = Language.getString("Music.15").replace("%1", value + "%");
                        feedMessage(msg);

                        if (isCancelled()) {
                            outFile.delete();
                            return false;
                        }

                        SndEntry snd = MAP.get(i);
                        // The wave is read first, since a sound that wasn't replaced is read from
                        // the source file at its old address. Then MAP entries take their new
                        // address, size and frame count in place, so they describe the output
                        // file from here on, even if the save fails later.
                        Wave w = getWave(i);
                        snd.ADDRESS = address;
                        snd.SIZE = w.getDataSize();
                        snd.FRAMES = w.getFrames();

                        out.write(w.getRawData());
                        address += snd.SIZE;
                    }
                    // Both blobs go right after the sound data, and their entries are written
                    // after the table, where open looks for them.
                    SndEntry mlEntry = new SndEntry();
                    mlEntry.ADDRESS = address;
                    mlEntry.SIZE = mldata.length;
                    address += mlEntry.SIZE;
                    out.write(mldata);

                    SndEntry dscEntry = new SndEntry();
                    dscEntry.ADDRESS = address;
                    dscEntry.SIZE = ddata.length;
                    address += dscEntry.SIZE;
                    out.write(ddata);

                    // Write SND Map
                    for (int i = 0; i < numSndEntries; i++) {
                        int value = (int) ((double) (i * 100) / (numSndEntries - 1));
                        String msg = Language.getString("Music.16").replace("%1", value + "%");
                        feedMessage(msg);

                        SndEntry snd = MAP.get(i);
                        snd.save(out);
                    }

                    // Write SndEntries for MODs and Description
                    mlEntry.save(out);
                    dscEntry.save(out);
                }
            }
            catch (Exception ex) {
                // Any failure removes the partial output and rethrows; MAP entries already
                // rewritten stay as they are.
                outFile.delete();
                throw ex;
            }

            if (isCancelled()) {
                outFile.delete();
                return false;
            }

            applyTempFile();
            // The replacements now live in the written file, and MAP points into it.
            WAVE.clear();
            return true;
        }

        /**
         * Fixed index of each group's first sound, independent of the counts read into MINI_MAP;
         * any i outside 0..15 throws.
         */
        private int getMiniMapSoundIndex(int i) {
            switch (i) {
                case 0: return 0;
                case 1: return 5;
                case 2: return 20;
                case 3: return 36;
                case 4: return 46;
                case 5: return 55;
                case 6: return 66;
                case 7: return 70;
                case 8: return 73;
                case 9: return 88;
                case 10: return 103;
                case 11: return 118;
                case 12: return 128;
                case 13: return 140;
                case 14: return 144;
                case 15: return 147;
                default:
                    throw new IndexOutOfBoundsException();
            }
        }

        private void checkDestination() throws IOException {
            // A missing destination is written in place, and outFile stays the same object as
            // destFile.
            if (!destFile.exists()) {
                return;
            }

            if (backup) {
                sendMessage(Language.getString("Music.22"));
                // The backup takes the first free name: with ext ".bak", music.snd.bak, then
                // music.snd1.bak, music.snd2.bak and so on.
                File file = new File(destFile.getPath() + ext);
                int i = 1;
                while (file.exists()) {
                    file = new File(destFile.getPath() + i + ext);
                    i++;
                }

                Files.copy(destFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }

            String msg = Language.getString("Music.11");
            msg = msg.replace("%1", TmpFileName);
            sendMessage(msg);

            // From here on the destination is left untouched until applyTempFile copies the
            // finished file.
            outFile = FileManager.getWritableLocalFile(TmpFileName);
        }

        private void applyTempFile() throws IOException {
            // A reference comparison, true only when checkDestination kept the original
            // destination object.
            if (outFile == destFile) {
                return;
            }

            String msg = Language.getString("Music.18");
            sendMessage(msg.replace("%1", outFile.getName()));
            Files.copy(outFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

            msg = Language.getString("Music.20");
            sendMessage(msg.replace("%1", outFile.getName()));
            // A temporary file that cannot be deleted is only logged; the save still succeeds.
            if (!outFile.delete()) {
                msg = Language.getString("Music.21");
                logError(msg.replace("%1", outFile.getName()));
            }
        }
    }

    /**
     * Exports every sound, replacements included, as one WAV file: a RIFF header with fixed format
     * fields, a fact chunk with the total frame count, then all raw sound data in index order.
     */
    private class ThinkBigTask extends UEWorker<Void> {

        static final int strRIFF = 0x46464952; // 'RIFF'
        static final int strWAVE = 0x45564157; // 'WAVE'
        static final int strFMT = 0x20746d66; // 'fmt '

        // fmt chunk stuff
        static final int FMT_CHUNK_SIZE = 20;
        /**
         * Format tag 17 is IMA ADPCM in the WAVE format.
         */
        static final short FORMAT = 17;
        static final short CHANNELS = 2;
        static final int FREQUENCY = 22050;
        static final int BYTES_PER_SECOND = 11100;
        static final short BLOCK_ALIGNMENT = 1024;
        static final short BITS_PER_SAMPLE = 4;
        static final short EXTRA_FMT = 2;
        /**
         * Follows from the other fields: (1024 - 4 * 2 channels) * 8 / (4 bits * 2 channels) + 1 =
         * 1017.
         */
        static final short SAMPLES_PER_BLOCK = 1017;

        static final int strFACT = 0x74636166; // 'fact'
        /**
         * The fact chunk holds one int, the total number of frames.
         */
        static final int FACT_CHUNK_SIZE = 4;

        static final int strDATA = 0x61746164; // 'data'

        File path;

        public ThinkBigTask(File dest) {
            path = dest;
        }

        @Override
        public Void work() throws IOException {

            // T O T A L   F R A M E S
            int numSndEntries = MAP.size(), frames = 0, size = 0;

            // Sizes and frames come from a replacement where one exists and from the stored entry
            // otherwise, so both headers match the data written below.
            for (int i = 0; i < numSndEntries; i++) {
                if (WAVE.containsKey(i)) {
                    Wave w = getWave(i);
                    size += w.getDataSize();
                    frames += w.getFrames();
                }
                else {
                    SndEntry se = MAP.get(i);
                    frames += se.FRAMES;
                    size += se.SIZE;
                }
            }

            try (FileOutputStream out = new FileOutputStream(path)) {

                out.write(DataTools.toByte(strRIFF, true));
                // The RIFF size covers everything after this field: "WAVE" (4), the fmt chunk
                // header and body (8 + 20), the fact chunk (12) and the data chunk header (8),
                // which makes 52 plus the sound data.
                out.write(DataTools.toByte(size + 52, true));

                out.write(DataTools.toByte(strWAVE, true));

                // F M T   C H U N K
                out.write(DataTools.toByte(strFMT, true));

                out.write(DataTools.toByte(FMT_CHUNK_SIZE, true));
                out.write(DataTools.toByte(FORMAT, true));
                out.write(DataTools.toByte(CHANNELS, true));
                out.write(DataTools.toByte(FREQUENCY, true));
                out.write(DataTools.toByte(BYTES_PER_SECOND, true));
                out.write(DataTools.toByte(BLOCK_ALIGNMENT, true));
                out.write(DataTools.toByte(BITS_PER_SAMPLE, true));
                out.write(DataTools.toByte(EXTRA_FMT, true));
                out.write(DataTools.toByte(SAMPLES_PER_BLOCK, true));

                // F A C T   C H U N K
                out.write(DataTools.toByte(strFACT, true));
                out.write(DataTools.toByte(FACT_CHUNK_SIZE, true));
                out.write(DataTools.toByte(frames, true));

                // D A T A
                out.write(DataTools.toByte(strDATA, true));
                out.write(DataTools.toByte(size, true));

                for (int i = 0; i < numSndEntries; i++) {
                    // A cancel deletes the partial export and ends the task without error.
                    if (isCancelled()) {
                        path.delete();
                        return null;
                    }

                    int value = (int)((double) (i * 100) / (numSndEntries - 1));
                    String msg = Language.getString("Music.14");
                    msg = msg.replace("%1", value + "%");
                    feedMessage(msg);

                    // The raw data of the sounds is joined back to back, with no per-sound
                    // headers.
                    out.write(getWave(i).getRawData());
                }

                return null;
            }
        }
    }
}

/*
 * Tests the Music editor on sound files that build assembles byte by byte. Each file holds a
 * 128-byte table of 16 group counts and map addresses, then the sound bodies, a short description
 * block, one 16-byte map entry per sound, and two trailing entries that point at the description.
 * Each test opens such a file, then replaces, extracts, saves or checks sounds and compares what
 * it reads back with sound(i), so every untouched sound can be verified by index. WAVE inputs come
 * either from extract or from longWave, which builds one by hand.
 */
package ue.edit.snd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ue.audio.Wave;
import ue.service.FileManager;
import ue.service.Language;
import ue.util.data.DataTools;

class MusicTest {

    // The first sound of each header group, as SaveTask.getMiniMapSoundIndex gives them.
    static final int[] START = {0, 5, 20, 36, 46, 55, 66, 70, 73, 88, 103, 118, 128, 140, 144,
        147};
    /**
     * Written right after the last sound, where both trailing entries point;
     * savesDescriptionToUserFolder expects exactly these five bytes in music.dsc.
     */
    static final byte[] DESC = {'d', 0, 's', 'c', 1};

    @TempDir
    File dir;

    /**
     * Sound i is 20 + i % 9 bytes, counting up from i * 7, so neighbouring sounds differ in length
     * and content; sound(10), for example, is 21 bytes running from 70 to 90.
     */
    static byte[] sound(int i) {
        byte[] b = new byte[20 + i % 9];
        for (int j = 0; j < b.length; j++) {
            b[j] = (byte) (i * 7 + j);
        }
        return b;
    }

    /** A music file of short sounds, sound i of i + 100 frames, 3 bytes before sound gapAt. */
    File build(int count, int gapAt) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ByteArrayOutputStream map = new ByteArrayOutputStream();
        // Bodies start right after the 16 groups of two 4-byte values, 16 * 8 = 128 bytes.
        int address = 128;
        for (int i = 0; i < count; i++) {
            // The gap moves every later address on by 3, while each map entry still gives its
            // sound's exact length, so the three bytes belong to no sound.
            if (i == gapAt) {
                body.write(new byte[3]);
                address += 3;
            }
            for (int v : new int[] {address, sound(i).length, i + 100, 7}) {
                map.write(DataTools.toByte(v, true));
            }
            body.write(sound(i));
            address += sound(i).length;
        }
        body.write(DESC);
        int mapAddress = address + DESC.length;
        File file = new File(dir, "music.snd");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int g = 0; g < 16; g++) {
                // Group g runs from START[g] to the next group's start, and the last group runs to
                // count: with 151 sounds that is 151 - 147 = 4. Its map address lies 16 bytes per
                // earlier sound past the map's start.
                out.write(DataTools.toByte((g < 15 ? START[g + 1] : count) - START[g], true));
                out.write(DataTools.toByte(mapAddress + START[g] * 16, true));
            }
            out.write(body.toByteArray());
            out.write(map.toByteArray());
            for (int v : new int[] {address, 0, 0, 0, address, DESC.length, 0, 0}) {
                out.write(DataTools.toByte(v, true));
            }
        }
        return file;
    }

    static ByteBuffer read(File file) throws IOException {
        return ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
    }

    Music open(File file) throws IOException {
        Music music = new Music();
        music.open(file);
        return music;
    }

    /** A music-format WAVE of 1024 + 100 bytes without a fact chunk. */
    File longWave() throws IOException {
        // 48 header bytes: the RIFF header (12), the fmt chunk header and its 20-byte body (28),
        // and the data chunk header (8). The RIFF size counts everything after the first 8 bytes,
        // 40 + 1124.
        ByteBuffer b = ByteBuffer.allocate(48 + 1124).order(ByteOrder.LITTLE_ENDIAN);
        // The fmt body in order: format tag 17, 2 channels, 22050 samples per second, 22201 bytes
        // per second, block align 1024, 4 bits per sample, 2 extra bytes holding 1017 samples per
        // block; the data is zero except the byte at 57.
        b.put("RIFF".getBytes()).putInt(40 + 1124).put("WAVEfmt ".getBytes()).putInt(20)
                .putShort((short) 17).putShort((short) 2).putInt(22050).putInt(22201)
                .putShort((short) 1024).putShort((short) 4).putShort((short) 2)
                .putShort((short) 1017).put("data".getBytes()).putInt(1124).put(57, (byte) 1);
        File file = new File(dir, "long.wav");
        Files.write(file.toPath(), b.array());
        return file;
    }

    void assertSounds(Music music, List<Integer> replaced) throws IOException {
        assertEquals(151, music.getNumberOfSounds());
        for (int i = 0; i < 151; i++) {
            if (!replaced.contains(i)) {
                assertArrayEquals(sound(i), music.getWave(i).getRawData(), "sound " + i);
                assertEquals(i + 100, music.getWave(i).getFrames());
            }
        }
    }

    @Test
    void opens() throws IOException {
        Music music = open(build(151, -1));
        assertSounds(music, List.of());
        assertEquals(3, music.getWave(150).getSndType());
        assertFalse(music.isModded());
        // Reopening drops the pending replacement, so sound 3 reads back as it was built.
        music.replace(3, longWave());
        music.open(build(151, -1));
        assertSounds(music, List.of());
        assertArrayEquals(sound(3), music.getWave(3).getRawData());
    }

    @Test
    void extractsMusicFormatWave() throws IOException {
        File file = new File(dir, "s.wav");
        open(build(151, -1)).extract(10, file);
        ByteBuffer b = read(file);
        assertEquals(b.capacity() - 8, b.getInt(4));
        // Offsets follow the 20-byte fmt body at 20, a fact chunk at 40 whose value at 48 is the
        // frame count 10 + 100, and a data chunk at 52 whose size at 56 is sound(10).length, 21,
        // with the data from 60 to 81.
        assertEquals(List.of(17, 2, 22050, 1024, 4, 2, 1017, 110, 21), List.of((int) b.getShort(20),
                (int) b.getShort(22), b.getInt(24), (int) b.getShort(32), (int) b.getShort(34),
                (int) b.getShort(36), (int) b.getShort(38), b.getInt(48), b.getInt(56)));
        assertEquals("WAVEfmt |fact|data", new String(b.array(), 8, 8) + "|"
                + new String(b.array(), 40, 4) + "|" + new String(b.array(), 52, 4));
        assertArrayEquals(sound(10), Arrays.copyOfRange(b.array(), 60, 81));
    }

    @Test
    void replaces() throws IOException {
        Music music = open(build(151, -1));
        File extracted = new File(dir, "s.wav");
        music.extract(10, extracted);
        music.replace(3, longWave());
        music.replace(7, extracted);
        music.replace(8, music.getWave(9));
        // The 1124 data bytes are one full 1024-byte block plus a 100-byte rest, and the frame
        // count sums both: 1017 + 1 + 88 = 1106.
        assertEquals(1124, music.getWave(3).getDataSize());
        // A whole block of 1017 samples, then 1 + 88 in the 92 bytes after the rest's header.
        assertEquals(1106, music.getWave(3).getFrames());
        assertArrayEquals(sound(10), music.getWave(7).getRawData());
        assertEquals(110, music.getWave(7).getFrames());
        assertArrayEquals(sound(9), music.getWave(8).getRawData());
        assertTrue(music.isModded());
    }

    @Test
    void refuses() throws IOException {
        Music music = open(build(151, -1));
        File pcm = longWave();
        byte[] bytes = Files.readAllBytes(pcm.toPath());
        // Offset 20 is the low byte of the fmt format tag; setting it to 1 turns the tag from 17
        // into one that replace refuses with Music.10.
        bytes[20] = 1;
        Files.write(pcm.toPath(), bytes);
        IOException format = assertThrows(IOException.class, () -> music.replace(0, pcm));
        assertEquals(Language.getString("Music.10"), format.getMessage());
        IndexOutOfBoundsException index = assertThrows(IndexOutOfBoundsException.class,
                () -> music.replace(151, longWave()));
        assertEquals(Language.getString("Music.13").replace("%1", "151"), index.getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> music.replace(-1, music.getWave(0)));
        Files.write(pcm.toPath(), DESC);
        assertThrows(IOException.class, () -> music.replace(0, pcm));
        assertFalse(music.isChanged());
    }

    @Test
    void savesToNewFileAndOverSourceWithBackup() throws IOException {
        File source = build(151, -1);
        byte[] original = Files.readAllBytes(source.toPath());
        Music music = open(source);
        music.replace(3, longWave());
        music.replace(150, music.getWave(9));
        File copy = new File(dir, "copy.snd");
        // Saving to a new file leaves no backup, as nothing existed there before.
        assertTrue(music.save(copy, true, ".bak"));
        assertFalse(new File(copy.getPath() + ".bak").exists());

        Music saved = open(copy);
        saved.replace(149, saved.getWave(2));
        assertTrue(saved.save(source, true, ".bak"));
        assertArrayEquals(original, read(new File(source.getPath() + ".bak")).array());

        // Both files carry the replacements of 3 and 150, and only the save over source also has
        // 149 replaced by sound 2.
        for (File file : new File[] {copy, source}) {
            Music reopened = open(file);
            assertSounds(reopened, List.of(3, 149, 150));
            assertEquals(1106, reopened.getWave(3).getFrames());
            assertArrayEquals(sound(9), reopened.getWave(150).getRawData());
            assertTrue(reopened.isModded());
            // An intact 151-sound file reports just the Music.9 line, as checks shows for an
            // unedited file too.
            assertEquals(List.of(Language.getString("Music.9")), reopened.check());
        }
        assertArrayEquals(sound(149), open(copy).getWave(149).getRawData());
        assertArrayEquals(sound(2), open(source).getWave(149).getRawData());
    }

    @Test
    void checks() throws IOException {
        assertEquals(List.of(Language.getString("Music.9")), open(build(151, -1)).check());
        assertEquals(List.of(Language.getString("Music.7").replace("%1", "music.snd")
                .replace("%2", "150")), open(build(150, -1)).check());
        // Sound 1, at 128 + 20, is followed by the gap.
        assertEquals(List.of(Language.getString("Music.8").replace("%1", "music.snd")
                .replace("%2", "148")), open(build(151, 2)).check());
    }

    @Test
    void thinksBig() throws IOException {
        Music music = open(build(151, -1));
        music.replace(3, longWave());
        File file = new File(dir, "all.wav");
        // thinkBig writes all sounds into one WAVE; the loop sums raw bytes and frames in index
        // order to know what that file must hold.
        music.thinkBig(file);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int frames = 0;
        for (int i = 0; i < 151; i++) {
            data.write(music.getWave(i).getRawData());
            frames += music.getWave(i).getFrames();
        }
        ByteBuffer b = read(file);
        assertEquals(List.of(b.capacity() - 8, 17, frames, data.size()),
                List.of(b.getInt(4), (int) b.getShort(20), b.getInt(48), b.getInt(56)));
        assertArrayEquals(data.toByteArray(), Arrays.copyOfRange(b.array(), 60, b.capacity()));
    }

    @Test
    void savesDescriptionToUserFolder() throws IOException {
        File dsc = FileManager.getWritableLocalFile("music.dsc");
        // Emptying music.dsc first lets the assertion show that this save wrote the description,
        // here with false passed.
        Files.write(dsc.toPath(), new byte[0]);
        assertTrue(open(build(151, -1)).save(new File(dir, "copy.snd"), false, ".bak"));
        assertArrayEquals(DESC, Files.readAllBytes(dsc.toPath()));
    }
}

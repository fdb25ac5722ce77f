package ue.edit.snd;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import ue.audio.Wave;
import ue.edit.mod.ModList;

/**
 * A file of sounds, such as the music file.
 */
public abstract class SndFile {

    /**
     * The file opened, from which the sounds that weren't replaced are read.
     */
    protected File sourceFile;
    /**
     * The changes that the file records.
     */
    protected ModList MODS = new ModList();
    protected SndDesc DESCRIPTION = new SndDesc();

    /**
     * Returns the file that a save without a destination writes: the source file.
     *
     * @return the file
     */
    public File getTargetFile() {
        return sourceFile;
    }

    public abstract int type();

    public abstract String getName();

    public abstract void markChanged();

    /**
     * Records the unsaved changes in the mod list.
     */
    public abstract void updateModList();

    public abstract int getNumberOfSounds();

    /**
     * Saves the file.
     *
     * @param dest the file to write, or null for {@link #getTargetFile()}
     * @param bkp whether an existing destination is first copied to a backup
     * @param ext the backup name's ending, added to the destination's path
     * @return whether the file was saved
     * @throws IOException if the file can't be saved
     */
    public abstract boolean save(File dest, boolean bkp, String ext) throws IOException;

    /**
     * Returns a sound.
     *
     * @param index the sound's index
     * @return the sound
     * @throws IOException if the sound can't be read
     */
    public abstract Wave getWave(int index) throws IOException;

    public abstract void open(File whereFrom) throws IOException;

    public abstract boolean isChanged();

    public abstract boolean isSneaked();

    /**
     * Checks the file.
     *
     * @return the problems found, or one message that there are none
     */
    public abstract Vector<String> check();

    /**
     * Writes a sound as a WAVE file.
     *
     * @param index the sound's index
     * @param dest the file to write
     * @throws IOException if the sound can't be read or written
     */
    public abstract void extract(int index, File dest) throws IOException;

    /**
     * Replaces a sound with a WAVE file's sound, until the file is saved.
     *
     * @param index the sound's index
     * @param source the WAVE file
     * @throws IOException if the WAVE file can't be read or holds a sound of another format
     */
    public abstract void replace(int index, File source) throws IOException;

    /**
     * Writes all sounds, one after the other, as one WAVE file.
     *
     * @param dest the file to write
     */
    public abstract void thinkBig(File dest);

    public abstract void play(int index);

    public abstract boolean isPlayable();

    /**
     * Tells whether the file lists changes or holds unsaved ones.
     *
     * @return whether the file is modded
     */
    public abstract boolean isModded();
}

package ue.gui.util.dialog;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JOptionPane;

import ue.service.Language;

/**
 * Dialogs about files.
 */
public interface FileDialogs {

    /**
     * Asks whether an existing file is to be overwritten.
     *
     * @param file the existing file
     * @param multiple whether more files are written, which offers to overwrite them all
     * @return 0 to overwrite, 1 to skip, 2 to overwrite all, anything else to cancel, as in a
     *     headless JVM, where nobody can answer
     */
    public static int confirmOverwrite(File file, boolean multiple) {
        if (GraphicsEnvironment.isHeadless()) {
            return JOptionPane.CLOSED_OPTION;
        }
        String[] options = multiple
                ? new String[] {Language.getString("FileDialogs.2"), Language.getString("FileDialogs.3"),
                    Language.getString("FileDialogs.4"), Language.getString("FileDialogs.5")}
                : new String[] {Language.getString("FileDialogs.2"), Language.getString("FileDialogs.3"),
                    Language.getString("FileDialogs.5")};
        String msg = Language.getString("FileDialogs.1").replace("%1", file.getPath());
        int res = JOptionPane.showOptionDialog(null, msg, Language.getString("FileDialogs.0"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Without "overwrite all" the third button is cancel.
        return !multiple && res == 2 ? JOptionPane.CLOSED_OPTION : res;
    }
}

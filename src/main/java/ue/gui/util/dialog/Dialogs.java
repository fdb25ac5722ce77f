package ue.gui.util.dialog;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import ue.service.Language;

/**
 * Message dialogs. In a headless JVM their messages are printed.
 */
public interface Dialogs {

    /**
     * Shows an error message.
     *
     * @param msg the message
     */
    public static void displayError(String msg) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println(msg);
        } else {
            JOptionPane.showMessageDialog(null, msg, Language.getString("Dialogs.0"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shows an exception's message.
     *
     * @param e the exception
     */
    public static void displayError(Exception e) {
        displayError(e.getMessage() != null ? e.getMessage() : e.toString());
    }
}

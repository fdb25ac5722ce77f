package ue.gui.util;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;

import ue.service.Language;
import ue.service.UEWorker;

/**
 * Runs the program's tasks.
 */
public interface GuiTools {

    /**
     * Runs a task to its end. Under a display a modal dialog shows the task's latest message,
     * with a button that cancels it; in a headless JVM the task runs in the calling thread and
     * its messages are printed.
     *
     * @param worker the task
     * @return what the task's work returned, or its RESULT when the work failed, which is shown
     *     as an error, or the task was cancelled
     */
    public static <T> T runUEWorker(UEWorker<T> worker) {
        if (GraphicsEnvironment.isHeadless()) {
            worker.run();
        } else {
            JDialog dialog = new JDialog((JDialog) null, Language.getString("GuiTools.0"), true);
            JLabel label = new JLabel(" ");
            JButton cancel = new JButton(Language.getString("GuiTools.1"));
            cancel.addActionListener(e -> worker.cancel(false));
            dialog.add(label, BorderLayout.CENTER);
            dialog.add(cancel, BorderLayout.SOUTH);
            dialog.setSize(420, 110);
            dialog.setLocationRelativeTo(null);
            // The timer runs while the dialog shows, so it closes the dialog even when the task
            // ended before the dialog appeared.
            Timer timer = new Timer(100, e -> {
                label.setText(worker.getMessage());
                if (worker.isDone()) {
                    dialog.dispose();
                }
            });
            timer.start();
            worker.execute();
            dialog.setVisible(true);
            timer.stop();
        }
        try {
            return worker.getResult();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}

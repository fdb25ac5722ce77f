package ue.service;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import ue.gui.util.dialog.Dialogs;

/**
 * A task that the program runs with {@code GuiTools.runUEWorker}. Subclasses do their work in
 * {@link #work()}, check {@link #isCancelled()} as they go and report with
 * {@link #feedMessage(String)}.
 */
public abstract class UEWorker<T> extends SwingWorker<T, String> {

    /**
     * What the task gives when it fails or is cancelled.
     */
    protected T RESULT;

    private volatile String message = "";

    /**
     * Does the task's work.
     *
     * @return the task's result
     * @throws Exception if the work fails
     */
    public abstract T work() throws Exception;

    @Override
    protected T doInBackground() {
        try {
            return work();
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.displayError(e);
            return RESULT;
        }
    }

    /**
     * Waits for the task's end.
     *
     * @return what {@link #work()} returned, or {@link #RESULT} when it failed or the task was
     *     cancelled
     * @throws InterruptedException if the waiting thread is interrupted
     */
    public T getResult() throws InterruptedException {
        try {
            return get();
        } catch (CancellationException | ExecutionException e) {
            return RESULT;
        }
    }

    /**
     * Returns the latest message of the task.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Reports the task's progress; in a headless JVM the message is printed.
     *
     * @param msg the message
     */
    public void feedMessage(String msg) {
        message = msg;
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println(msg);
        }
    }

    /**
     * Reports the step that the task begins.
     *
     * @param msg the message
     */
    public void sendMessage(String msg) {
        feedMessage(msg);
    }

    /**
     * Logs an error that doesn't stop the task.
     *
     * @param msg the message
     */
    public void logError(String msg) {
        System.err.println(msg);
    }
}

package ue.exception;

/**
 * Thrown when an image is of a kind that can't be read.
 */
public class UnsupportedImage extends Exception {

    public UnsupportedImage(String msg) {
        super(msg);
    }
}

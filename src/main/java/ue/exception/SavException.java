package ue.exception;

import java.io.IOException;

/**
 * Thrown when an LZSS archive (saved game) is used in a way its state doesn't allow.
 */
public class SavException extends IOException {

    public SavException(String msg) {
        super(msg);
    }
}

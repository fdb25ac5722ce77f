package ue.exception;

/**
 * Thrown when a method is given arguments that it can't accept.
 */
public class InvalidArgumentsException extends Exception {

    public InvalidArgumentsException(String msg) {
        super(msg);
    }
}

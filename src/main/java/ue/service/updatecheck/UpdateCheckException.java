package ue.service.updatecheck;

/**
 * Thrown when the update feed can't be read or parsed.
 */
public class UpdateCheckException extends RuntimeException {

	public UpdateCheckException(String message, Throwable cause) {
		super(message, cause);
	}
}

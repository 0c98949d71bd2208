package luki.base;

/** A failed request to the content server. */
public class AppException extends Exception {

    public AppException(Throwable cause) {
        super(cause);
    }
}

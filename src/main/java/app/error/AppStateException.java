package app.error;

/**
 * Custom exception for errors caused from incorrect use of an object's methods
 * */
public final class AppStateException extends IllegalStateException
{

    /**
     * Creates an exception given a debug message to display in the error.
     * */
    public AppStateException(String message)
    {
        // Extends IllegalStateException, so it stays unchecked and callers need not declare it.
        super(message);
    }

    /**
     * Creates an exception from a cause exception or a debug message
     * */
    public AppStateException(String message, Throwable throwable)
    {
        // Keeps the cause so the original stack trace shows up with this one.
        super(message, throwable);
    }
}

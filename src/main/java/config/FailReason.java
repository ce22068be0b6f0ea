/*
 * Immutable pairing of a failure category with the Throwable behind it. Only the category has a
 * getter, and neither argument is checked for null.
 */
package config;

public class FailReason {

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public enum FailType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }
}

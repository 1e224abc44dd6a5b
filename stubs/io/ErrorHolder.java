package io;

import java.io.IOException;

/**
 * Stand-in for Glide's internal exception-catching input stream: holds the IOException that a read
 * swallowed, for the decoder to rethrow.
 */
public class ErrorHolder {
    public IOException exception;
}

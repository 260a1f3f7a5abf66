package com.telvozo.basic;

/**
 * Checked exception of the data layer.
 */
public class BasicException extends Exception {

    public BasicException(Throwable cause) {
        super(cause);
    }
}

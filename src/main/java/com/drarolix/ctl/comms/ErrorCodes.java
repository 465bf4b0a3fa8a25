package com.drarolix.ctl.comms;

/**
 * The connection's error codes are an enum kept as an int: 0 stands for null, the constants count
 * from 1. The engine reads the ordinal: 0 for a request that ended without error.
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}

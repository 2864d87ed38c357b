package com.ixvoto.runtaixing.http;

/**
 * A request that got no readable answer: the connection failed, the server answered with an HTTP
 * error, or the body could not be parsed. The original error is the cause.
 */
public class ResponseException extends Exception {

    public ResponseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

// Stand-in for OkGo's response: the body the callback converted, or the failure, and the HTTP response.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}

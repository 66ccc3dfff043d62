/*
 * Holds one replaceable error handler and forwards errors to it; while none is set, errors are
 * dropped.
 */
package com.selsavex.zixun;

/**
 * 把后台出的错交给登记的处理者（如给用户提示）
 */
public class ExceptionNotifier {

    public interface ErrorHandler {
        void onError(Throwable exception);
    }

    private static volatile ErrorHandler handler;

    public static void setErrorHandler(ErrorHandler errorHandler) {
        handler = errorHandler;
    }

    public static void notify(Throwable exception) {
        // The local copy keeps a concurrent setErrorHandler(null) from causing a call on null.
        ErrorHandler current = handler;
        if (current != null) {
            current.onError(exception);
        }
    }
}

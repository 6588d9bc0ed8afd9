// Stand-in for the download library's error type (not served); only named by the app's callback interfaces.
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}

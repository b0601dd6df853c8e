/*
 * Download states, each carrying a numeric code from 0 to 8 that toString returns as text, so
 * DOWNLOADING converts to "3".
 */
package com.velrivio.download;

public enum TaskStatus {
    UNKONWN(0), NOT_DOWNLOAD(1), WAITING(2), DOWNLOADING(3), CANCELING(4), CANCELED(5), SUCCEED(6), FAILED(
            7), TIME_OVER(8);

    private int code;

    private TaskStatus(int code) {
        this.code = code;
    }

    public String toString() {
        return String.valueOf(this.code);
    }
}

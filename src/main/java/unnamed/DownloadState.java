/*
 * Mutable download result that starts with a new DownloadStatus, a null error and error code 9990.
 * Setters store whatever they are given, null included, and keep no link between status, error and
 * code.
 */
package unnamed;

import zlc.season.rxdownload2.entity.DownloadStatus;

public class DownloadState {
    private DownloadStatus status = new DownloadStatus();
    private Throwable error;
    private int errorCode = 9990;

    public DownloadStatus getStatus() {
        return status;
    }

    public Throwable getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}

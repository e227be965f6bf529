package app.bbg.bertbrecht.Listener;

/**
 * Basic interface for download feedback
 */

public interface DownloadListener {
    /**
     * Will be called when the download starts
     */
    void onDownloadStart();

    /**
     * Will be called during downloading
     * @param progress the current progress of downloading
     */
    void onDownloadRunning(int progress);

    /**
     * Will be called when the download ends
     */
    void onDownloadEnd();

    /**
     * Will be called when the download is canceld
     */
    void onDownloadCanceld();
}

/*
 * Downloads a URL into a file in the app's private files directory on a background thread and
 * reports start, progress, success and cancellation to a DownloadListener. doInBackground takes
 * the URL as its first argument and the file name as its second. It streams the response body in
 * 4096-byte chunks and returns null on success or an error text. onPostExecute turns that result
 * into onDownloadEnd or onDownloadCanceld. A listener must be set before execute, because
 * onPreExecute calls it without a null check. stop() sets a flag that both the copy loop and
 * onPostExecute check, so a stopped download reports cancellation from stop itself.
 */
package app.bbg.bertbrecht.tools;

import android.content.Context;
import android.os.AsyncTask;

import app.bbg.bertbrecht.Listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download Manager
 */
public class DownloadManager extends AsyncTask<String, Integer, String> {
    private File outputFile;
    private Context context;
    private DownloadListener downloadListener;
    /**
     * Cleared in onPreExecute and set by stop; checked together with isCancelled during the copy
     * loop and in onPostExecute.
     */
    private boolean isStoped;

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * set DownloadListener
     *
     * @param downloadListener an download listener
     */
    public void setOnDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    protected String doInBackground(String... sUrl) {

        InputStream input;
        HttpURLConnection connection;
        OutputStream output;
        String errormesage = null;
        // Deleting any earlier copy first means the file exists afterwards only if this run opened
        // its output stream.
        outputFile = context.getFileStreamPath(sUrl[1]);
        outputFile.delete();
        input = null;
        connection = null;
        output = null;
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            int fileLength = connection.getContentLength();

            input = connection.getInputStream();
            // A stop while connecting found no file to delete, so none is begun after it. A newer
            // download may already write to the same name.
            if (isCancelled() || isStoped)
                return null;
            output = new FileOutputStream(outputFile);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Breaking out still runs the finally block, which closes both streams and
                // disconnects; the result stays null.
                if (isCancelled() || isStoped) {
                    input.close();
                    break;
                }
                total += count;
                // getContentLength gives -1 when the length is unknown, so progress is only
                // published for a positive length; for example 50000 of 200000 bytes gives 25.
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception becomes the result text, which onPostExecute treats as a failed
            // download.
            errormesage = e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException e) {
                return e.toString();
            }

            if (connection != null)
                connection.disconnect();
        }

        return errormesage;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isStoped = false;
        downloadListener.onDownloadStart();
    }

    @Override
    protected void onProgressUpdate(Integer... ints) {
        super.onProgressUpdate(ints);
        downloadListener.onDownloadRunning(ints[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if(isCancelled() || isStoped)
            return;
        // A null result alone does not prove success, so the file must also exist; either failure
        // reports cancellation and removes the partial file.
        if (result != null || !outputFile.exists()) {
            downloadListener.onDownloadCanceld();
            outputFile.delete();
        } else
            downloadListener.onDownloadEnd();
    }

    /**
     * stop Download
     */
    public void stop(){
        isStoped = true;
        // The listener is told here because onPostExecute returns early for a stopped task.
        cancel(true);
        downloadListener.onDownloadCanceld();
        // Before the task has begun there is no file of this download to delete.
        if (outputFile != null)
            outputFile.delete();
    }
}

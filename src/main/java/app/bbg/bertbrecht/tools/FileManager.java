/*
 * Static helpers for text files in the app's private files directory, each resolved from a bare
 * file name through the given Context. checkFile creates an empty file through createText when
 * none exists, so a later load can open it; load returns the file's lines read as UTF-8.
 */
package app.bbg.bertbrecht.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileManager {

    // ----check/create
    public static void checkFile(String filename, Context c) {
        File file = c.getFileStreamPath(filename);
        if (!file.exists())
            createText(filename, "", c);
    }

    public static void createText(String filename, String certext, Context c) {
        try {

            // MODE_PRIVATE replaces any existing content, and an IOException is swallowed, so the
            // caller gets no sign of a failed write.
            FileOutputStream fos = c.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                // getBytes uses the platform default charset, which on Android is UTF-8, matching
                // what load reads.
                fos.write(certext.getBytes());// certext = inhalt des textfiles
            } finally {
                fos.close();
            }
        } catch (IOException e) {
        }
    }

    // ----delete
    public static void deleteFile(String filename, Context c) {
        File file = c.getFileStreamPath(filename);
        file.delete();
    }

    // ----load
    public static ArrayList<String> load(String filename, Context c) throws IOException {
        ArrayList<String> text = new ArrayList<String>();
        try {
            // openFileInput throws for a missing file, so callers use checkFile first; an empty
            // file yields an empty list.
            FileInputStream fis = c.openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String txt;
            while ((txt = br.readLine()) != null) {
                text.add(txt);
            }
            br.close();
        } catch (NullPointerException e) {
        }
        return text;
    }
}

// Extracts a zip file from the app's assets into a folder on disk.
package com.example.unzip;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {

    /**
     * Folders are created as needed. With isReWrite false, files that already exist are left as
     * they are. A missing asset throws IOException.
     */
    public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        File outDir = new File(outputDirectory);
        // The mkdirs result is ignored; a folder that can't be made shows up later as
        // FileNotFoundException on write.
        outDir.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zis = new ZipInputStream(context.getAssets().open(assetName))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (isReWrite || !file.exists()) {
                    // Parent folders are made here too, since a zip may list a file before its
                    // folder entry or without one.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        int count;
                        // read returns -1 at the end of the current entry, not of the whole zip,
                        // so each file gets only its own bytes.
                        while ((count = zis.read(buffer)) > 0) {
                            out.write(buffer, 0, count);
                        }
                    }
                }
            }
        }
    }
}

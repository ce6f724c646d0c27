/*
 * Stand-in for Firebase ML Vision's cloud text recognizer, a cloud service that is not served here:
 * only the members the app calls. The text is recognised on this machine by Debian's tesseract.
 */
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** An image file to recognise. */
public class FirebaseVisionImage {

    private final File file;

    private FirebaseVisionImage(File file) {
        this.file = file;
    }

    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        File file = new File(uri.getPath());
        if (!file.canRead()) {
            throw new FileNotFoundException(uri.toString());
        }
        return new FirebaseVisionImage(file);
    }

    public File getFile() {
        return file;
    }
}

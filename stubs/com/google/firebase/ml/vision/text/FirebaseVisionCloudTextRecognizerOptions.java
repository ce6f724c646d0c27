/*
 * Stand-in for Firebase ML Vision's cloud text recognizer, a cloud service that is not served here:
 * only the members the app calls. The text is recognised on this machine by Debian's tesseract.
 */
package com.google.firebase.ml.vision.text;

import java.util.Collections;
import java.util.List;

public class FirebaseVisionCloudTextRecognizerOptions {

    private final List<String> languageHints;

    private FirebaseVisionCloudTextRecognizerOptions(List<String> languageHints) {
        this.languageHints = languageHints;
    }

    public List<String> getLanguageHints() {
        return languageHints;
    }

    public static class Builder {
        private List<String> languageHints = Collections.emptyList();

        public Builder setLanguageHints(List<String> languageHints) {
            this.languageHints = languageHints;
            return this;
        }

        public FirebaseVisionCloudTextRecognizerOptions build() {
            return new FirebaseVisionCloudTextRecognizerOptions(languageHints);
        }
    }
}

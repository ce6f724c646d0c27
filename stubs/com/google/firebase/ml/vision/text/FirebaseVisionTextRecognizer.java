/*
 * Stand-in for Firebase ML Vision's cloud text recognizer, a cloud service that is not served here:
 * only the members the app calls. The text is recognised on this machine by Debian's tesseract.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FirebaseVisionTextRecognizer {

    private final List<String> languageHints;

    public FirebaseVisionTextRecognizer(List<String> languageHints) {
        this.languageHints = languageHints;
    }

    /**
     * Runs tesseract off the main thread; the Task's listeners run on the main thread. A failed
     * run fails the Task.
     */
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        TaskCompletionSource<FirebaseVisionText> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Process process = new ProcessBuilder("tesseract", image.getFile().getPath(), "stdout", "-l", languages())
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (process.waitFor() != 0) {
                    throw new IOException("tesseract failed on " + image.getFile());
                }
                source.setResult(new FirebaseVisionText(text));
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    /** The hinted languages that tesseract has, as its three-letter codes; English when none. */
    private String languages() throws IOException {
        Process process = new ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start();
        List<String> installed = Arrays.asList(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\\s+"));
        List<String> languages = new ArrayList<>();
        for (String hint : languageHints) {
            String code = new Locale(hint.split("_")[0]).getISO3Language();
            if (installed.contains(code) && !languages.contains(code)) {
                languages.add(code);
            }
        }
        return languages.isEmpty() ? "eng" : String.join("+", languages);
    }
}

/*
 * Stand-in for Firebase ML Vision's cloud text recognizer, a cloud service that is not served here:
 * only the members the app calls. The text is recognised on this machine by Debian's tesseract.
 */
package com.google.firebase.ml.vision.text;

import java.util.ArrayList;
import java.util.List;

/** Recognised text: blocks (paragraphs) of lines. */
public class FirebaseVisionText {

    private final List<TextBlock> textBlocks = new ArrayList<>();

    /** Paragraphs are parted by blank lines, as tesseract prints them. */
    FirebaseVisionText(String text) {
        for (String paragraph : text.trim().split("\\n\\s*\\n")) {
            if (!paragraph.trim().isEmpty()) {
                textBlocks.add(new TextBlock(paragraph));
            }
        }
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines = new ArrayList<>();

        TextBlock(String paragraph) {
            for (String line : paragraph.split("\\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(new Line(line.trim()));
                }
            }
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;

        Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}

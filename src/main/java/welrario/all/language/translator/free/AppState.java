/*
 * Mutable static fields that screens read and write directly, with no synchronisation or
 * persistence, so every value returns to its initializer when the process restarts.
 */
package welrario.all.language.translator.free;

import java.util.ArrayList;

/**
 * State shared by the screens for as long as the process lives.
 */
public class AppState {

    // Tap counters of the interstitials on the favorites screen and on the translation screen.
    public static int adCounter = 2;
    public static int adFrequency = 2;
    // The rows the favorites or history list shows, in list order.
    public static ArrayList<HistoryItem> savedItems = new ArrayList<>();
    /**
     * Row text size in sp, read by the list adapter each time it builds a row.
     */
    public static int textSize = 20;
    // The native ad unit of the delete dialogs.
    public static String nativeAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    // The last translation result.
    public static String translationResult = "";
    // Locale codes of the chosen languages, for the translation services.
    public static String defaultSourceLang = "en";
    public static String defaultTargetLang = "es";
    // Speech codes of the chosen languages, for the recognizer and text to speech.
    public static String sourceSpeechCode = "en";
    public static String targetSpeechCode = "es";
}

/*
 * Helpers shared by the other tests. They start activities through Robolectric's full lifecycle,
 * drain the paused main looper and press dialog buttons. They also poll for background work, set
 * the service addresses, and read the snackbar and the database rows. Most of them end by idling
 * the main looper, so anything the app posted has run before a test looks.
 */
package welrario.all.language.translator.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app's screens as Android would and waits on the main thread. */
class Screens {

    static HomeActivity home() {
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so the screen is
        // fully shown.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Points both translation services at these addresses. */
    static void services(String google, String myMemory) {
        // The app reads its service base addresses from these two keys in the default shared
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("GoogleTranslateUrl", google).putString("MyMemoryUrl", myMemory).apply();
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a dialog button; its click reaches the listener through the main thread. */
    static void press(androidx.appcompat.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** Runs the main thread until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 400 turns of 50 ms make the 20 s limit.
        waitFor(condition, 400);
    }

    /** Runs the main thread for a second, so that what was started in the background can end. */
    static void settle() throws InterruptedException {
        // A condition that never holds runs all 20 turns, 20 × 50 ms = 1 s.
        waitFor(() -> false, 20);
    }

    private static void waitFor(BooleanSupplier condition, int turns) throws InterruptedException {
        // Each turn checks first, so a condition already true costs no sleep; the sleep gives
        // background threads time between idles.
        for (int i = 0; i < turns && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // A last idle runs whatever was posted after the final check, even when time ran out, so
        // callers must check the condition themselves.
        idle();
    }

    /** Taps the search button and waits until the translation has ended. */
    static String translate(HomeActivity home, String text) throws InterruptedException {
        ((TextView) home.findViewById(R.id.etInput)).setText(text);
        home.findViewById(R.id.btnSearch).performClick();
        View progress = home.findViewById(R.id.progressBar1);
        // The progress bar is hidden again when translation ends, whether it succeeded or failed.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return ((TextView) home.findViewById(R.id.tvOutput)).getText().toString();
    }

    /** The snackbar's text, or null when none is shown. */
    static String snackbar(Activity activity) {
        idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The rows with this fav value, as text|translation|from|to. */
    static List<String> rows(String fav) {
        FavoritesDb db = new FavoritesDb(RuntimeEnvironment.getApplication());
        db.openReadableDb();
        List<String> rows = new ArrayList<>();
        try (android.database.Cursor cursor = db.getFavorites(fav)) {
            while (cursor.moveToNext()) {
                // Column 0 is skipped; columns 1 to 4 are the text, the translation, and the
                // source and target tags.
                rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3) + "|" + cursor.getString(4));
            }
        }
        return rows;
    }
}

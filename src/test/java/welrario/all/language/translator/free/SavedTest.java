/*
 * Checks the saved-translation screens against the rows in FavoritesDb: starring, deleting one row
 * or all of them, and opening a history row on the translation screen. Rows are either written
 * straight into the database or produced by real translations against a local TranslationServer.
 * The screens are then started as Android would start them, and their lists are compared with
 * rows().
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welrario.all.language.translator.free.Screens.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import translationserver.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    /**
     * Writes one row directly, opening and closing its own connection so that no handle stays open
     * while a screen reads the table.
     */
    static void save(String text, String translation, String from, String to, String fav) {
        FavoritesDb db = new FavoritesDb(RuntimeEnvironment.getApplication());
        db.openWritableDb();
        db.insertRow(text, translation, from, to, fav);
        db.closeDb();
    }

    static <T extends FavoriteActivity> T open(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static ListView list(FavoriteActivity screen) {
        return screen.findViewById(R.id.list);
    }

    /**
     * Builds the row's view from the adapter, taps its delete button, then answers the
     * confirmation dialog with the given button.
     */
    static void tapDelete(FavoriteActivity screen, int row, int button) {
        ListView list = list(screen);
        list.getAdapter().getView(row, null, list).findViewById(R.id.delete).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), button);
    }

    @Test
    public void starredTranslationMovesFromHistoryToFavorites() throws Exception {
        // Google points at the local server and MyMemory at an address where nothing answers, so
        // only the first service can translate.
        services("http://127.0.0.1:" + TranslationServer.start(0).getAddress().getPort(), "http://127.0.0.1:9");
        HomeActivity home = home();
        translate(home, "Good morning");
        translate(home, "The house is big");
        // Only the latest translation is starred, and its row changes from history to favorites
        // rather than being copied, so each list keeps one row.
        home.findViewById(R.id.btnAddToFavorites).performClick();

        assertEquals(Collections.singletonList("The house is big|La casa es grande|en|es"), rows("1"));
        assertEquals(Collections.singletonList("Good morning|Buenos días|en|es"), rows("0"));
        FavoriteActivity favorites = open(FavoriteActivity.class);
        assertEquals(1, list(favorites).getAdapter().getCount());
        View row = list(favorites).getAdapter().getView(0, null, list(favorites));
        // Each list row shows the text and its translation separated by a blank line.
        assertEquals("The house is big\n\nLa casa es grande", ((TextView) row.findViewById(R.id.tvHistoryName)).getText().toString());
        assertEquals(1, list(open(HistoryActivity.class)).getAdapter().getCount());
    }

    @Test
    public void emptyOutputIsNotStarred() {
        HomeActivity home = home();
        ((TextView) home.findViewById(R.id.etInput)).setText("Good morning");
        // Nothing has been translated, so the output is empty and starring must add no row.
        home.findViewById(R.id.btnAddToFavorites).performClick();
        assertEquals(Collections.emptyList(), rows("1"));
    }

    @Test
    public void deleteOneKeepsTheOthersAndNoKeepsTheRow() {
        save("one", "uno", "en", "es", "1");
        save("two", "dos", "en", "es", "1");
        FavoriteActivity favorites = open(FavoriteActivity.class);
        // Declining the dialog must leave both rows in place.
        tapDelete(favorites, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list(favorites).getAdapter().getCount());
        // Row 0 is the first one saved, so confirming removes "one" and leaves "two" in both the
        // table and the list.
        tapDelete(favorites, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("two|dos|en|es"), rows("1"));
        assertEquals(1, list(favorites).getAdapter().getCount());
    }

    @Test
    public void deleteAllLeavesTheEmptyMessage() {
        save("one", "uno", "en", "es", "0");
        HistoryActivity history = open(HistoryActivity.class);
        // The empty message stays hidden while a row exists and appears once the menu's delete-all
        // is confirmed.
        assertEquals(View.GONE, history.findViewById(R.id.tvHistory).getVisibility());
        shadowOf(history).clickMenuItem(R.id.action_delete_all_data);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TextView empty = history.findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No history yet", empty.getText().toString());
        assertEquals(0, list(history).getAdapter().getCount());
    }

    @Test
    public void openedHistoryRowShowsOnTranslationScreen() {
        save("Guten Tag", "Bonjour", "de", "fr", "0");
        HistoryActivity history = open(HistoryActivity.class);
        // Clicking a row starts the home screen with an intent; starting it here shows that the
        // text, the translation and both languages are restored and become the default pair.
        shadowOf(list(history)).performItemClick(0);
        Intent opened = shadowOf(history).getNextStartedActivity();
        HomeActivity home = start(HomeActivity.class, opened);
        assertEquals("Guten Tag", ((TextView) home.findViewById(R.id.etInput)).getText().toString());
        assertEquals("Bonjour", ((TextView) home.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals("German", ((Spinner) home.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("French", ((Spinner) home.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals(Arrays.asList("de", "fr"), Arrays.asList(AppState.defaultSourceLang, AppState.defaultTargetLang));
    }
}

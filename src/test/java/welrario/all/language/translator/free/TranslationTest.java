/*
 * Runs real translations from the home screen against local HTTP servers. The shared
 * TranslationServer can answer for either service, and a small second server gives a Google answer
 * with dictionary terms. Each test points the two services at a working or a dead address, then
 * translates. It checks the output, the toast or snackbar, and the history rows. Together the
 * tests cover the fallback from Google to MyMemory, failure of both, a pair the server lacks,
 * empty input, no network, pasting and the dictionary layout.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static welrario.all.language.translator.free.Screens.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import translationserver.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    /**
     * A local address where nothing answers, so any request to it fails.
     */
    static final String DEAD = "http://127.0.0.1:9";
    static String server, dictionaryServer;

    /**
     * Runs once for the class, so every test reuses the same two servers.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the bound address.
        server = "http://127.0.0.1:" + TranslationServer.start(0).getAddress().getPort();
        // A Google answer with a dictionary, which Apertium does not give.
        HttpServer dictionary = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only the path the app calls for Google translations is served; the body is UTF-8 so that
        // "qué" arrives intact.
        dictionary.createContext("/translate_a/t", exchange -> {
            byte[] body = ("{\"sentences\":[{\"trans\":\"Hola, \"},{\"trans\":\"mundo\"}],"
                    + "\"dict\":[{\"terms\":[\"hola\",\"qué tal\"]},{\"terms\":[\"mundo\",\"tierra\"]}]}").getBytes(StandardCharsets.UTF_8);
            // The body is fully known, so its exact byte length is sent as the content length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        dictionary.start();
        dictionaryServer = "http://127.0.0.1:" + dictionary.getAddress().getPort();
    }

    @Test
    public void searchTranslatesAndKeepsHistory() throws Exception {
        services(server, DEAD);
        assertEquals("Buenos días", translate(home(), "Good morning"));
        // A successful translation is saved once as history, fav "0", and not as a favorite.
        assertEquals(Collections.singletonList("Good morning|Buenos días|en|es"), rows("0"));
        assertEquals(Collections.emptyList(), rows("1"));
    }

    @Test
    public void failingGoogleAnswerFallsBackToMyMemory() throws Exception {
        // Google fails, so the text must come from MyMemory, which here is the local server.
        services(DEAD, server);
        assertEquals("La casa es grande", translate(home(), "The house is big"));
    }

    @Test
    public void bothServicesFailingShowsToast() throws Exception {
        services(DEAD, DEAD);
        // With both services failing, the output stays empty, a toast asks to check the
        // connection, and nothing is saved.
        assertEquals("", translate(home(), "Good morning"));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows("0"));
    }

    @Test
    public void pairApertiumLacksEndsInToast() throws Exception {
        services(server, server);
        HomeActivity home = home();
        ((android.widget.Spinner) home.findViewById(R.id.spinner1)).setSelection(Arrays.asList(home.languageNames).indexOf("French"));
        idle();
        assertEquals("", translate(home, "Good morning"));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyInputAndOfflineGiveSnackbarsAndSendNothing() throws Exception {
        services(DEAD, DEAD);
        HomeActivity home = home();
        // Searching with empty input only shows a snackbar.
        home.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please enter some text", snackbar(home));

        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes NetworkChecker report offline, so the search stops before
        // any request and neither a toast nor a row appears.
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((TextView) home.findViewById(R.id.etInput)).setText("Good morning");
        home.findViewById(R.id.btnSearch).performClick();
        // The first snackbar is dismissed before the second one shows.
        waitFor(() -> "Please check your internet connection".equals(snackbar(home)));
        assertEquals("Please check your internet connection", snackbar(home));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Collections.emptyList(), rows("0"));
    }

    @Test
    public void pasteTranslatesTheClipboardAndAnEmptyOneAsksForText() throws Exception {
        services(server, DEAD);
        HomeActivity home = home();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Good morning"));
        home.findViewById(R.id.btnPaste).performClick();
        // Paste fills the input and starts a translation, so the test waits for the progress bar
        // to hide.
        waitFor(() -> home.findViewById(R.id.progressBar1).getVisibility() == android.view.View.GONE);
        assertEquals("Good morning", ((TextView) home.findViewById(R.id.etInput)).getText().toString());
        assertEquals("Buenos días", ((TextView) home.findViewById(R.id.tvOutput)).getText().toString());

        ClipData empty = ClipData.newPlainText("", "");
        // Clearing the clip's item list through reflection gives a clip with no items at all,
        // which an empty string alone would not.
        Field items = ClipData.class.getDeclaredField("mItems");
        items.setAccessible(true);
        ((List<?>) items.get(empty)).clear();
        clipboard.setPrimaryClip(empty);
        home.findViewById(R.id.btnPaste).performClick();
        assertEquals("Please copy some text first", snackbar(home));
    }

    @Test
    public void googleAnswerJoinsSentencesAndDictionaryTerms() throws Exception {
        services(dictionaryServer, DEAD);
        // The sentences are joined in order, followed by a blank line and then the dictionary
        // terms one per line, as the app lays them out.
        assertEquals("Hola, mundo\n\nhola\nmundo\ntierra\n", translate(home(), "Hello, world"));
    }
}

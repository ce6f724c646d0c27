/*
 * Exercises the home screen's controls and the screens it opens, starting fresh activities through
 * Screens each time. Results are read from views, dialogs, toasts, snackbars, shared preferences
 * and AppState. The tests cover the language swap, copy, share, speech in and out, the drawer, the
 * rate reminder, the exit dialog, font size, update results, the interstitial counters and ad
 * consent. Dialogs are found by the start of their message, and drawer items are fired through the
 * menu so that the intent they start can be read.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welrario.all.language.translator.free.Screens.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Selects by position in home.languageNames, so the name must appear in that array exactly as
     * listed.
     */
    static void select(HomeActivity home, int spinner, String language) {
        ((Spinner) home.findViewById(spinner)).setSelection(Arrays.asList(home.languageNames).indexOf(language));
        idle();
    }

    static String selected(HomeActivity home, int spinner) {
        return (String) ((Spinner) home.findViewById(spinner)).getSelectedItem();
    }

    /** The message of the newest dialog whose message starts so, or null. */
    static AlertDialog dialog(String start) {
        // Pending posts run first, so a dialog that is about to show is already in the list.
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Dialogs that were shown and later dismissed stay in the shadow's list, so only those
            // still showing count.
            if (dialog.isShowing() && message != null && message.getText().toString().startsWith(start)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    static Intent drawer(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void swapCrossesTheSavedLanguagesAndClearsTheFields() {
        HomeActivity home = home();
        select(home, R.id.spinner, "French");
        select(home, R.id.spinner1, "German");
        ((TextView) home.findViewById(R.id.etInput)).setText("Bonjour");
        ((TextView) home.findViewById(R.id.tvOutput)).setText("Guten Tag");
        home.findViewById(R.id.btnSwap).performClick();
        idle();
        assertEquals(Arrays.asList("German", "French"), Arrays.asList(selected(home, R.id.spinner), selected(home, R.id.spinner1)));
        assertEquals("", ((TextView) home.findViewById(R.id.etInput)).getText().toString());
        assertEquals("", ((TextView) home.findViewById(R.id.tvOutput)).getText().toString());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app());
        // After the swap the saved codes hold the crossed pair: "Left" keeps the source and
        // "Right" the target. The speech codes follow, with German as "de-DE".
        assertEquals(Arrays.asList("de", "fr", "de-DE", "fr"), Arrays.asList(preferences.getString("Left", ""),
                preferences.getString("Right", ""), AppState.sourceSpeechCode, AppState.targetSpeechCode));

        // A new home screen reads the saved pair back, so the swap survives a restart.
        HomeActivity next = home();
        assertEquals(Arrays.asList("German", "French"), Arrays.asList(selected(next, R.id.spinner), selected(next, R.id.spinner1)));
    }

    @Test
    public void clearCopyAndShareTheTranslation() {
        HomeActivity home = home();
        ((TextView) home.findViewById(R.id.etInput)).setText("Good morning");
        ((TextView) home.findViewById(R.id.tvOutput)).setText("Buenos días");
        home.findViewById(R.id.btnCopy).performClick();
        // Copy puts the output, not the input, on the clipboard.
        assertEquals("Buenos días", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Text copied", snackbar(home));

        home.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent carrying the output text in a chooser.
        assertEquals("Buenos días", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.btnRemove).performClick();
        assertEquals("", ((TextView) home.findViewById(R.id.etInput)).getText().toString());
        assertEquals("", ((TextView) home.findViewById(R.id.tvOutput)).getText().toString());
    }

    @Test
    public void speakAndVoiceInput() {
        HomeActivity home = home();
        // Spanish must be declared available, otherwise the shadow reports the speaker's language
        // as unsupported.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        ((TextView) home.findViewById(R.id.tvOutput)).setText("Buenos días");
        home.findViewById(R.id.btnToSpeach2).performClick();
        idle();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not call the init listener itself; calling it with SUCCESS lets the app
        // speak the output in Spanish.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Buenos días", speech.getLastSpokenText());
        assertEquals(new Locale("es"), speech.getCurrentLanguage());

        home.findViewById(R.id.btnMicrohpone).performClick();
        IntentForResult voice = shadowOf(home).getNextStartedActivityForResult();
        // Voice input is started for a result with request code 100 and the source language, which
        // is English by default.
        assertEquals(100, voice.requestCode);
        assertEquals("en", voice.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(home).receiveResult(voice.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning", "good mourning"))));
        assertEquals("good morning", ((TextView) home.findViewById(R.id.etInput)).getText().toString());

        // From here, started activities must resolve; no recognizer is installed, so the voice
        // intent cannot resolve and the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnMicrohpone).performClick();
        assertEquals("Speech input is not supported on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensTheScreensAndShares() {
        HomeActivity home = home();
        assertEquals(HistoryActivity.class.getName(), drawer(home, R.id.nav_hist).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), drawer(home, R.id.nav_settings).getComponent().getClassName());
        Intent privacy = drawer(home, R.id.nav_privacy_policy);
        ViewGroup policy = start(PrivacyPolicyActivity.class, privacy).findViewById(android.R.id.content);
        // The policy screen's content holds a ScrollView whose only child is the TextView, as
        // PrivacyPolicyActivity builds it.
        assertTrue(((TextView) ((ViewGroup) policy.getChildAt(0)).getChildAt(0)).getText().toString().contains("translation services"));
        Intent share = drawer(home, R.id.nav_share_app);
        // The shared text carries the app's package id.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("id=welrario.all.language.translator.free"));
    }

    @Test
    public void rateAppRunsTheReviewFlowThenTheRateDialog() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_rate_app);
        // Rating first runs a review flow in the background, and the rate dialog follows once that
        // ends, so the test waits up to 20 s for it.
        waitFor(() -> dialog("Rate This App Now") != null);
        // The neutral button opens the market page for this package.
        press(dialog("Rate This App Now"), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=welrario.all.language.translator.free", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerElseAsksToExit() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and no exit dialog appears.
        home.onBackPressed();
        assertNull(dialog("Are you sure you want to exit"));

        drawer.closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        View banner = home.findViewById(R.id.bottom);
        // While the exit question shows, the bottom banner is hidden; declining brings it back.
        assertEquals(View.GONE, banner.getVisibility());
        press(dialog("Are you sure you want to exit"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void fontSizeFromSettingsOnNextStart() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        ((ListPreference) settings.findPreference(app().getString(R.string.sp_key_fontsize))).setValue("28");
        TextView output = home().findViewById(R.id.tvOutput);
        // 28 sp converted to pixels with the test display's metrics must equal the output's text
        // size, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, app().getResources().getDisplayMetrics()), output.getTextSize(), 0.01);
        assertEquals(28, AppState.textSize);
    }

    @Test
    public void rateReminderOnEveryThirdLaunch() throws Exception {
        home();
        home();
        // Two launches plus a second of background work must not bring the reminder; the third
        // launch does.
        settle();
        assertNull(dialog("Rate This App Now"));
        home();
        waitFor(() -> dialog("Rate This App Now") != null);
        assertFalse(dialog("Rate This App Now") == null);
    }

    @Test
    public void rateReminderTwoDaysAfterTheFirstLaunchUnlessOptedOut() throws Exception {
        SharedPreferences rater = app().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Two days in milliseconds are 2 × 24 × 60 × 60 × 1000 = 172800000; one more makes the
        // first launch strictly older than two days.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 172800001L).apply();
        // With NOT_RATE_APP set to "TRUE", the reminder stays away although the time has passed;
        // removing it lets the next launch show the reminder.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("NOT_RATE_APP", "TRUE").apply();
        home();
        settle();
        assertNull(dialog("Rate This App Now"));

        PreferenceManager.getDefaultSharedPreferences(app()).edit().remove("NOT_RATE_APP").apply();
        home();
        waitFor(() -> dialog("Rate This App Now") != null);
        assertFalse(dialog("Rate This App Now") == null);
    }

    @Test
    public void updateResultToasts() {
        HomeActivity home = home();
        // Request code 1991 is the one the home screen answers with update toasts: success on
        // RESULT_OK and failure on RESULT_CANCELED.
        home.onActivityResult(1991, Activity.RESULT_OK, null);
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        home.onActivityResult(1991, Activity.RESULT_CANCELED, null);
        assertEquals("Update flow failed! Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialCountersCycle() {
        HomeActivity home = home();
        // Each clear click raises adFrequency by one, and from 7 the next click sets it back to 2,
        // so six clicks starting at 2 give 3, 4, 5, 6, 7, 2.
        AppState.adFrequency = 2;
        ArrayList<Integer> frequencies = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            home.findViewById(R.id.btnRemove).performClick();
            frequencies.add(AppState.adFrequency);
        }
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 2), frequencies);

        SavedTest.save("one", "uno", "en", "es", "1");
        FavoriteActivity favorites = SavedTest.open(FavoriteActivity.class);
        // Opening a favorite raises adCounter by one, and from 5 the next opening resets it to 2,
        // giving 3, 4, 5, 2.
        AppState.adCounter = 2;
        ArrayList<Integer> counters = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            shadowOf(SavedTest.list(favorites)).performItemClick(0);
            counters.add(AppState.adCounter);
        }
        assertEquals(Arrays.asList(3, 4, 5, 2), counters);
    }

    @Test
    public void consentIsAskedOnceAndAdsAreNonPersonalisedUnlessAgreed() {
        home();
        AlertDialog consent = dialog("May the ads you see be personalised");
        // Before any answer, the ad request carries npa "1", which asks AdMob for non-personalised
        // ads.
        assertEquals("1", AdsConsentHelper.buildAdRequest(app()).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        press(consent, DialogInterface.BUTTON_POSITIVE);
        // After agreeing, the request carries no AdMob extras at all.
        assertNull(AdsConsentHelper.buildAdRequest(app()).getNetworkExtrasBundle(AdMobAdapter.class));
        home();
        // The answer is remembered, so a second launch asks nothing.
        assertNull(dialog("May the ads you see be personalised"));
    }
}

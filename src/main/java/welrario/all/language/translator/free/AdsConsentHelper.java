/*
 * Asks once whether ads may be personalised, stores the answer in the default shared preferences,
 * and turns that answer into AdMob requests. requestConsent must have been answered before
 * buildAdRequest sees a yes. Until then, the missing key reads as no, and every request carries
 * the npa extra.
 */
package welrario.all.language.translator.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Asks once whether ads may be personalised, keeps the answer, and builds ad requests that follow
 * it.
 */
public class AdsConsentHelper {

    /**
     * Preference key shared by both methods. Whether it is present marks that the question was
     * answered, whatever its value.
     */
    private static final String PERSONALISED_ADS = "personalised_ads";

    public static void requestConsent(Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Either answer writes the key, so the dialog appears only until the user presses a button
        // once.
        if (preferences.contains(PERSONALISED_ADS)) {
            return;
        }
        // The dialog cannot be cancelled, so it closes only through a button, and each button
        // writes the key.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_yes, (dialog, which) -> preferences.edit().putBoolean(PERSONALISED_ADS, true).apply())
                .setNegativeButton(R.string.consent_no, (dialog, which) -> preferences.edit().putBoolean(PERSONALISED_ADS, false).apply())
                .show();
    }

    /**
     * Non-personalised ("npa") unless the user agreed.
     */
    public static AdRequest buildAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // A missing key reads as false, so requests stay non-personalised until the user says yes.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PERSONALISED_ADS, false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}

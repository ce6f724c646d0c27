/*
 * Reads string settings from the default shared preferences, returning an empty string for any key
 * that was never stored.
 */
package welrario.all.language.translator.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's stored string settings.
 */
public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getValue(String key) {
        return preferences.getString(key, "");
    }
}

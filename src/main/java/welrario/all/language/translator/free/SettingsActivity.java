/*
 * Shows the preferences defined in the settings XML; the framework stores each choice in the
 * default shared preferences, where the next home screen picks up the font size.
 */
package welrario.all.language.translator.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The font size of both screens, stored under sp_key_fontsize as a string.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}

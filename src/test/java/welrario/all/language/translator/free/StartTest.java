/*
 * Checks the first launch: the application object is App, and the launcher is the home screen with
 * English to Spanish selected. It also checks that the drawer's favorites item opens an empty
 * favorites list showing its message.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTranslationScreenWithEnglishToSpanish() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric builds the application from the manifest, so this checks that App is the
        // class registered there.
        assertEquals(App.class, context.getClass());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast fails if the manifest's launcher is anything but HomeActivity.
        HomeActivity home = (HomeActivity) Screens.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        assertEquals("English", ((Spinner) home.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("Spanish", ((Spinner) home.findViewById(R.id.spinner1)).getSelectedItem());
    }

    @Test
    public void drawerOpensEmptyFavorites() {
        Intent opened = ScreenTest.drawer(Screens.home(), R.id.nav_fav);
        assertEquals(FavoriteActivity.class.getName(), opened.getComponent().getClassName());
        // No rows are saved in this test, so the empty message must be visible.
        TextView empty = Screens.start(FavoriteActivity.class, opened).findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No favorites yet", empty.getText().toString());
    }
}

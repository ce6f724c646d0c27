package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTranslationScreenWithEnglishToSpanish() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(App.class, context.getClass());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        HomeActivity home = (HomeActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English", ((Spinner) home.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("Spanish", ((Spinner) home.findViewById(R.id.spinner1)).getSelectedItem());
    }

    @Test
    public void drawerOpensEmptyFavorites() {
        HomeActivity home = Screens.home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_fav, 0);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Favoritectivity.class.getName(), opened.getComponent().getClassName());
        TextView empty = Screens.start(Favoritectivity.class, opened).findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No favorites yet", empty.getText().toString());
    }
}

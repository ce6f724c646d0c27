/*
 * Sets up the process at startup: multidex is installed once the base context is attached and
 * again in onCreate, and AppCompat loading of vectors from resources is switched on.
 */
package welrario.all.language.translator.free;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication
{
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // Set here, before any activity exists, so the flag applies to every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }
} // end of the application

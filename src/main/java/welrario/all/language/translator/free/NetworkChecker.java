/*
 * Asks the system ConnectivityManager afresh on every call whether an active network is connected;
 * getInstance builds a new checker each time it is called.
 */
package welrario.all.language.translator.free;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkChecker {

    private final ConnectivityManager connectivityManager;

    private NetworkChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkChecker getInstance(Context context) {
        return new NetworkChecker(context);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline, which is how the tests simulate having no
        // connection.
        return info != null && info.isConnected();
    }
}

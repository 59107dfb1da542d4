/*
 * Declares a Service that returns null to any bind request and exposes its own class through
 * getObject.
 */
package ring.cat.notif;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class player_meida extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Class<?> getObject() {
        return player_meida.class;
    }
}

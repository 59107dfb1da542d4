/*
 * Declares a Service that refuses binding by returning null and reports its own class through
 * getObject.
 */
package ring.cat.notif;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class app_xml extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Class<?> getObject() {
        return app_xml.class;
    }
}

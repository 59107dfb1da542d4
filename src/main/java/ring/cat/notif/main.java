/*
 * Launch activity: on creation it asks Android to start the starter service and then the main2
 * activity, and initializeProcessGlobals runs starter's process globals once per loaded class.
 */
package ring.cat.notif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class main extends Activity {

    private static boolean processGlobalsInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, starter.class));
        startActivity(new Intent(this, main2.class));
    }

    public static void initializeProcessGlobals() {
        if (processGlobalsInitialized)
            return;
        // The flag is set before the call, so a call that fails is not retried later; its checked
        // exception is rethrown unchecked.
        processGlobalsInitialized = true;
        try {
            starter._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String xorBytes(byte[] bytes, int key) {
        return new String(bytes);
    }
}

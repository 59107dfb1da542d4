// Stand-in for the B4A runtime's IntentWrapper (no registry serves it): the intent a service start carries.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper {
    public final Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }
}

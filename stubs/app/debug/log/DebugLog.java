// Stand-in for the app's debug logging library: prints the arguments, joined by spaces, to logcat.
package app.debug.log;

import android.util.Log;

public class DebugLog {

    public static void d(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) sb.append(' ');
                sb.append(args[i]);
            }
        }
        Log.d("DebugLog", sb.toString());
    }
}

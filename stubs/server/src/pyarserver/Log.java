// Part of the replacement of the app's backend server (stubs/server): its log (one-time codes go here).
package pyarserver;

import java.util.ArrayList;
import java.util.List;

/** The server's log on standard output; the lines are kept so that a reader (a test) can find a code. */
public final class Log {
    private static final List<String> LINES = new ArrayList<>();

    private Log() {
    }

    public static synchronized void info(String line) {
        LINES.add(line);
        System.out.println("[pyar-server] " + line);
    }

    /** The last logged line that contains the marker, or null. */
    public static synchronized String last(String marker) {
        for (int i = LINES.size() - 1; i >= 0; i--) {
            if (LINES.get(i).contains(marker)) {
                return LINES.get(i);
            }
        }
        return null;
    }
}

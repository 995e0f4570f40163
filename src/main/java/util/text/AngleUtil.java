package util.text;

/**
 * The app's small string helpers used by the video screens' listeners.
 */
public class AngleUtil {

    /**
     * Appends to the caller's builder, so sb still holds value and suffix after the call.
     */
    public static String join(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}

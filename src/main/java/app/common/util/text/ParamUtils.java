package app.common.util.text;

/**
 * Placeholder for merge: issue 4 points the callers at plain StringBuilder.
 */
public class ParamUtils {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}

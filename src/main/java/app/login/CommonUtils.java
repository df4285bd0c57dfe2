package app.login;

/**
 * Placeholder for merge: issue 4 writes CommonUtils; only the member SuggestionActivity calls.
 */
public class CommonUtils {
    public static void showToast(String message) {
    }
}

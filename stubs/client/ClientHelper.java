/* Stand-in for the mini-game host SDK's client (not served by any registry): one shared client that holds nothing. */
package client;

public class ClientHelper {
    private static final ClientHelper INSTANCE = new ClientHelper();

    public static ClientHelper get() {
        return INSTANCE;
    }
}

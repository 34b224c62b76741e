package brilefen;

/**
 * The host app's hook told of each game the user opens.
 */
public interface GameClickCallback {
    void gameClickCallback(String gameName, String gameId);
}

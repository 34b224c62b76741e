package brilefen;

/**
 * The host app's hook told of the seconds played in a game.
 */
public interface GamePlayTimeCallback {
    void gamePlayTimeCallback(String gameId, int playTimeSeconds);
}

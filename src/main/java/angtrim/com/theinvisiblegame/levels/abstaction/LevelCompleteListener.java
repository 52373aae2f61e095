package angtrim.com.theinvisiblegame.levels.abstaction;

/**
 * Interface to use for being notified about level completed event.
 */
public interface LevelCompleteListener {
    /**
     * Receives the getLevelNumber() value of the level that finished.
     */
    void onLevelCompleted(int levelNumber);
}

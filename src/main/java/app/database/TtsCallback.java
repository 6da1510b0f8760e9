package app.database;

/**
 * Hears when text-to-speech starts and finishes speaking an utterance, with the utterance id.
 */
public interface TtsCallback {
    /**
     * Both may arrive off the main thread, so view changes must be posted.
     */
    void onTtsDone(String utteranceId);
    void onTtsStart(String utteranceId);
}

/*
 * Enumerates four subtitle display choices, each carrying a fixed int code from 1 to 4.
 */
package app.database;

public enum SubtitleDisplayMode {
    DISPLAY_NOTHING(1),
    DISPLAY_SUBTITLE(2),
    DISPLAY_TRANSLATED_SUBTITLE(3),
    DISPLAY_ALL(4);

    private final int value;

    SubtitleDisplayMode(int value) {
        this.value = value;
    }
}

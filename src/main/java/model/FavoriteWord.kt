package model

/**
 * A saved word with the subtitle and the video frame it was found in; VideoRepository keeps it in
 * an EventRecord. The names in the body give the same values under the names other callers use
 * (the record's column names among them).
 */
data class FavoriteWord(
    val wordPhrase: String,
    /** All word phrases of the frame, separated by "|". */
    val wordPhrases: String,
    val subtitle: String,
    val youtubeVideoId: String,
    val frameIndex: Int,
    val createdAt: String,
    val updatedAt: String,
    val lang: String,
    val state: Int
) {
    /**
     * These aliases are not constructor properties, so equals, hashCode and copy() ignore them.
     */
    val word get() = wordPhrase
    val nickname get() = wordPhrase
    val translation get() = wordPhrases
    val headline get() = wordPhrases
    val example get() = subtitle
    val videoId get() = youtubeVideoId
    val caption get() = youtubeVideoId
    val rank get() = frameIndex
    val description get() = lang
    val position get() = state
}

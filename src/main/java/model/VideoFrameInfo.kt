package model

/**
 * One subtitle frame of a video, from startTime to endTime in seconds; VideoRepository keeps it in
 * a MultiFieldRecord. The names in the body give the same values under the names other callers use
 * (the record's column names among them).
 */
data class VideoFrameInfo(
    val youtubeVideoId: String,
    val startTime: Float,
    val endTime: Float,
    val subtitle: String,
    /** The subtitle in Korean. */
    val translated: String,
    /** The subtitle in Japanese. */
    val translated2nd: String,
    val explanation: String,
    val explanation2nd: String,
    val doListeningTest: Int,
    /** The frame's word phrases, separated by "|". */
    val wordPhrases: String
) {
    /**
     * Several aliases share one source: sentence, text and first all read subtitle.
     */
    val sentence get() = subtitle
    val text get() = subtitle
    val allWordPhrases get() = wordPhrases
    val ratio get() = endTime
    val first get() = subtitle
    val second get() = translated
    val third get() = translated2nd
    val fourth get() = explanation
    val fifth get() = explanation2nd
    val count get() = doListeningTest
    val last get() = wordPhrases

    /**
     * The Korean text; AppHelper.pickFrameText returns this when the native language is "ko".
     */
    fun titleFirst() = translated

    /**
     * The Japanese text, returned by pickFrameText when the native language is "ja".
     */
    fun titleSecond() = translated2nd
}

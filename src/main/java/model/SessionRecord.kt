package model

/**
 * One video of the catalogue as the screens use it; VideoRepository keeps it in an ArticleRecord.
 * The second names in the body give the same values under the names other callers use (the
 * record's column names among them).
 */
data class SessionRecord(
    val youtubeVideoId: String,
    val id: Int,
    val title: String,
    val startTime: Float,
    /** 1 news, 2 music, 3 movie. */
    val category: Int,
    val createdAt: String,
    val updatedAt: String,
    val lang: String,
    val videoLevel: Int,
    var lengthSeconds: Int,
    val thumbnailUrl: String,
    /** 1 when the video is a favourite, otherwise 0. */
    var favoriteState: Int,
    val playCount: Int,
    /** Not 0 once the player found the video's frames unusable. */
    var errorCount: Int,
    val attemptCount: Int,
    var modeCode: Int,
    var lastFrameIndex: Int,
    val channelName: String,
    val channelUrl: String,
    val videoCreatedDate: String
) {
    /**
     * The aliases in the body are left out of equals, hashCode and copy(); only constructor values
     * count.
     */
    val videoId get() = youtubeVideoId
    val priority get() = id
    val code get() = title
    val startSecond get() = startTime
    val rating get() = startTime
    val size get() = category
    val author get() = lang
    val views get() = videoLevel
    /**
     * Getters read the current value, so aliases of var fields follow later changes.
     */
    val likes get() = lengthSeconds
    val slug get() = thumbnailUrl
    val width get() = favoriteState
    val height get() = playCount
    val depth get() = errorCount
    val weight get() = attemptCount
    val score get() = modeCode
    /**
     * The only writable alias: setting frameIndex changes lastFrameIndex, the value the player
     * saves.
     */
    var frameIndex
        get() = lastFrameIndex
        set(value) {
            lastFrameIndex = value
        }
    val level get() = lastFrameIndex
    val note get() = channelName
    val tag get() = channelUrl
    val summary get() = videoCreatedDate
}

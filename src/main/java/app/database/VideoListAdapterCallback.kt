package app.database

/** Receives the position of the video row the user tapped. */
interface VideoListAdapterCallback {
    /**
     * Implementers override only this; onVideoClick forwards to it.
     */
    fun onVideoSelected(position: Int)

    /** The adapter's name for [onVideoSelected]. */
    fun onVideoClick(position: Int) = onVideoSelected(position)
}

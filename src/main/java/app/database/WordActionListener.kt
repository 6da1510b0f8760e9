package app.database

/** The four buttons of a saved-word row. */
interface WordActionListener {
    /**
     * Implementers override only these four; the defaults below forward the adapter's names to
     * them.
     */
    fun onConfirmRemoval(position: Int, wordPhrase: String)

    fun onPlayVideo(wordPhrase: String)

    fun onSpeakSubtitle(wordPhrase: String, subtitle: String)

    fun onOpenDictionary(wordPhrase: String)

    // The adapter's names for the same four actions.
    fun onRemove(position: Int, wordPhrase: String) = onConfirmRemoval(position, wordPhrase)

    fun onPlayRelatedVideo(wordPhrase: String) = onPlayVideo(wordPhrase)

    fun onListen(wordPhrase: String, subtitle: String) = onSpeakSubtitle(wordPhrase, subtitle)

    fun onFindWordPhrases(wordPhrase: String) = onOpenDictionary(wordPhrase)
}

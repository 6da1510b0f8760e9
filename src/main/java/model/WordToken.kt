package model

/** One word chip of the dictation test, and whether it has been guessed yet. */
data class WordToken(val text: String, var isGuessed: Boolean)

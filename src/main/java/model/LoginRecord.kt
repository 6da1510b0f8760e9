package model

/** The day's list fetch, kept under a key of the date and the target language. */
data class LoginRecord(val loginHistoryKey: String, val appVersion: String, val videoCount: Int)

package common

import app.database.AppPreferences

/** The preferences singleton under the short name the word list uses. */
val AppPrefs: AppPreferences = AppPreferences.instance

package app.database

/**
 * The app's fixed values: preference keys, language codes, intent keys, request codes, server
 * paths and colours.
 */
class Constants {
    companion object {
        /** Java reaches these members both through `Constants.Companion` and `Constants.instance`. */
        @JvmField
        val instance = Companion

        // Preferences: one file, one key per stored value.
        val preferencesName = "pudding_preferences"
        /**
         * Every key below names one value in preferencesName; renaming a key loses the value saved
         * under the old name.
         */
        val accessTokenKey = "accessToken"
        val autoPlayEnabledKey = "autoPlayEnabled"
        val backoffTimeKey = "backoffTime"
        val backupTimeKey = "backupTime"
        val cacheTimeKey = "cacheTime"
        val cardCountKey = "cardCount"
        val dailyGoalKey = "dailyGoal"
        val deadlineKey = "deadline"
        val expiryTimeKey = "expiryTime"
        val firstLaunchTimeKey = "firstLaunchTime"
        val hintCountKey = "hintCount"
        val installTimeKey = "installTime"
        val lastAdShownTimeKey = "lastAdShownTime"
        val lastFeedbackTimeKey = "lastFeedbackTime"
        val lastOpenTimeKey = "lastOpenTime"
        val lastPurchaseTimeKey = "lastPurchaseTime"
        val lastReminderTimeKey = "lastReminderTime"
        val lastReviewTimeKey = "lastReviewTime"
        val lastStudiedWordKey = "lastStudiedWord"
        val lastSyncTimeKey = "lastSyncTime"
        val levelKey = "level"
        val licenseStorageKey = "licenseStorage"
        val nativeLanguageKey = "nativeLanguage"
        val nextReviewTimeKey = "nextReviewTime"
        val notificationsEnabledKey = "notificationsEnabled"
        val pageIndexKey = "pageIndex"
        val pollIntervalKey = "pollInterval"
        val priorityKey = "priority"
        val quotaResetTimeKey = "quotaResetTime"
        val retryCountKey = "retryCount"
        val reviewBatchSizeKey = "reviewBatchSize"
        val sessionCountKey = "sessionCount"
        val sessionStartTimeKey = "sessionStartTime"
        val studyStreakKey = "studyStreak"
        val subscribedKey = "subscribed"
        val subscriptionExpiryTimeKey = "subscriptionExpiryTime"
        val targetLanguageKey = "targetLanguage"
        val trialStartTimeKey = "trialStartTime"
        val userUuidKey = "userUuid"
        val windowStartKey = "windowStart"

        // Languages, as ISO 639-1 codes (the splash screen stores the device's code as it is).
        val koreanLanguageCode = "ko"
        /**
         * AppHelper handles only these two native languages; any other code makes its label and
         * subtitle checks throw.
         */
        val japaneseLanguageCode = "ja"

        // The language studied, also the language spoken by text-to-speech.
        val englishLanguageCode = "en"

        /** The id text-to-speech reports back when it starts and finishes speaking. */
        val ttsUtteranceId = "en"

        // Ad units.
        val interstitialAdUnitId = "test-interstitial"
        val rewardedAdUnitId = "test-rewarded"

        // Server: the base URL and the paths are kept in the form AppHelper.encodeBase64Text gives,
        // and read through AppHelper.decodeBase64Text; a URL is the base followed by a path.
        val serverUrl = "aHR0cDovLzEyNy4wLjAuMToxODA4MC8="
        val tokenPath = "b2F1dGgvdG9rZW4="
        val videosPath = "YXBpL3ZpZGVvcw=="
        val framesPath = "YXBpL3ZpZGVvLWZyYW1lcw=="
        val encodedNotificationPath = "YXBpL25vdGlmaWNhdGlvbnM="
        val urlSuffix = "YXBpL2xpY2Vuc2Vz"
        val usernameEncoded = "bGVhcm5lcg=="
        val passcodeEncoded = "c3R1ZHktcGFzc2NvZGUtMTIzNA=="
        /**
         * Kept as plain text, unlike the encoded values above, so they are not passed through
         * decodeBase64Text.
         */
        val grantType = "password"
        val clientId = "pudding-android"

        /** AppHelper cuts the password and the tail key from this; it must hold at least 33 characters. */
        fun saltSource() = "salt-7Hq2Lw9Xc4Vb1Nm8Kd5Fg3Js6Ap0Zr"

        /** AppHelper cuts the client secret and the head key from this; it must hold at least 42 characters. */
        fun keySource() = "key-Qe4Rt7Yu1Io9Pa3Sd6Fg2Hj5Kl8Zx0Cv4Bn7Mm"

        // Network requests.
        val timeoutMs = 10000
        val maxRetries = 1

        // Realm and the reminder work.
        val schemaVersion = 1L
        /**
         * Raising schemaVersion above makes Realm run DbMigration, whose steps must then move the
         * stored data.
         */
        val topicName = "pudding-reminder"

        // Request codes.
        val chooseLangRequestCode = 1001
        /**
         * Each request code must differ, so a returning result can be matched to the request that
         * started it.
         */
        val youtubeRequestCode = 1002
        val dictionaryRequestCode = 1003
        val recordAudioRequestCode = 1004

        // Intent and saved-state keys.
        val videoIdExtra = "videoId"
        val frameIndexExtra = "frameIndex"

        /** The frame index that asks the player to resume the saved mode and frame instead. */
        val resumeFrameIndex = -1

        val wordExtra = "word"
        val wordPhrasesExtra = "wordPhrases"
        val subtitleExtra = "subtitle"
        val sentenceExtra = "sentence"
        /**
         * These reuse the preference keys, so an extra and the stored value share one name.
         */
        val targetLanguageExtra get() = targetLanguageKey
        val nativeLanguageExtra get() = nativeLanguageKey

        // The level screen's event and its two values.
        val eventTypeExtra = "eventType"
        val attendanceEvent = "attendance"
        val missionCompleteEvent = "missionComplete"

        // Colours (ARGB) for gains and right answers, and for losses and wrong answers.
        val positiveColor = 0xFF2E7D32.toInt()
        /**
         * Both literals are Longs above Int.MAX_VALUE; toInt() keeps the 32 ARGB bits, giving the
         * negative Int that Android colour calls take.
         */
        val negativeColor = 0xFFC62828.toInt()
    }
}

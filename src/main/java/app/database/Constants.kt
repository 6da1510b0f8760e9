package app.database

/**
 * The app's fixed values: preference keys, language codes, intent keys, request codes, server
 * paths and colours. Screens written apart reach one value under different names, so each value
 * is defined once and its other names return it.
 */
class Constants {
    companion object {
        /** Java reaches these members both through `Constants.Companion` and `Constants.instance`. */
        @JvmField
        val instance = Companion

        // Preferences: one file, one key per stored value.
        val preferencesName = "pudding_preferences"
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
        val koreanLanguage = "ko"
        val koreanLangCode get() = koreanLanguage
        val koreanLanguageCode get() = koreanLanguage
        val localeOne get() = koreanLanguage
        val primaryLanguage get() = koreanLanguage
        val languageKorean get() = koreanLanguage
        fun nativeLanguage1() = koreanLanguage
        fun koreanLanguageCode() = koreanLanguage

        val japaneseLanguage = "ja"
        val japaneseLangCode get() = japaneseLanguage
        val japaneseLanguageCode get() = japaneseLanguage
        val localeTwo get() = japaneseLanguage
        val secondaryLanguage get() = japaneseLanguage
        val languageJapanese get() = japaneseLanguage
        fun nativeLanguage2() = japaneseLanguage
        fun japaneseLanguageCode() = japaneseLanguage

        // The language studied, also the language spoken by text-to-speech.
        val languageEnglish = "en"
        val targetLangCode get() = languageEnglish
        val defaultTargetLanguage get() = languageEnglish
        val defaultLanguage get() = languageEnglish
        val ttsLanguage get() = languageEnglish
        val listenPrompt get() = languageEnglish
        val ttsVoice get() = languageEnglish
        val defaultDictionaryLanguage get() = languageEnglish
        val localeCode get() = languageEnglish
        fun targetLanguage() = languageEnglish

        // Ad units.
        val adUnitId = "test-interstitial"
        val interstitialAdUnitId get() = adUnitId
        fun interstitialAdUnitId() = adUnitId
        val rewardedAdUnitId = "test-rewarded"

        // Server: the base URL and the paths are kept in the form AppHelper.encodeBase64Text gives,
        // and read through AppHelper.decodeBase64Text; a URL is the base followed by a path.
        val serverUrl = "aHR0cDovLzEyNy4wLjAuMToxODA4MC8="
        val encodedBaseUrl get() = serverUrl
        val urlPrefix get() = serverUrl
        val tokenPath = "b2F1dGgvdG9rZW4="
        val videosPath = "YXBpL3ZpZGVvcw=="
        val framesPath = "YXBpL3ZpZGVvLWZyYW1lcw=="
        val encodedNotificationPath = "YXBpL25vdGlmaWNhdGlvbnM="
        val urlSuffix = "YXBpL2xpY2Vuc2Vz"
        val usernameEncoded = "bGVhcm5lcg=="
        val passcodeEncoded = "c3R1ZHktcGFzc2NvZGUtMTIzNA=="
        val grantType = "password"
        val clientId = "pudding-android"

        /** AppHelper cuts the password and the tail key from this; it must hold at least 33 characters. */
        fun saltSource() = "salt-7Hq2Lw9Xc4Vb1Nm8Kd5Fg3Js6Ap0Zr"

        /** AppHelper cuts the client secret and the head key from this; it must hold at least 42 characters. */
        fun keySource() = "key-Qe4Rt7Yu1Io9Pa3Sd6Fg2Hj5Kl8Zx0Cv4Bn7Mm"

        // Network requests.
        val timeoutMs = 10000
        val requestTimeoutMs get() = timeoutMs
        val maxRetries = 1
        val requestMaxRetries get() = maxRetries

        // Realm and the reminder work.
        val schemaVersion = 1L
        val realmSchemaVersion get() = schemaVersion
        val topicName = "pudding-reminder"

        // Request codes.
        val chooseLangRequestCode = 1001
        val youtubeRequestCode = 1002
        val requestYoutubePlayer get() = youtubeRequestCode
        fun startYoutubePlayerRequestCode() = youtubeRequestCode
        val requestDictionary = 1003
        val dictionaryRequestCode get() = requestDictionary
        val recordAudioRequestCode = 1004

        // Intent and saved-state keys.
        val videoIdExtra = "videoId"
        val extraVideoId get() = videoIdExtra
        val videoIdKey get() = videoIdExtra
        val keySourceText get() = videoIdExtra
        fun videoIdExtraKey() = videoIdExtra

        val startModeExtra = "frameIndex"
        val extraFrameIndex get() = startModeExtra
        val indexKey get() = startModeExtra
        val keyChapterNumber get() = startModeExtra
        fun sourceExtraKey() = startModeExtra

        /** The frame index that asks the player to resume the saved mode and frame instead. */
        val startModeValue = -1
        val autoStartMode get() = startModeValue
        fun sourceExtraValue() = startModeValue

        val extraWord = "word"
        val wordKey get() = extraWord
        val keySearchWord get() = extraWord

        val extraTranslation = "wordPhrases"
        val wordPhrasesKey get() = extraTranslation
        val keyWordPhrases get() = extraTranslation

        val extraExample = "subtitle"
        val subtitleKey get() = extraExample
        val keyOriginalWords get() = extraExample
        fun subtitleKey() = extraExample

        val sentenceKey = "sentence"

        val extraSourceLanguage get() = targetLanguageKey
        val keyStudyLanguage get() = targetLanguageKey

        val extraTargetLanguage get() = nativeLanguageKey
        val keyDictionaryLanguage get() = nativeLanguageKey

        // The level screen's event and its two values.
        val levelExtra = "eventType"
        val pointsKey get() = levelExtra
        val eventTypeKey get() = levelExtra
        val levelValue = "attendance"
        val attendanceEvent get() = levelValue
        val missionCompleteEvent = "missionComplete"
        val currentPoints get() = missionCompleteEvent

        // Colours (ARGB) for gains and right answers, and for losses and wrong answers.
        val gainColor = 0xFF2E7D32.toInt()
        val positiveColor get() = gainColor
        val correctColor get() = gainColor
        val lossColor = 0xFFC62828.toInt()
        val negativeColor get() = lossColor
        val wrongColor get() = lossColor
    }
}

package app.database

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

/**
 * Speaks text with the platform text-to-speech engine. The callback hears onTtsStart when an
 * utterance starts and onTtsDone when it is done, each with the utterance id.
 */
class TtsManager(context: Context, private val callback: TtsCallback) : TextToSpeech.OnInitListener {
    /**
     * False until onInit reports SUCCESS, and stays false if the engine failed to start.
     */
    private var ready = false
    /**
     * Declared before the init block, so the listener below has an engine to attach to.
     */
    private val tts = TextToSpeech(context, this)

    init {
        // The engine calls these on its own thread; callback must move any UI work to the main
        // thread.
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                callback.onTtsStart(utteranceId)
            }

            override fun onDone(utteranceId: String) {
                callback.onTtsDone(utteranceId)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
            }
        })
    }

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
    }

    fun isReady() = ready

    /** Speaks [text] in [language] (an ISO code), replacing anything still being spoken. */
    fun speakText(text: String, language: String, utteranceId: String) {
        // Set on every call, because consecutive calls may ask for different languages.
        tts.setLanguage(Locale(language))
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }

    /** The word list's name for [speakText]. */
    fun speak(text: String, language: String, utteranceId: String) = speakText(text, language, utteranceId)

    fun stop() {
        tts.stop()
    }

    /**
     * After shutdown this engine cannot speak again, so a new TtsManager is needed.
     */
    fun shutdown() {
        tts.shutdown()
    }
}

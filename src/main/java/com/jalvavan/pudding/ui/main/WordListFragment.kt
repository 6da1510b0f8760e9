/*
 * Shows the user's saved words for the study language in a list and turns each list action into a
 * repository change, spoken text or a launch of the dictionary or player activity. onViewCreated
 * reads both languages from preferences, creates the speech engine, may load an interstitial ad
 * and the words, then binds the adapter. onResume scrolls to the last studied word kept in
 * preferences, which the list actions update. Returning from either launched activity reloads the
 * list through refreshList, and the interstitial is shown only after the player returns and the ad
 * checks pass.
 */
package com.jalvavan.pudding.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.database.AppHelper
import common.AppPrefs
import app.database.Constants
import app.database.TtsCallback
import app.database.TtsManager
import app.database.VideoRepository.instance as VideoRepository
import app.database.WordActionListener
import app.youtube.WordListAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jalvavan.pudding.R
import model.FavoriteWord

/**
 * Acts as the adapter's WordActionListener, passed as this at construction, and as the TtsCallback
 * that receives speech start and end events.
 */
class WordListFragment : Fragment(), WordActionListener, TtsCallback {

    private var listView: ListView? = null
    /**
     * Reassigned, not changed in place, by loadWords, so after the adapter is built each reload
     * must be pushed into it with setItems.
     */
    private var words = ArrayList<FavoriteWord>()
    /**
     * Null until a load succeeds, and cleared again as soon as the ad is shown, so the show call
     * with ?. does nothing in those windows.
     */
    private var interstitialAd: InterstitialAd? = null
    private var studyLanguage: String? = null
    private var nativeLanguage: String? = null
    private var tts: TtsManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_word_list, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.word_list)
        studyLanguage = AppPrefs.getTargetLanguage(context!!)
        nativeLanguage = AppPrefs.getNativeLanguage(context!!)

        initTts()

        // The ad is only requested when a review is due, so without that the later show call finds
        // nothing to show.
        if (AppHelper.isReviewDue(context!!)) {
            loadInterstitialAd()
        }
        if (AppHelper.isAllowed(context!!)) {
            loadWords()
        }

        // When isAllowed was false, words is still the empty list, so the adapter has no rows and
        // the empty view set below is shown.
        val adapter = WordListAdapter(context!!, words, this)
        listView!!.setEmptyView(view.findViewById<View?>(android.R.id.empty))
        listView!!.setAdapter(adapter)
        listView!!.setDivider(null)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, after onViewCreated the first time, so the
        // list follows the last studied word updated by the actions.
        scrollToCurrentWord()
    }

    override fun onPause() {
        // Speech is cut off when the fragment leaves the foreground rather than continuing behind
        // another screen.
        tts?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

    private fun loadWords() {
        words = VideoRepository.getWords(studyLanguage!!)
    }

    private fun initTts() {
        // The engine lives until onDestroy, so a recreated view keeps the one already made.
        if (tts == null) tts = TtsManager(context!!, this)
    }

    private fun speakText(text: String) {
        tts?.let {
            // A request made before the engine reports ready is dropped, not queued.
            if (it.isReady()) it.speak(text, Constants.englishLanguageCode, Constants.ttsUtteranceId)
        }
    }

    private fun scrollToCurrentWord() {
        val currentWord = AppPrefs.getLastStudiedWord(context!!)
        // index stays 0 when the word is not found or is first; for example, with words [a, b, c]
        // and last word c, the loop gives 2 and setSelection(2) runs.
        var index = 0
        for (i in words.indices) {
            if (words[i].word == currentWord) {
                index = i
                break
            }
        }

        if (index > 0) {
            listView!!.setSelection(index)
        }
    }

    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context!!,
            Constants.interstitialAdUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.v("[debug_pudding]", adError.message)
                    interstitialAd = null
                }

                override fun onAdLoaded(interAd: InterstitialAd) {
                    Log.v("[debug_pudding]", "onAdLoaded")
                    interstitialAd = interAd
                    // Set only once an ad has loaded, because the callback belongs to that ad
                    // object.
                    interstitialAd?.fullScreenContentCallback = object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.v("[debug_pudding]", "Ad was dismissed.")
                            // Loading the next ad right after dismissal keeps one ready for the
                            // next return from the player.
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.v("[debug_pudding]", "Ad failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.v("[debug_pudding]", "Ad showed fullscreen content.")
                            // Clearing on show means one loaded ad can be shown at most once.
                            interstitialAd = null
                        }
                    }
                }
            })
    }

    private fun refreshList() {
        loadWords()
        // A null list view or an adapter of another type throws here; the exception is printed and
        // the visible list stays as it was.
        try {
            val adapter = listView!!.getAdapter() as WordListAdapter
            adapter.setItems(words)
            adapter.notifyDataSetChanged()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    private fun showDictionary(word: String, translation: String, example: String, videoId: String, frameIndex: Int) {
        val intent = Intent(context!!, DictionaryActivity::class.java)
        intent.putExtra(Constants.wordExtra, word)
        intent.putExtra(Constants.wordPhrasesExtra, translation)
        intent.putExtra(Constants.subtitleExtra, example)
        intent.putExtra(Constants.videoIdExtra, videoId)
        intent.putExtra(Constants.frameIndexExtra, frameIndex)
        intent.putExtra(Constants.targetLanguageExtra, studyLanguage)
        intent.putExtra(Constants.nativeLanguageExtra, nativeLanguage)
        // The request code routes the result to the dictionary branch of onActivityResult, which
        // reloads the list.
        startActivityForResult(intent, Constants.dictionaryRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.v("[debug_pudding]", "onActivityResult")
        if (requestCode == Constants.dictionaryRequestCode) {
            Log.v("[debug_pudding]", "requestCode == START_DICTIONARY_ACTIVITY")
            refreshList()
        } else if (requestCode == Constants.youtubeRequestCode) {
            Log.v("[debug_pudding]", "requestCode == START_YOUTUBE_PLAYER_ACTIVITY")
            refreshList()
            // The list is refreshed first in every case; the ad is shown only when
            // restartAdWindowIfElapsed returns true and a review is also due.
            if (AppHelper.restartAdWindowIfElapsed(context!!, interstitialAd)) {
                if (AppHelper.isReviewDue(context!!)) {
                    interstitialAd?.show(activity!!)
                }
            }
        }
    }

    // #TTS_CALLBACK
    override fun onTtsDone(utteranceId: String) {
        Log.v("[debug]", "onTtsDone: " + utteranceId)
    }

    // #TTS_CALLBACK
    override fun onTtsStart(utteranceId: String) {
        Log.v("[debug]", "onTtsStart: " + utteranceId)
    }

    // #ACTION_LISTENER
    override fun onConfirmRemoval(position: Int, wordPhrase: String) {
        AppHelper.showConfirmDialog(
            context!!,
            null,
            getString(R.string.confirmWordRemoval),
            {
                VideoRepository.deleteWord(wordPhrase)

                // words still holds the list from before the delete, so position - 1 is the entry
                // just above the removed one; removing position 3 makes words[2].word the last
                // studied word, while removing the first row stores an empty string.
                if (position == 0) {
                    AppPrefs.setLastStudiedWord(context!!, "")
                } else {
                    val newRecentWord = words[position - 1].word
                    AppPrefs.setLastStudiedWord(context!!, newRecentWord)
                }

                refreshList()
            },
            {}
        )
    }

    // #ACTION_LISTENER
    override fun onPlayVideo(wordPhrase: String) {
        // record recent word
        AppPrefs.setLastStudiedWord(context!!, wordPhrase)
        // The last studied word is already saved, so even when the lookup returns null and no
        // player starts, the next resume scrolls to it.
        val word = VideoRepository.getWord(wordPhrase)
        if (word != null) {
            val intent = Intent(context!!, YoutubePlayerActivity::class.java)
            intent.putExtra(Constants.videoIdExtra, word.videoId)
            intent.putExtra(Constants.frameIndexExtra, word.frameIndex)
            startActivityForResult(intent, Constants.youtubeRequestCode)
        }
    }

    // #ACTION_LISTENER
    override fun onSpeakSubtitle(wordPhrase: String, subtitle: String) {
        // record recent-word
        AppPrefs.setLastStudiedWord(context!!, wordPhrase)
        // The period and line break put a sentence break between the word and its subtitle in the
        // spoken text.
        speakText(wordPhrase + ".\n" + subtitle)
    }

    // #ACTION_LISTENER
    override fun onOpenDictionary(wordPhrase: String) {
        AppPrefs.setLastStudiedWord(context!!, wordPhrase)
        val word = VideoRepository.getWord(wordPhrase)
        if (word != null) {
            // The word is looked up again in the repository rather than taken from the list row,
            // so the dictionary receives its stored translation, example, video and frame.
            showDictionary(word.word, word.translation, word.example, word.videoId, word.frameIndex)
        }
    }
}

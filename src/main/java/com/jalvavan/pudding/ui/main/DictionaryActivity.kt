/*
 * Shows a word in one of three web dictionaries inside a WebView, with tappable chips for each
 * word of a subtitle line and each related phrase, and lets the user save the word as a favorite.
 * onCreate reads its inputs from the saved state or the intent extras, restores the view count and
 * dictionary index from preferences, then builds the chips and the WebView. The toolbar spinner,
 * set up in onCreateOptionsMenu, reports its selection to onItemSelected, which stores the index
 * and calls loadDictionary. loadDictionary and toggleFavorite dereference mWebView and
 * mFavoriteMenuItem, so they rely on onCreate and onCreateOptionsMenu having run first.
 */
package com.jalvavan.pudding.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.chip.Chip
import com.jalvavan.pudding.R
import app.database.AppHelper
import app.database.AppPreferences.instance as AppPreferences
import app.database.Constants
import app.database.TtsCallback
import app.database.TtsManager
import app.database.VideoRepository.instance as VideoRepository
import app.youtube.LoggingWebViewClient
import model.FavoriteWord
import java.util.Date

class DictionaryActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, TtsCallback {

    private var dictionaryLanguage: String? = null
    private var subtitle: String? = null
    private var videoId: String? = null
    private var frameIndex = 0
    private var mSearchWord: String? = null
    private var mWordPhrases: String? = null
    private var mStudyLanguage: String? = null
    /**
     * Running total of dictionary page loads, read from preferences in onCreate and written back
     * after every load.
     */
    private var mDictionaryViewCount: Long = 0
    /**
     * Spinner position, also persisted; the URL builders accept only 0, 1 and 2.
     */
    private var mDictionaryIndex: Int = 0
    private var mFavoriteMenuItem: MenuItem? = null
    /**
     * 0 when the current word is not in the repository, 1 when it is; picks the favorite icon.
     */
    private var mFavoriteState: Int = 0

    private var mOriginalWordsLayout: LinearLayout? = null
    private var mWordPhrasesLayout: LinearLayout? = null

    private var mWebView: WebView? = null
    private var ttsManager: TtsManager? = null
    private var mDefaultLanguage = Constants.englishLanguageCode

    private fun showOriginalWords() {
        val chipLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        chipLayoutParams.setMargins(10, 0, 10, 0)
        // Punctuation is removed before splitting on single spaces, so "Hello, world!" gives the
        // chips "Hello" and "world"; subtitle must be non-null here.
        val words = stripSpecialChars(subtitle!!).split(" ")

        runOnUiThread {
            //Remove all views before adding
            mOriginalWordsLayout?.removeAllViews()
            for (text in words) {
                val chip = Chip(this)
                chip.text = text
                chip.layoutParams = chipLayoutParams
                chip.setChipBackgroundColorResource(R.color.colorLightGray)
                // A tap searches the chip's text in the dictionary already chosen in the spinner.
                chip.setOnClickListener { view: View? ->
                    mSearchWord = chip.text.toString()
                    loadDictionary()
                }
                mOriginalWordsLayout?.addView(chip)
            }
        }
    }

    private fun showWordPhrases() {
        val chipLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        chipLayoutParams.setMargins(10, 0, 10, 0)
        // Phrases arrive as one string separated by "|", so "take off|take over" gives two chips;
        // the value must be non-null.
        val words = mWordPhrases!!.split("|")

        runOnUiThread {
            //Remove all views before adding
            mWordPhrasesLayout?.removeAllViews()
            for (text in words) {
                val chip = Chip(this)
                chip.text = text
                chip.layoutParams = chipLayoutParams
                chip.setChipBackgroundColorResource(R.color.colorLightGray)
                chip.setOnClickListener { mSearchWord = chip.text.toString()
                    loadDictionary() }
                mWordPhrasesLayout?.addView(chip)
            }
        }
    }

    /**
     * Only English as the study language with Korean or Japanese as the native language is
     * supported; any other pair throws when the menu is built. The order of each array must match
     * the indexes in the matching URL builder.
     */
    private val dictionaryListResId: Int
        get() = if (mStudyLanguage == Constants.englishLanguageCode) {
            if (dictionaryLanguage == Constants.koreanLanguageCode) {
                R.array.englishDictionaryList4Korean
            } else if (dictionaryLanguage == Constants.japaneseLanguageCode) {
                R.array.englishDictionaryList4Japanese
            } else {
                throw AssertionError()
            }
        } else throw AssertionError()

    private fun buildJapaneseDictionaryUrl(dictionaryIndex: Int): String {
        return when (dictionaryIndex) {

            0 -> "https://ejje.weblio.jp/content/$mSearchWord"
            // Every "be " is removed, ignoring case, before this search, so "Be able to" is sent
            // as "able to".
            1 -> "https://eow.alc.co.jp/sp/search.html?q=" +
                    mSearchWord!!.replace("be ","", true) + "&pg=1"
            2 -> "https://dictionary.cambridge.org/dictionary/english/$mSearchWord"
            else -> throw AssertionError()
        }
    }

    private fun buildKoreanDictionaryUrl(dictionaryIndex: Int): String {
        return when (dictionaryIndex) {
            0 -> "https://en.dict.naver.com/#/search?query=$mSearchWord"
            1 -> "https://alldic.daum.net/search.do?q=$mSearchWord&dic=eng"
            2 -> "https://dictionary.cambridge.org/dictionary/english/$mSearchWord"
            else -> throw AssertionError()
        }
    }

    /**
     * Removes the listed characters anywhere in the string but keeps apostrophes and hyphens, so
     * "don't." becomes "don't".
     */
    private fun stripSpecialChars(word: String): String {
        var s = word
        for (specialChar in listOf("(", ")", "?", ":", ".", ",", "!", "\"")) {
            s = s.replace(specialChar, "")
        }
        return s
    }

    /**
     * Chooses the builder by native language; unsupported language pairs throw AssertionError, as
     * in dictionaryListResId.
     */
    private fun buildSearchUrl(dictionaryIndex: Int): String? {
        return if (mStudyLanguage == Constants.englishLanguageCode) {
            if (dictionaryLanguage == Constants.koreanLanguageCode) {
                buildKoreanDictionaryUrl(dictionaryIndex)
            } else if (dictionaryLanguage == Constants.japaneseLanguageCode) {
                buildJapaneseDictionaryUrl(dictionaryIndex)
            } else {
                throw AssertionError()
            }
        } else throw AssertionError()
    }

    private fun initTtsManager() {
        ttsManager = TtsManager(this, this)
    }

    private fun loadDictionary() {
        val url = buildSearchUrl(mDictionaryIndex) ?: return

        // Every load counts, including one caused only by switching dictionaries in the spinner.
        mDictionaryViewCount += 1
        Log.v("[debug_pudding]", "mDictionaryViewCount: $mDictionaryViewCount")
        AppPreferences.setDictionaryViewCount(this, mDictionaryViewCount)
        Log.v("[debug_pudding]", "url = $url")
        mWebView!!.loadUrl(url)

        // The favorite icon is re-read from the repository on each load, so switching to a chip's
        // word shows whether that word is already saved.
        mFavoriteState = if (VideoRepository.getWord(mSearchWord!!) == null) 0 else 1
        mFavoriteMenuItem!!.setIcon(AppHelper.getFavoriteIcon(mFavoriteState, true))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dictionary_menu, menu)

        val spinner = menu!!.findItem(R.id.dictionary_spinner).actionView as Spinner

        val adapter = ArrayAdapter.createFromResource(
            this, dictionaryListResId, android.R.layout.simple_spinner_item)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner.adapter = adapter
        spinner.onItemSelectedListener = this

        // Restores the dictionary chosen in an earlier session; the resulting selection callback
        // is what triggers the first page load.
        spinner.setSelection(mDictionaryIndex)
        mFavoriteMenuItem = menu.findItem(R.id.action_favorite)
        mFavoriteMenuItem!!.setIcon(AppHelper.getFavoriteIcon(mFavoriteState, true))
        return true
    }

    override fun onDestroy() {
        // Speech is stopped before the engine is shut down.
        ttsManager?.stop()
        ttsManager?.shutdown()
        super.onDestroy()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (parent?.getChildAt(0) as TextView).setTextColor(Color.WHITE)

        Log.v("[debug_pudding]", "onItemSelected, position = $position")

        mDictionaryIndex = position
        // Saving the position makes the next opening of this screen start on the same dictionary.
        AppPreferences.setDictionaryIndex(this, position)

        loadDictionary()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Log.v("[debug_pudding]", "onNothingSelected")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favorite) {
            toggleFavorite()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupWebView() {
        mWebView = findViewById(R.id.webview)
        val settings = mWebView!!.settings
        // JavaScript and DOM storage are enabled for the dictionary pages loaded into this view.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        mWebView!!.webViewClient = LoggingWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictionary)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = ""

        // Saved state wins over the intent, so the word the user last tapped survives recreation
        // instead of reverting to the launch word.
        if (savedInstanceState != null) {
            mSearchWord = savedInstanceState.getString(Constants.wordExtra)
            mWordPhrases = savedInstanceState.getString(Constants.wordPhrasesExtra)
            subtitle = savedInstanceState.getString(Constants.subtitleExtra)
            videoId = savedInstanceState.getString(Constants.videoIdExtra)
            frameIndex = savedInstanceState.getInt(Constants.frameIndexExtra)
            mStudyLanguage = savedInstanceState.getString(Constants.targetLanguageExtra)
            dictionaryLanguage = savedInstanceState.getString(Constants.nativeLanguageExtra)
        } else {
            mSearchWord = intent?.extras?.getString(Constants.wordExtra)
            mWordPhrases = intent?.extras?.getString(Constants.wordPhrasesExtra)
            subtitle = intent?.extras?.getString(Constants.subtitleExtra)
            videoId = intent?.extras?.getString(Constants.videoIdExtra)
            // The extras must exist or the !! throws; a missing frame key reads as 0.
            frameIndex = intent?.extras?.getInt(Constants.frameIndexExtra)!!
            mStudyLanguage = intent?.extras?.getString(Constants.targetLanguageExtra)
            dictionaryLanguage = intent?.extras?.getString(Constants.nativeLanguageExtra)
        }

        mOriginalWordsLayout = findViewById(R.id.original_words_layout)
        mWordPhrasesLayout = findViewById(R.id.word_phrases_layout)

        // Preferences are read before the menu is built, since onCreateOptionsMenu uses
        // mDictionaryIndex for the spinner.
        mDictionaryViewCount = AppPreferences.getDictionaryViewCount(this)
        mDictionaryIndex = AppPreferences.getDictionaryIndex(this)

        initTtsManager()
        // These need subtitle and mWordPhrases, so they run after the inputs are read.
        showOriginalWords()
        showWordPhrases()
        setupWebView()
    }

    private fun toggleFavorite() {
        Log.v("[debug_pudding]", "toggleFavorite")
        // Without access, the premium notice opens and the favorite state and icon stay unchanged.
        if (!AppHelper.isAllowed(this)) {
            val intent = Intent(this, PremiumNoticeActivity::class.java)
            startActivity(intent)
            return
        }

        if (mFavoriteState == 0) {
            mFavoriteState = 1
            // A new favorite gets the same formatted date for both date fields; all its fields
            // must be non-null.
            val date = AppHelper.formatDate(Date())
            val favoriteWord = FavoriteWord(mSearchWord!!, mWordPhrases!!, subtitle!!, videoId!!,
                frameIndex, date, date, mStudyLanguage!!, 1)
            VideoRepository.saveWord(favoriteWord)

        } else {
            mFavoriteState = 0
            // Removal is keyed only by the word text.
            VideoRepository.deleteWord(mSearchWord!!)
        }
        mFavoriteMenuItem!!.setIcon(AppHelper.getFavoriteIcon(mFavoriteState, true))
    }

    /**
     * TTS callbacks only log here.
     */
    override fun onTtsDone(utteranceId: String) {
        Log.v("[debug]", "onTtsDone: $utteranceId")
    }

    override fun onTtsStart(utteranceId: String) {
        Log.v("[debug]", "onTtsStart: $utteranceId")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys match the intent extras, so onCreate reads both sources the same way.
        outState.putString(Constants.wordExtra, mSearchWord)
        outState.putString(Constants.wordPhrasesExtra, mWordPhrases)
        outState.putString(Constants.subtitleExtra, subtitle)
        outState.putString(Constants.videoIdExtra, videoId)
        outState.putInt(Constants.frameIndexExtra, frameIndex)
        outState.putString(Constants.targetLanguageExtra, mStudyLanguage)
        outState.putString(Constants.nativeLanguageExtra, dictionaryLanguage)

        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        Log.v("[debug]", "onPause")
        // Stops any speech in progress when the screen leaves the foreground.
        ttsManager?.stop()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed()
        return true
    }
}

/*
 * Shows a searchable, filterable list of session records for review and plays the tapped one in
 * YoutubePlayerActivity. onViewCreated binds the views and reads the stored languages, video type
 * and sort order. It then sets up both spinners and fills the list. Every later change goes
 * through refreshVideoList, which re-queries VideoRepository into the videos field and hands that
 * list to the adapter: a search action, the clear button, the favorite toggle, a spinner pick, or
 * a return from the player. An interstitial ad is preloaded when AppHelper.isReviewDue allows it
 * and reloaded after each dismissal. It is shown on return from the player only when both
 * AppHelper checks pass.
 */
package com.jalvavan.pudding.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.database.AppHelper
import app.database.AppPreferences.instance as AppPreferences
import app.database.Constants
import app.database.VideoRepository.instance as VideoRepository
import app.youtube.VideoReviewAdapter as VideoListAdapter4Review
import com.jalvavan.pudding.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import model.SessionRecord
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class ReviewFragment : Fragment(), AdapterView.OnItemSelectedListener {
    /**
     * Replaced wholesale by searchVideos; playVideo indexes it by list position, so it must match
     * the adapter's items, which refreshVideoList keeps in step by passing this same list.
     */
    private var videos: ArrayList<SessionRecord> = ArrayList()
    private lateinit var studyLanguage: String
    private lateinit var language: String
    private lateinit var searchKeyword: EditText
    private lateinit var clearSearchButton: ImageButton
    private lateinit var videoTypeSpinner: Spinner
    private  lateinit var sortByDateSpinner: Spinner
    private lateinit var favoriteButton: ImageButton
    private lateinit var videoList: ListView
    /**
     * Counts every onItemSelected call from both spinners together; see onItemSelected for how it
     * gates refreshes.
     */
    private var selectionCount: Int = 0
    /**
     * Serves at once as the spinner index, the repository filter value and the stored preference.
     */
    private var videoType: Int = 0
    /**
     * True maps to spinner index 0 and false to index 1.
     */
    private var sortByDate: Boolean = true
    /**
     * Null while no ad is ready: set in onAdLoaded, and cleared on load failure and once an ad has
     * shown, so the safe-call show becomes a no-op until the next load.
     */
    private var interstitialAd: InterstitialAd? = null

    private fun clearSearchKeyword() {
        // The String? cast picks the CharSequence overload of setText for null; the list is then
        // re-queried without a keyword.
        searchKeyword.setText(null as String?)
        refreshVideoList()
    }

    private fun searchVideos() {
        val keyword  = searchKeyword.text.toString().trim()
        Log.v("[debug_pudding]", "keyword: $keyword")
        // The tag only ever holds an Int 0 or 1, set in onViewCreated before the first search, so
        // this cast needs that setup to have run.
        val userFavoritesEnabled = favoriteButton.tag as Int
        // This only replaces the field; the adapter sees the new list when refreshVideoList calls
        // setItems, or through the constructor on first setup.
        videos = VideoRepository.getFavoriteVideos(studyLanguage, videoType, sortByDate, userFavoritesEnabled, keyword)
        // Losing focus fires the focus listener from onViewCreated, which hides the keyboard.
        searchKeyword.clearFocus()
    }

    private fun hideKeyboard(v: View) {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun loadInterstitialAd() {
        // 次の広告を即座に(ユーザーを待たせずに)用意しておく。
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous; interstitialAd stays null until onAdLoaded runs.
        InterstitialAd.load(context!!, Constants.interstitialAdUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.v("[debug_pudding]", adError.message)
                interstitialAd = null
            }
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.v("[debug_pudding]", "onAdLoaded")
                interstitialAd = ad
                interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.v("[debug_pudding]", "Ad was dismissed.")
                        // 広告が表示された後、次の広告を用意する。
                        loadInterstitialAd()
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        Log.v("[debug_pudding]", "Ad failed to show.")
                    }
                    override fun onAdShowedFullScreenContent() {
                        Log.v("[debug_pudding]", "Ad showed fullscreen content.")
                        // Once shown, the ad cannot be reused, so the field is emptied until the
                        // reload triggered on dismissal completes.
                        interstitialAd = null
                    }
                })
            }
        })
    }

    private fun setupSortByDateSpinner() {
        // Only Korean and Japanese native languages have option arrays; any other code throws
        // AssertionError during view setup.
        val options = when (language) {
            Constants.koreanLanguageCode -> R.array.sortByDateOptions4Korean
            Constants.japaneseLanguageCode -> R.array.sortByDateOptions4Japanese
            else -> throw AssertionError()
        }
        ArrayAdapter.createFromResource(
            context!!,
            options,
            R.layout.layout_spinner
        ).also {
            adapter -> adapter.setDropDownViewResource(R.layout.layout_spinner)
            val index = if (sortByDate) 0 else 1
            sortByDateSpinner.adapter = adapter
            sortByDateSpinner.onItemSelectedListener = this
            // This programmatic selection is one of the initial callbacks that onItemSelected
            // skips.
            sortByDateSpinner.setSelection(index)
        }
    }

    private fun setupVideoTypeSpinner() {
        val options = when (language) {
            Constants.koreanLanguageCode -> R.array.videoTypeOptions4Korean
            Constants.japaneseLanguageCode -> R.array.videoTypeOptions4Japanese
            else -> throw AssertionError()
        }
        ArrayAdapter.createFromResource(
            context!!,
            options,
            R.layout.layout_spinner
        ).also {
            adapter -> adapter.setDropDownViewResource(R.layout.layout_spinner)
            videoTypeSpinner.adapter = adapter
            videoTypeSpinner.onItemSelectedListener = this
            // The stored video type is used directly as the index, so it must lie within the
            // option array's range.
            videoTypeSpinner.setSelection(videoType)
        }
    }

    private fun playVideo(position: Int) {
        // Without a connection the player is never started and the list is left unchanged.
        if (!AppHelper.isNetworkAvailable(context!!)) {
            val message = getString(R.string.noInternetConnectionMessage)
            AppHelper.showToast(context!!, message, Toast.LENGTH_LONG)
            return
        }
        val intent = Intent(context!!, YoutubePlayerActivity::class.java)
        intent.putExtra(Constants.videoIdExtra, videos[position].videoId)
        intent.putExtra(Constants.frameIndexExtra, Constants.resumeFrameIndex)
        // The request code links back to onActivityResult, which refreshes the list and may show
        // the ad.
        startActivityForResult(intent, Constants.youtubeRequestCode)
    }

    private fun refreshVideoList() {
        searchVideos()
        try {
            // Any failure here, for example an adapter of another type, is printed and swallowed;
            // the videos field has still been updated.
            val adapter = videoList.adapter as VideoListAdapter4Review
            adapter.setItems(videos)
            adapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun toggleFavorite(){
        // ユーザーが「お気に入り」ボタンを押した時、表示モードの切り替えを行う。
        var userFavoritesEnabled: Int?
        var iconId: Int?
        if (favoriteButton.tag == 0) {
            userFavoritesEnabled = 1
            iconId = R.drawable.ic_favorite
        } else {
            userFavoritesEnabled = 0
            iconId = R.drawable.ic_favorite_border
        }
        favoriteButton.tag = userFavoritesEnabled
        favoriteButton.setImageResource(iconId)
        refreshVideoList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.v("[debug_pudding]", "onActivityResult")
        if (requestCode == Constants.youtubeRequestCode) {
            Log.v("[debug_pudding]", "requestCode == START_YOUTUBE_PLAYER_ACTIVITY")
            // The list is re-queried on return from the player before any ad is considered.
            refreshVideoList()
            // 条件を満たした場合、用意しておいた広告を表示する。
            if (AppHelper.restartAdWindowIfElapsed(context!!, interstitialAd)) {
                if (AppHelper.isReviewDue(context!!)) {
                    interstitialAd?.show(activity!!)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_review, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoList = view.findViewById(R.id.video_list)
        searchKeyword = view.findViewById<EditText>(R.id.search_keyword)
        clearSearchButton = view.findViewById<ImageButton>(R.id.clearSearchKeywordButton)
        videoTypeSpinner = view.findViewById<Spinner>(R.id.videoTypeSpinner)
        sortByDateSpinner = view.findViewById<Spinner>(R.id.sortByDateSpinner)
        favoriteButton = view.findViewById<ImageButton>(R.id.favorite)

        // フォーカスが外れた時にキーボードを非表示にする。
        searchKeyword.setOnFocusChangeListener{ v, hasFocus ->
            if (v.id == R.id.search_keyword && !hasFocus) {
                hideKeyboard(searchKeyword)
            }
        }
        // [Enter]キーをタップされた場合、リスト更新する。
        searchKeyword.setOnEditorActionListener {v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshVideoList()
                true
            } else {false}
        }
        // 押下されたときにキーワードをクリアする。
        clearSearchButton.setOnClickListener({
            clearSearchKeyword()
        })
        // お気に入りボタンを押した時のイベントを追加する。
        favoriteButton.tag = 0 // 初期状態の表示は、お気に入り登録されていない状態。
        favoriteButton.setOnClickListener {
            toggleFavorite()
        }
        // The !! operators make setup throw if either language preference is missing.
        studyLanguage = AppPreferences.getTargetLanguage(context!!)!!
        language = AppPreferences.getNativeLanguage(context!!)!!
        videoType = AppPreferences.getReviewVideoType(context!!)
        sortByDate = AppPreferences.isReviewSortByDate(context!!)
        setupVideoTypeSpinner()
        // The spinners need language, videoType and sortByDate, so the preference reads must come
        // first.
        setupSortByDateSpinner()
        // アプリがレビュー可能な状態になっている場合、先に広告を準備しておく。
        if (AppHelper.isReviewDue(context!!)) {
            loadInterstitialAd()
        }

        // リストビュー
        searchVideos()
        val videoListAdapter = VideoListAdapter4Review(context!!, videos, language)
        // The empty view is displayed whenever the adapter has no items.
        videoList.emptyView = view.findViewById(android.R.id.empty)
        videoList.adapter = videoListAdapter
        videoList.divider = null
        // The clicked position indexes into videos, which mirrors the adapter's items.
        videoList.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            playVideo(position)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // 画面の初回描画時にも呼ばれるため、最初の2回の選択は無視する。
        selectionCount++
        if (selectionCount >= 3) {
            if (parent?.id == R.id.videoTypeSpinner) {
                videoType = position
                AppPreferences.setReviewVideoType(context!!, videoType)
            } else if (parent?.id == R.id.sortByDateSpinner) {
                // Position 0 means sort by date, matching the index chosen in
                // setupSortByDateSpinner.
                sortByDate = if (position == 0) {true} else {false}
                AppPreferences.setReviewSortByDate(context!!, sortByDate)
            }
            refreshVideoList()
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Log.v("[debug_pudding]", "onNothingSelected")
    }
}

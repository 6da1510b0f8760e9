/*
 * Shows a searchable list of learning videos in three categories, downloads the day's video feed
 * once per date and target language, and fetches a video's subtitle frames before opening a
 * player. On first load, loadInitialData looks for today's history record. If there is none, it
 * chains requestAccessToken, requestVideoList and parseVideos, then calls applyLoginResult, which
 * saves the videos and builds the adapter. A tap goes through onVideoItemClick to playVideo
 * directly or through openVideo, requestAccessToken, fetchVideoFrames, onVideoFetched and
 * saveVideoFrames. The request methods share videoList, frameList and accessToken, post their next
 * step through handler, and end through hideLoading, whose branch depends on isRefreshing.
 */
package com.jalvavan.pudding.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvavan.pudding.MainApplication
import com.jalvavan.pudding.R
import app.database.AppHelper
import app.database.AppPreferences.instance as AppPreferences
import app.database.Constants
import app.database.TrialDaysWriter.instance as TrialDaysWriter
import app.database.VideoRepository.instance as VideoRepository
import common.VideoSelectListener
import app.model.NoteRecord
import app.youtube.VideoListAdapter
import io.realm.Realm
import io.realm.RealmConfiguration
import model.LoginRecord
import model.SessionRecord
import model.VideoFrameInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import migration.AppRealmMigration
import java.util.Date

/**
 * Implements VideoSelectListener so the list adapter can report row taps through onVideoSelected.
 */
class MainFragment : Fragment(), VideoSelectListener {

    /**
     * Built with the fragment on its thread's looper; each network success callback posts its
     * onSuccess here, so the next chained step runs as its own message after the Volley listener
     * returns.
     */
    private val handler = Handler()
    /**
     * Replaced wholesale by searchVideos, or cleared by requestVideoList and then filled by
     * parseVideos; the adapter only sees a new instance when refreshVideoList passes it through
     * setItems or setupVideoAdapter builds a new adapter.
     */
    private var videoList = ArrayList<SessionRecord>()
    /**
     * Cleared at the start of fetchVideoFrames and filled from its response; saveVideoFrames later
     * keeps only the entries whose youtubeVideoId matches the video being opened.
     */
    private var frameList = ArrayList<VideoFrameInfo>()
    /**
     * Set by playVideo and cleared when the player's result arrives; while true, onVideoItemClick
     * ignores taps.
     */
    private var isPlayerOpen = false
    private var nativeLanguage: String? = null
    private var targetLanguage: String? = null
    /**
     * Category code 1, 2 or 3, matching the radio buttons; the default 3 is replaced in
     * onViewCreated by the stored choice.
     */
    private var videoType = 3
    /**
     * True only while a swipe refresh runs; hideLoading checks it to choose between ending the
     * refresh and removing the progress overlay.
     */
    private var isRefreshing = false
    /**
     * Set by each requestAccessToken callback before the next request is queued, and read by both
     * getHeaders overrides as the bearer value.
     */
    private var accessToken: String? = null
    /**
     * Passed to VideoRepository.getVideos on every search, and set back to true after each
     * refresh.
     */
    private var shouldReloadList = true
    /**
     * Holds a loaded interstitial until it starts showing or a load fails; it is null in both of
     * those cases.
     */
    private var interstitialAd: InterstitialAd? = null

    private lateinit var progressBar: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var videoListView: ListView
    private lateinit var newsRadioButton: RadioButton
    private lateinit var movieRadioButton: RadioButton
    private lateinit var musicRadioButton: RadioButton
    private lateinit var searchBarLayout: LinearLayout
    private lateinit var searchInput: EditText
    private lateinit var clearSearchButton: ImageButton

    /**
     * Filters frameList to the given video, checks the frames and stores them with the video's
     * length, returning true only when the save is reached. With no matching frame, the video's
     * attempt count is raised, an error toast is shown and false is returned. Fewer than 5 frames,
     * a start time at or after the last end time, or a repeated end time throw AssertionError.
     */
    private fun saveVideoFrames(youtubeVideoId: String): Boolean {
        val video = VideoRepository.getVideo(youtubeVideoId)
        // The error flag is reset on the fetched copy; the reset only persists if saveVideo
        // below is reached.
        video.errorCount = 0

        val updatedFrames = ArrayList<VideoFrameInfo>()
        // Keys are end times; a second frame with the same end time throws at once, so every kept
        // frame adds exactly one key.
        var duplicateChecker: MutableMap<Float, Int> = HashMap()
        // Holds the largest end time among the kept frames, starting from 0.
        var endTimeMs = 0f

        for (frame in frameList) {
            if (video.youtubeVideoId == frame.youtubeVideoId) {
                if (duplicateChecker.containsKey(frame.endTime)) {
                    throw AssertionError()
                }

                duplicateChecker[frame.endTime] = 1
                updatedFrames.add(frame)

                if (frame.endTime > endTimeMs) {
                    endTimeMs = frame.endTime
                }
            }
        }

        if (updatedFrames.size == 0) {
            // openVideo refuses a video whose attemptCount is above 10, so this counter caps how
            // often an empty frame set is retried.
            VideoRepository.incrementAttemptCount(video)
            AppHelper.showToast(requireContext(), getString(R.string.unknownErrorOccured), Toast.LENGTH_SHORT)
            return false
        }

        // Sanity checks on the downloaded frames
        if (updatedFrames.size < 5) {
            throw AssertionError()
        }

        if (video.startTime >= endTimeMs) {
            throw AssertionError()
        }

        if (updatedFrames.size != duplicateChecker.size) {
            throw AssertionError()
        }

        // Checked right before writing, so nothing is stored once the host activity is gone or
        // finishing.
        val hostActivity = activity
        if (hostActivity == null || hostActivity.isFinishing) return false

        // Truncated toward zero: for example, start 12.5 and a largest end time of 60.4 give (60.4
        // - 12.5).toInt() = 47.
        video.lengthSeconds = (endTimeMs - video.startTime).toInt()

        VideoRepository.saveVideo(video, updatedFrames)

        return true
    }

    /**
     * Writes each video in videoList through saveVideo with an empty frame list. It returns false
     * as soon as the host activity is gone or finishing, leaving the remaining videos unsaved, and
     * true when all were written or the list was empty.
     */
    private fun saveVideosLocally(): Boolean {
        for (video in videoList) {
            val updatedFrames = arrayListOf<VideoFrameInfo>()

            val hostActivity = activity
            if (hostActivity == null || hostActivity.isFinishing) return false
            VideoRepository.saveVideo(video, updatedFrames)
        }

        return true
    }

    /**
     * Pairs with hideLoading, whose non-refresh branch hides the bar and clears the touch flag;
     * every success and error path after this call has to reach hideLoading, or the window stays
     * untouchable.
     */
    private fun showLoading() {
        progressBar.visibility =  View.VISIBLE
        // Block touches while loading
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Appends one SessionRecord to videoList for each entry whose is_video_draft is not 1, in
     * array order. A missing or unconvertible field makes a getter throw JSONException, which the
     * caller catches; records added before the throw stay in the list.
     */
    private fun parseVideos(serverVideoList: JSONArray) {
        if (serverVideoList.length() <= 0) return

        // One timestamp shared by every record parsed in this call, passed for both date arguments
        // of the constructor.
        val nowTime = AppHelper.formatDate(Date())

        for (i in 0..(serverVideoList.length() - 1)) {
            // These three are never changed below, so every new record gets 0 for them.
            var nextForwardPlayCount = 0
            var nextBackwardPlayCount = 0
            var nextNonePlayCount = 0

            val youtubeVideoId = serverVideoList.getJSONObject(i).getString("youtube_video_id")
            val localVideoId = serverVideoList.getJSONObject(i).getInt("id")
            val title = serverVideoList.getJSONObject(i).getString("title")
            // Read as a double and narrowed to Float when the record is built.
            val videoStartTime = serverVideoList.getJSONObject(i).getDouble("start_time_second")
            val languageCode = serverVideoList.getJSONObject(i).getString("lang")
            val videoLevel = serverVideoList.getJSONObject(i).getInt("level")
            val thumbnailUrl = serverVideoList.getJSONObject(i).getString("thumbnail_url")
            val isVideoDraft = serverVideoList.getJSONObject(i).getInt("is_video_draft")
            val categoryId = serverVideoList.getJSONObject(i).getInt("video_type")
            val channelName = serverVideoList.getJSONObject(i).getString("name")
            val channelUrl = serverVideoList.getJSONObject(i).getString("url")
            val videoCreatedDate = serverVideoList.getJSONObject(i).getString("created_at")

            if (isVideoDraft != 1) {
                val video = SessionRecord(
                    youtubeVideoId,
                    localVideoId,
                    title,
                    videoStartTime.toFloat(),
                    categoryId,
                    nowTime,
                    nowTime,
                    languageCode,
                    videoLevel,
                    0,
                    thumbnailUrl,
                    0,
                    nextForwardPlayCount,
                    nextBackwardPlayCount,
                    0,
                    0,
                    nextNonePlayCount,
                    channelName,
                    channelUrl,
                    videoCreatedDate
                )

                videoList.add(video)
            }

            if (i == serverVideoList.length() - 1) break
        }
    }

    /**
     * Loads videoList through searchVideos, then binds a fresh adapter over it; the
     * android.R.id.empty view in the fragment's layout is shown while the list is empty.
     */
    private fun setupVideoAdapter() {
        searchVideos()

        val videoListAdapter = VideoListAdapter(requireContext(), videoList, this)
        videoListView.emptyView = requireView().findViewById(android.R.id.empty)
        videoListView.adapter = videoListAdapter
        videoListView.divider = null

        // Hidden here and faded in 500 ms later, unless the host activity has gone or is finishing
        // by then.
        videoListView.visibility = View.INVISIBLE

        // The delayed block checks the activity again because the fragment can be left during the
        // wait.
        Handler().postDelayed({
            val hostActivity = activity
            if (hostActivity == null || hostActivity.isFinishing) return@postDelayed

            videoListView.visibility = View.VISIBLE

            val animation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
            videoListView.startAnimation(animation)
        }, 500)
    }

    /**
     * Returns false once the prompt-shown flag is 1, which this method itself sets after the first
     * true result, so the review prompt fires at most once until that flag changes elsewhere.
     */
    private fun shouldShowReview(): Boolean {
        val promptShown = AppPreferences.getReviewPromptShown(requireContext())

        if (promptShown == 1) {
            return false
        }
        // Needs at least 3 logins; with a count of 2 the method returns false without setting the
        // flag, so the check runs again after the next play.
        val loginCount = AppPreferences.getLoginCount(requireContext())

        if (loginCount < 3) {
            return false
        }
        AppPreferences.setReviewPromptShown(requireContext(), 1)

        return true
    }

    /**
     * Combines the version check with the login-count cadence below; loginCount is the count
     * applyLoginResult has just incremented and stored.
     */
    private fun shouldShowUpdateNotice(serverVersion: String, loginCount: Long): Boolean {
        val hasUpdate = isNewerVersion(serverVersion)
        if (hasUpdate == false) {
            val logTag = "[debug_pudding]"
            Log.v(logTag, "no version update")
            return false
        }

        // With an update available, the notice shows on login counts that are multiples of 3,
        // e.g. 3, 6, 9.
        val remain = loginCount % 3
        return remain.toInt() == 0
    }

    /**
     * The extra tells the level screen it was opened for the attendance event.
     */
    private fun openUserLevel() {
        val openUserLevelIntent = Intent(requireContext(), DisplayUserLevelActivity::class.java)
        openUserLevelIntent.putExtra(Constants.eventTypeExtra, Constants.attendanceEvent)
        startActivity(openUserLevelIntent)
    }

    /**
     * The field is emptied first because refreshVideoList reads the search term back from it
     * through searchVideos.
     */
    private fun clearSearch() {
        searchInput.setText(null)
        refreshVideoList()
    }

    /**
     * Only one of three screens is opened per startup: the welcome screen when its flag is set
     * (cleared first so it shows once), else the update dialog, else the user level screen.
     */
    private fun handleStartupFlow(serverVersion: String, loginCount: Long) {
        val welcomePending = AppPreferences.isWelcomePending(requireContext())
        if (welcomePending) {
            AppPreferences.setWelcomePending(requireContext(), false)
            startActivity(Intent(requireContext(), WelcomeActivity::class.java))
            return
        }

        val shouldShowUpdate = shouldShowUpdateNotice(serverVersion, loginCount)
        if (shouldShowUpdate) {
            val updateNoticeTitle = getString(R.string.updateNoticeTitle)
            val updateNoticeMessage = getString(R.string.updateNoticeMessage)
            val logTag = "[debug_pudding]"

            // The first callback opens the store page; the second only logs.
            AppHelper.showConfirmDialog(requireContext(), updateNoticeTitle, updateNoticeMessage,
                {
                    Log.v(logTag, "ok button is clicked")
                    openPlayStore()
                },
                {
                    Log.v(logTag, "cancel button is clicked")
                })
            return
        }

        openUserLevel()
    }

    /**
     * Downloads one video's subtitle frames into frameList and posts onSuccess once, or does
     * nothing when the host activity is gone. The URL carries the server video id and the stored
     * login, token-issue and network-error counts. On a network error it hides loading, shows a
     * toast and raises the stored error count.
     */
    private fun fetchVideoFrames(userId: String, localVideoId: Int, onSuccess: () -> Unit) {
        val hostActivity = activity
        if (hostActivity == null || hostActivity.isFinishing) return

        // Cleared before the request, so frames left from an earlier video cannot mix into this
        // one's.
        frameList.clear()
        // Lets the listener post onSuccess once, even if it runs again.
        var hasInvokedSuccess = false

        val requestQueue = Volley.newRequestQueue(requireActivity())
        // The queue serves this one request; its dispatcher threads end once the request is done.
        requestQueue.addRequestFinishedListener<String> { requestQueue.stop() }
        // Each %d takes a number in order; for example, video 42, login count 5, token count 2 and
        // error count 0 give ?videoId=42&loginCount=5&tokenCount=2&errorCount=0 after the decoded
        // base and path.
        val resolvedSyncUrl = String.format(
            "%s%s?videoId=%d&loginCount=%d&tokenCount=%d&errorCount=%d",
            AppHelper.decodeBase64Text(Constants.serverUrl),
            AppHelper.decodeBase64Text(Constants.framesPath),
            localVideoId,
            AppPreferences.getLoginCount(requireContext()),
            AppPreferences.getIssueTokenCount(requireContext()),
            AppPreferences.getNetworkErrorCount(requireContext())
        )

        val syncRequest = object : StringRequest(Request.Method.GET, resolvedSyncUrl,
            Response.Listener<String> { response ->
                try {
                    val rootNode = JSONObject(response)
                    val framesArray = rootNode.getJSONArray("video_frames")

                    // An empty array adds no frames but still posts onSuccess; saveVideoFrames
                    // then finds no match, raises the attempt count and reports the error.
                    if (framesArray.length() > 0) {
                        for (j in 0..(framesArray.length() - 1)) {
                            val youtubeVideoId = framesArray.getJSONObject(j).getString("youtube_video_id")
                            val cueEnd = framesArray.getJSONObject(j).getDouble("end_time_second")
                            val subtitle = framesArray.getJSONObject(j).getString("subtitle")
                            val translatedSubtitle = framesArray.getJSONObject(j).getString("translated_subtitle")
                            val translatedSubtitleSecond = framesArray.getJSONObject(j).getString("translated_subtitle_2nd")
                            val explanation = framesArray.getJSONObject(j).getString("explanation")
                            val explanationSecond = framesArray.getJSONObject(j).getString("explanation_2nd")
                            val vocabularyPhrases = framesArray.getJSONObject(j).getString("word_phrases")
                            val doListeningTest = framesArray.getJSONObject(j).getInt("do_listening_test")
                            val isDraft = framesArray.getJSONObject(j).getInt("is_video_draft")

                            // Draft frames are skipped. The second constructor argument is always
                            // 0f, and only the end time comes from the server.
                            if (isDraft != 1 && hasInvokedSuccess == false) {
                                val videoFrameInfo = VideoFrameInfo(
                                    youtubeVideoId,
                                    0f,
                                    cueEnd.toFloat(),
                                    subtitle,
                                    translatedSubtitle,
                                    translatedSubtitleSecond,
                                    explanation,
                                    explanationSecond,
                                    doListeningTest,
                                    vocabularyPhrases
                                )

                                frameList.add(videoFrameInfo)
                            }

                            if (j == framesArray.length() - 1) break
                        }
                    }

                    if (hasInvokedSuccess == false) {
                        hasInvokedSuccess = true
                        handler.post {
                            onSuccess()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that cannot be read ends the loading like a failed request does.
                    hideLoading()
                    AppHelper.showToast(requireContext(), getString(R.string.unknownErrorOccured), Toast.LENGTH_LONG)
                }
            },
            Response.ErrorListener { error ->
                val hostActivity = activity
                if (hostActivity == null || hostActivity.isFinishing) return@ErrorListener

                hideLoading()

                val errorMessage = AppHelper.networkErrorMessage(error)
                AppHelper.showToast(requireContext(), errorMessage, Toast.LENGTH_LONG)

                val incrementedErrorCount = AppPreferences.getNetworkErrorCount(requireContext()) + 1
                // Stored so the next frame and feed URLs report the new count.
                AppPreferences.setNetworkErrorCount(requireContext(), incrementedErrorCount)

                // Drop the cached token after every third error
                val errorModulo = incrementedErrorCount % 3
                if (errorModulo.toInt() == 0) {
                    AppPreferences.clearAccessToken(requireContext())
                }
            }
        ) {
            // Volley calls this when it sends the request, so accessToken is read at that moment;
            // the two language values must be non-null, or the !! throws.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["Authorization"] = "Bearer " + accessToken
                headers["System-Name"] = getString(R.string.systemName)
                headers["System-Version"] = Build.VERSION.RELEASE
                headers["Manufacturer"] = Build.MANUFACTURER
                headers["Model"] = Build.MODEL
                headers["Model-Name"] = Build.MODEL
                headers["App-Version"] = AppHelper.getAppVersionName(requireContext())
                headers["user-id"] = userId
                headers["target-lang"] = targetLanguage!!
                headers["native-lang"] = AppPreferences.getNativeLanguage(requireContext())!!
                headers["device-locale"] = AppHelper.getSystemLanguage()
                return headers
            }
        }

        // With a backoff multiplier of 1.0, each retry's timeout grows by its full current value:
        // a 5000 ms timeout becomes 10000 ms, then 20000 ms.
        val retryPolicy = DefaultRetryPolicy(
            Constants.timeoutMs,
            Constants.maxRetries,
            1.0f
        )

        syncRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(syncRequest)
    }

    /**
     * Runs after a fresh feed download on the day's first load. It raises and stores the login
     * count and rolls the login times. After a complete save, it records today's history key with
     * the video count and resets the per-login preferences. The adapter is built and loading is
     * hidden either way, then the startup screen is chosen with the new count.
     */
    private fun applyLoginResult(
        loginHistoryKey: String,
        serverVersion: String,
        userId: String
    ) {
        val hostActivity = activity
        if (hostActivity == null || hostActivity.isFinishing) return

        var loginCount = AppPreferences.getLoginCount(requireContext())
        loginCount++

        val logTag = "[debug_pudding]"
        Log.v(logTag, "loginCount: " + loginCount)

        AppPreferences.setLoginCount(requireContext(), loginCount)
        // The last login time is copied into the previous-login preference before it is
        // overwritten with now, so that value lags one login behind.
        val lastLoginTime = AppPreferences.getLastLoginTime(requireContext())
        AppPreferences.setPreviousLoginTime(requireContext(), lastLoginTime)
        AppPreferences.setLastLoginTime(requireContext(), Date().time)

        // A false result skips the history record and every reset below; the login count above has
        // already been stored.
        val didSave = saveVideosLocally()

        if (didSave) {
            VideoRepository.saveLoginHistory(
                loginHistoryKey,
                AppHelper.getAppVersionName(requireContext()),
                videoList.size
            )

            AppPreferences.setDeadline(requireContext(), Date().time)
            AppPreferences.setRetryCount(requireContext(), 0)
            AppPreferences.setAdCountSinceLogin(requireContext(), 0)
            AppPreferences.setNotificationsEnabled(requireContext(), false)

            AppPreferences.setLearningPointsAtLogin(
                requireContext(),
                AppPreferences.getLearningPoints(requireContext())
            )

            resetCounters()
        }

        // Runs even after a partial save; searchVideos inside it replaces the downloaded videoList
        // with the repository query.
        setupVideoAdapter()
        hideLoading()
        handleStartupFlow(serverVersion, loginCount)
    }

    /**
     * Completes a swipe refresh after a new feed download. It saves the videos, records the
     * history key only after a full save, reloads the list with the search cleared, then stops the
     * spinner. Unlike applyLoginResult, it changes no login counters or per-login preferences.
     */
    private fun finishRefresh(loginHistoryKey: String, serverVersion: String, userId: String) {
        val hostActivity = activity
        if (hostActivity == null || hostActivity.isFinishing) return

        val didSave = saveVideosLocally()

        if (didSave) {
            VideoRepository.saveLoginHistory(
                loginHistoryKey,
                AppHelper.getAppVersionName(requireContext()),
                videoList.size
            )
        }

        // Same steps as hideLoading's refresh branch, done directly; no progress overlay was shown
        // for a refresh.
        searchInput.setText(null)
        shouldReloadList = true
        refreshVideoList()

        swipeRefreshLayout.isRefreshing = false
        isRefreshing = false
    }

    /**
     * Compares dotted major.minor.patch strings part by part, and returns false unless both sides
     * have exactly three parts. For example, server 1.4.0 against local 1.3.9 meets the minor rule
     * and gives true, while 2.0.0 against 2.0.0 meets none and gives false. A non-numeric part
     * makes toInt throw NumberFormatException.
     */
    private fun isNewerVersion(serverVersion: String): Boolean {
        var result = false

        val remoteVersionParts = serverVersion.split(".")
        val localVersionParts = AppHelper.getAppVersionName(requireContext()).split(".")
        if (remoteVersionParts.count() != 3 || localVersionParts.count() != 3) {
            return false
        }

        if (remoteVersionParts[0].toInt() > localVersionParts[0].toInt()) {
            Log.v("[debug_pudding]", "major version update")
            result = true
        }
        if (remoteVersionParts[0].toInt() == localVersionParts[0].toInt() &&
                remoteVersionParts[1].toInt() > localVersionParts[1].toInt()) {
            Log.v("[debug_pudding]", "minor version update")
            result = true
        }
        if (remoteVersionParts[0].toInt() == localVersionParts[0].toInt() &&
                remoteVersionParts[1].toInt() == localVersionParts[1].toInt() &&
                remoteVersionParts[2].toInt() > localVersionParts[2].toInt()) {
            Log.v("[debug_pudding]", "patch number update")
            result = true
        }

        return result
    }

    /**
     * Opens the store address from the playStoreUrl string resource with whatever app handles
     * ACTION_VIEW.
     */
    private fun openPlayStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playStoreUrl))))
    }

    private fun hideKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Re-runs the repository query and hands the new list instance to the existing adapter. Before
     * setupVideoAdapter runs there is no adapter, so the cast throws; the exception is only
     * printed, and the query result is not shown.
     */
    private fun refreshVideoList() {
        searchVideos()

        try {
            val adapter: VideoListAdapter = videoListView.adapter as VideoListAdapter
            adapter.setItems(videoList)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests one interstitial and keeps it in interstitialAd. After each dismissal the callback
     * requests the next one. The reference is cleared when showing starts, so the same ad object
     * is not shown again.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(requireContext(), Constants.interstitialAdUnitId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val fetchError = adError?.message
                    Log.v("[debug_pudding]", fetchError)
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.v("[debug_pudding]", "onAdLoaded")
                    interstitialAd = ad

                    interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.v("[debug_pudding]", "Ad was dismissed.")
                            loadInterstitialAd()
                        }
                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            Log.v("[debug_pudding]", "Ad failed to show.")
                        }
                        override fun onAdShowedFullScreenContent() {
                            Log.v("[debug_pudding]", "Ad showed fullscreen content.")
                            interstitialAd = null
                        }
                    })
                }
            })
    }

    /**
     * Zeroes the listening and speaking tallies; called only from applyLoginResult after a
     * complete save.
     */
    private fun resetCounters() {
        AppPreferences.setListeningSuccessCount(requireContext(), 0)
        AppPreferences.setListeningFailCount(requireContext(), 0)
        AppPreferences.setListeningOtherCount(requireContext(), 0)
        AppPreferences.setSpeakingTestCount(requireContext(), 0L)
        AppPreferences.setSpeakingTotalScore(requireContext(), 0L)
    }

    /**
     * The history key is the yyyy-MM-dd date, a hyphen and the target language. When a record for
     * today's key exists, the list is built from stored videos only. Otherwise, if online, it
     * shows loading and chains token, feed and applyLoginResult. When offline it only shows a
     * toast and no adapter is set.
     */
    private fun loadInitialData() {
        val nowTimeString = AppHelper.formatDate(Date(), "yyyy-MM-dd")
        val loginHistoryKey = nowTimeString + "-" + targetLanguage!!
        val cachedRecord = getLoginHistory(loginHistoryKey)

        if (cachedRecord != null) {
            setupVideoAdapter()
            return
        }

        val isConnected = AppHelper.isNetworkAvailable(requireContext())
        if (isConnected == false) {
            AppHelper.showToast(requireContext(), getString(R.string.noInternetConnectionMessage), Toast.LENGTH_LONG)
            return
        }

        val userId = getOrCreateUserId()
        showLoading()

        // The steps run in this order because the feed request's headers read accessToken, which
        // is set here first.
        requestAccessToken {
                result ->
            accessToken = result

            requestVideoList(userId) { serverVersion ->
                Log.v("[debug_pudding]", "version is: " + serverVersion)

                applyLoginResult(loginHistoryKey, serverVersion, userId)
            }
        }
    }

    /**
     * Returns true only when it has started a download, so the swipe listener knows whether to
     * stop the spinner itself. No record for today's key means no download, so a swipe before the
     * day's first load fetches nothing. No overlay is shown; isRefreshing stays true, so a failing
     * request's hideLoading ends the spinner instead.
     */
    private fun fetchDailyVideosIfNeeded(): Boolean {
        val nowTimeString = AppHelper.formatDate(Date(), "yyyy-MM-dd")
        val loginHistoryKey = nowTimeString + "-" + targetLanguage!!
        val cachedRecord = getLoginHistory(loginHistoryKey)

        if (cachedRecord == null) return false

        val minVideoCount = 10
        // A refetch is allowed only when today's record counted at least 10 videos.
        val videoCount = cachedRecord?.videoCount!!

        if (videoCount < minVideoCount) {
            return false
        }

        val isConnected = AppHelper.isNetworkAvailable(requireContext())
        if (isConnected == false) {
            AppHelper.showToast(requireContext(), getString(R.string.noInternetConnectionMessage), Toast.LENGTH_LONG)
            return false
        }

        val userId = getOrCreateUserId()

        requestAccessToken {
                result ->
            accessToken = result

            requestVideoList(userId) { serverVersion ->
                Log.v("[debug_pudding]", "version is: " + serverVersion)

                finishRefresh(loginHistoryKey, serverVersion, userId)
            }
        }

        return true
    }

    /**
     * A stored token is reused without a request, still delivered through the handler, so callers
     * always receive it in a later message. Otherwise the issue count is raised and stored before
     * the POST, and the reply's token is saved and passed on once. Errors hide loading and show a
     * toast but leave the error counter and stored token alone.
     */
    private fun requestAccessToken(onSuccess: (String) -> Unit) {
        val cachedToken = AppPreferences.getAccessToken(requireContext())
        if (cachedToken != null) {
            handler.post {
                onSuccess(cachedToken)
            }

            return
        }

        var hasInvokedSuccess = false
        var issueTokenCount = AppPreferences.getIssueTokenCount(requireContext())
        issueTokenCount++

        val logTag = "[debug_pudding]"
        Log.v(logTag, "issueTokenCount: " + issueTokenCount)

        AppPreferences.setIssueTokenCount(requireContext(), issueTokenCount)

        val requestQueue = Volley.newRequestQueue(requireActivity())
        // The queue serves this one request; its dispatcher threads end once the request is done.
        requestQueue.addRequestFinishedListener<String> { requestQueue.stop() }
        val resolvedAuthUrl = AppHelper.decodeBase64Text(Constants.serverUrl) +
                    AppHelper.decodeBase64Text(Constants.tokenPath)

        val authRequest = object : StringRequest(Request.Method.POST, resolvedAuthUrl,
            Response.Listener<String> { response ->
                val hostActivity = activity
                if (hostActivity == null || hostActivity.isFinishing) return@Listener

                try {
                    val rootNode = JSONObject(response)
                    val fetchedToken = rootNode.getString("access_token")

                    if (hasInvokedSuccess == false) {
                        hasInvokedSuccess = true
                        AppPreferences.setAccessToken(requireContext(), fetchedToken)
                        handler.post {
                            onSuccess(fetchedToken)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that cannot be read ends the loading like a failed request does.
                    hideLoading()
                    AppHelper.showToast(requireContext(), getString(R.string.unknownErrorOccured), Toast.LENGTH_LONG)
                }
            },
            Response.ErrorListener { error ->
                val hostActivity = activity
                if (hostActivity == null || hostActivity.isFinishing) return@ErrorListener

                hideLoading()

                val errorMessage = AppHelper.networkErrorMessage(error)
                AppHelper.showToast(requireContext(), errorMessage, Toast.LENGTH_LONG)
            }
        ) {
            // StringRequest sends this map as the form-encoded POST body.
            override fun getParams(): MutableMap<String, String> {
                val formParams = HashMap<String, String>()
                formParams["grant_type"] = Constants.grantType
                formParams["client_id"] = Constants.clientId
                formParams["username"] = AppHelper.decodeBase64Text(Constants.usernameEncoded)
                formParams["password"] = AppHelper.buildSalt()
                formParams["client_secret"] = AppHelper.getPrefixKey()
                return formParams
            }
        }

        val retryPolicy = DefaultRetryPolicy(
            Constants.timeoutMs,
            Constants.maxRetries,
            1.0f
        )

        authRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(authRequest)
    }

    /**
     * Downloads the daily feed and stores the trial days and both ad intervals. It appends the
     * non-draft entries of videos, news and old_videos, in that order, to the cleared videoList,
     * then posts the server version string to onSuccess. The query reports repository id bounds
     * and stored counters.
     */
    private fun requestVideoList(userId: String, onSuccess: (String) -> Unit) {
        val hostActivity = activity
        if (hostActivity == null || hostActivity.isFinishing) return

        // Cleared so the three arrays replace the shown list instead of adding to it.
        videoList.clear()
        var hasInvokedSuccess = false

        val requestQueue = Volley.newRequestQueue(requireActivity())
        // The queue serves this one request; its dispatcher threads end once the request is done.
        requestQueue.addRequestFinishedListener<String> { requestQueue.stop() }
        val resolvedFeedUrl = String.format(
            "%s%s?maxVideoId=%d&minVideoId=%d&maxNewsId=%d&videoWatchCount=%d&learningPoint=%d&loginCount=%d&tokenCount=%d&errorCount=%d",
            AppHelper.decodeBase64Text(Constants.serverUrl),
            AppHelper.decodeBase64Text(Constants.videosPath),
            VideoRepository.getMaxVideoIdOfTypes(),
            VideoRepository.getMinVideoId(),
            VideoRepository.getMaxVideoId(),
            AppPreferences.getVideoWatchCount(requireContext()),
            AppPreferences.getLearningPoints(requireContext()),
            AppPreferences.getLoginCount(requireContext()),
            AppPreferences.getIssueTokenCount(requireContext()),
            AppPreferences.getNetworkErrorCount(requireContext())
        )

        val feedRequest = object : StringRequest(Request.Method.GET, resolvedFeedUrl,
            Response.Listener<String> { response ->
                try {
                    val rootNode = JSONObject(response)
                    val versionLabel = rootNode.getString("version")
                    val trialDays = rootNode.getInt("free_trial_days")
                    val splashIntervalHours = rootNode.getInt("splash_ads_interval_hours")
                    val interstitialIntervalMinutes = rootNode.getInt("ads_interval_minutes")

                    val videosArray = rootNode.getJSONArray("videos")
                    val newsArray = rootNode.getJSONArray("news")
                    val oldVideosArray = rootNode.getJSONArray("old_videos")

                    TrialDaysWriter.saveTrialDays(trialDays)
                    AppPreferences.setSplashAdIntervalHours(requireContext(), splashIntervalHours)
                    AppPreferences.setAdIntervalMinutes(requireContext(), interstitialIntervalMinutes)

                    // Parsing happens inside this guard, so a second delivery of a response
                    // neither re-adds videos nor posts onSuccess again; the trial days and both ad
                    // intervals above are still rewritten each time.
                    if (hasInvokedSuccess == false) {
                        hasInvokedSuccess = true

                        parseVideos(videosArray)
                        parseVideos(newsArray)
                        parseVideos(oldVideosArray)

                        handler.post {
                            onSuccess(versionLabel)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A reply that cannot be read ends the loading like a failed request does.
                    hideLoading()
                    AppHelper.showToast(requireContext(), getString(R.string.unknownErrorOccured), Toast.LENGTH_LONG)
                }
            },
            Response.ErrorListener { error ->
                val hostActivity = activity
                if (hostActivity == null || hostActivity.isFinishing) return@ErrorListener

                hideLoading()

                val errorMessage = AppHelper.networkErrorMessage(error)
                AppHelper.showToast(requireContext(), errorMessage, Toast.LENGTH_LONG)

                // Stored so the next frame and feed URLs report the new count.
                val errorCount = AppPreferences.getNetworkErrorCount(requireContext()) + 1
                AppPreferences.setNetworkErrorCount(requireContext(), errorCount)

                // Drop the cached token after every third error
                val remainder = errorCount % 3
                if (remainder.toInt() == 0) {
                    AppPreferences.clearAccessToken(requireContext())
                }
            }
        ) {
            // Same header set as the frame request, plus License-Order-Id and passcode; the
            // language !! checks apply here as well.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Accept"] = "application/json"
                headers["Authorization"] = "Bearer " + accessToken
                headers["System-Name"] = getString(R.string.systemName)
                headers["System-Version"] = Build.VERSION.RELEASE
                headers["Manufacturer"] = Build.MANUFACTURER
                headers["Model"] = Build.MODEL
                headers["Model-Name"] = Build.MODEL
                headers["App-Version"] = AppHelper.getAppVersionName(requireContext())
                headers["License-Order-Id"] = AppPreferences.getLicenseKey(requireContext())
                headers["user-id"] = userId
                headers["passcode"] = AppHelper.decodeBase64Text(Constants.passcodeEncoded)
                headers["target-lang"] = targetLanguage!!
                headers["native-lang"] = AppPreferences.getNativeLanguage(requireContext())!!
                headers["device-locale"] = AppHelper.getSystemLanguage()
                return headers
            }
        }

        val retryPolicy = DefaultRetryPolicy(
            Constants.timeoutMs,
            Constants.maxRetries,
            1.0f
        )

        feedRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(feedRequest)
    }

    /**
     * Generated on first need and stored, so every later request from this install sends the same
     * id.
     */
    private fun getOrCreateUserId(): String {
        var userId = AppPreferences.getUserUuid(requireContext())

        if (userId == null) {
            userId = AppHelper.createDeviceId()
            AppPreferences.setUserUuid(requireContext(), userId)
        }

        return userId
    }

    /**
     * Assigns a new list to videoList instead of changing the adapter's list, so callers must pass
     * it on. With an empty search term and no results, it falls back to the repository's random
     * pick for the language and category; a term with no match leaves the list empty.
     */
    private fun searchVideos() {
        val searchTerm = searchInput.text.toString().trim()
        Log.v("[debug_pudding]", "keyword: " + searchTerm)

        videoList = VideoRepository.getVideos(targetLanguage!!, videoType, searchTerm, shouldReloadList)

        if (videoList.size == 0 && searchTerm.isEmpty()) {
            videoList = VideoRepository.getRandomVideo(targetLanguage!!, videoType)
        }

        // Clearing focus triggers the focus listener from onViewCreated, which hides the keyboard
        // after each search.
        searchInput.clearFocus()
    }

    /**
     * During a swipe refresh it reloads the list with the search cleared and stops the spinner.
     * Otherwise it hides the progress bar and restores the touches that showLoading blocked.
     */
    private fun hideLoading() {
        if (isRefreshing) {
            searchInput.setText(null)
            shouldReloadList = true
            refreshVideoList()
            swipeRefreshLayout.isRefreshing = false
            isRefreshing = false
        } else {
            progressBar.visibility =  View.GONE
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Finds the NoteRecord whose title equals the key and copies it into a LoginRecord, so the
     * result outlives the Realm that db.use closes on return. If getting the default instance
     * throws IllegalStateException, it first asks MainApplication to start its services.
     */
    private fun getLoginHistory(loginHistoryKey: String): LoginRecord? {
        lateinit var db: Realm

        try {
            db = Realm.getDefaultInstance()
        } catch(e: IllegalStateException) {
            try {
                val context = requireActivity().application
                (context as MainApplication).initServices()

                db = Realm.getDefaultInstance()
            } catch (e: ClassCastException) {
                Realm.init(requireContext())

                val keyParts = AppHelper.combineKeyParts()
                // toByteArray encodes with UTF-8, and Realm rejects an encryption key that is not
                // 64 bytes long.
                val key = keyParts.toByteArray()
                val schemaVersion = Constants.schemaVersion
                val migration = AppRealmMigration()
                val realmConfig = RealmConfiguration.Builder()
                    .name("pudding.realm")
                    .encryptionKey(key)
                    .schemaVersion(schemaVersion)
                    .migration(migration)
                    .build()

                Realm.setDefaultConfiguration(realmConfig)

                db = Realm.getDefaultInstance()

                MobileAds.initialize(requireContext())
                FirebaseAnalytics.getInstance(requireContext())
            }
        }

        db.use { realm ->
            val existingRecord = realm.where(NoteRecord::class.java).equalTo("title", loginHistoryKey).findFirst()

            if (existingRecord == null) {
                return null
            }

            // The !! throws if the stored record lacks either string.
            val cachedRecord = LoginRecord(existingRecord.titleValue!!, existingRecord.summaryValue!!, existingRecord.rankValue)

            return cachedRecord
        }
    }

    /**
     * Saves the fetched frames and always hides loading. After a successful save, it raises the
     * value kept through setRetryCount by one and opens the player. openVideo compares that same
     * value against 1 when isReviewDue is true.
     */
    private fun onVideoFetched(youtubeVideoId: String) {
        val hostActivity = activity

        if (hostActivity == null || hostActivity.isFinishing) return

        val didSave = saveVideoFrames(youtubeVideoId)

        hideLoading()

        if (didSave) {
            var fetchSuccessCount = AppPreferences.getRetryCount(requireContext())
            fetchSuccessCount++

            val logTag = "[debug_pudding]"
            Log.v(logTag, "fetchSuccessCount: " + fetchSuccessCount)

            AppPreferences.setRetryCount(requireContext(), fetchSuccessCount)

            playVideo(youtubeVideoId)
        }
    }

    /**
     * Refuses when offline or when the video's attemptCount is above 10, so 11 or more. When
     * isReviewDue is true and the retry count is at least 1, it shows the limit message, whose
     * button opens the purchase screen, and fetches nothing. Otherwise it shows loading and chains
     * token, frames and onVideoFetched.
     */
    private fun openVideo(localVideoId: Int, youtubeVideoId: String) {
        val isConnected = AppHelper.isNetworkAvailable(requireContext())
        if (isConnected == false) {
            AppHelper.showToast(requireContext(), getString(R.string.noInternetConnectionMessage), Toast.LENGTH_LONG)
            return
        }

        val video = VideoRepository.getVideo(youtubeVideoId)
        val overflowLimit = 10

        if (video.attemptCount > overflowLimit) {
            AppHelper.showToast(requireContext(), getString(R.string.unknownErrorOccured), Toast.LENGTH_SHORT)
            return
        }

        val shouldShowInterstitial = AppHelper.isReviewDue(requireContext())
        if (shouldShowInterstitial == true) {
            val freeUserLimit = 1
            val rank = AppPreferences.getRetryCount(requireContext())

            if (rank >= freeUserLimit) {
                val freeUserNewVideoLimit = getString(R.string.freeUserNewVideoLimit)

                AppHelper.showOkDialog(requireContext(), null, freeUserNewVideoLimit,
                    {
                        val inAppPurchaseIntent = Intent(requireContext(), InAppPurchaseActivity::class.java)
                        startActivity(inAppPurchaseIntent)
                    })

                return
            }
        }

        val userId = getOrCreateUserId()

        showLoading()

        requestAccessToken {
                result ->
            accessToken = result

            fetchVideoFrames(userId, localVideoId) {
               onVideoFetched(youtubeVideoId)
            }
        }
    }

    /**
     * Sets isPlayerOpen so further taps are ignored until onActivityResult sees this request code
     * come back.
     */
    private fun playVideo(youtubeVideoId: String) {
        isPlayerOpen = true

        val youtubeIntent = Intent(requireContext(), YoutubePlayerActivity::class.java)
        youtubeIntent.putExtra(Constants.videoIdExtra, youtubeVideoId)
        youtubeIntent.putExtra(Constants.frameIndexExtra, Constants.resumeFrameIndex)
        startActivityForResult(youtubeIntent, Constants.youtubeRequestCode)
    }

    /**
     * Handles only the player's return: it clears isPlayerOpen and re-queries the list. Then it
     * shows either the one-time review prompt or, when restartAdWindowIfElapsed and isReviewDue
     * both return true, the held interstitial. If no ad is loaded, interstitialAd is null and
     * nothing is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val logTag = "[debug_pudding]"
        Log.v(logTag, "onActivityResult")

        if (requestCode == Constants.youtubeRequestCode) {
            Log.v(logTag, "requestCode == START_YOUTUBE_PLAYER_ACTIVITY")

            isPlayerOpen = false
            refreshVideoList()

            val shouldShow = shouldShowReview()

            if (shouldShow) {
                val reviewManager = ReviewManagerFactory.create(requireContext())
                val requestFlow = reviewManager.requestReviewFlow()

                // The review flow launches only when the request task succeeds; a failed task is
                // ignored.
                requestFlow.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                    }
                }
            } else {
                val shouldReloadAds = AppHelper.restartAdWindowIfElapsed(requireContext(), interstitialAd)

                if (shouldReloadAds) {
                    val shouldShowInterstitial = AppHelper.isReviewDue(requireContext())

                    if (shouldShowInterstitial == true) {
                        interstitialAd?.show(requireActivity())
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds the views and restores the stored category. It wires the swipe, search, clear and
     * category listeners, loads an interstitial when isReviewDue is true, then starts
     * loadInitialData. Both languages are read before that call, and later !! uses throw if the
     * preferences returned null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.loginProgressBar)
        videoListView = view.findViewById(R.id.video_list)
        newsRadioButton = view.findViewById(R.id.videoTypeNews)
        musicRadioButton = view.findViewById(R.id.videoTypeMusic)
        movieRadioButton = view.findViewById(R.id.videoTypeMovie)
        videoType = AppPreferences.getMainListVideoType(requireContext())

        // 3 checks movie, 2 checks music and any other value checks news, matching the codes the
        // buttons set below.
        when(videoType) {
            3 -> {movieRadioButton.isChecked = true}
            2 -> {musicRadioButton.isChecked = true}
            else -> {newsRadioButton.isChecked = true}
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_container)
        swipeRefreshLayout.setOnRefreshListener {
            // Set before fetching, so a failing request's hideLoading ends this refresh; when no
            // download starts, the spinner is stopped after 1000 ms.
            isRefreshing = true

            val didStartFetching = fetchDailyVideosIfNeeded()

            if (didStartFetching == false) {
                android.os.Handler().postDelayed({
                    swipeRefreshLayout.isRefreshing = false
                    isRefreshing = false
                }, 1000)
            }
        }

        swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(android.R.color.holo_blue_bright),
            resources.getColor(android.R.color.holo_green_light),
            resources.getColor(android.R.color.holo_orange_light),
            resources.getColor(android.R.color.holo_red_light)
        )

        searchBarLayout = view.findViewById(R.id.search_bar_layout)
        searchInput = view.findViewById(R.id.search_keyword)
        clearSearchButton = view.findViewById(R.id.clearSearchKeywordButton)

        searchInput.setOnFocusChangeListener { searchBar, focused ->
            when (searchBar.id) {
                R.id.search_keyword -> {
                    if (!focused) {
                        hideKeyboard(searchInput)
                    }
                }
            }
        }

        // Returning true consumes the search action and re-runs the query; other actions keep
        // their default handling.
        searchInput.setOnEditorActionListener { searchBar, actionId, event ->
            val shouldOverrideAction = actionId == EditorInfo.IME_ACTION_SEARCH

            if (shouldOverrideAction) {
                refreshVideoList()
                true
            } else {
                false
            }
        }

        clearSearchButton.setOnClickListener {
            clearSearch()
        }

        targetLanguage = AppPreferences.getTargetLanguage(requireContext())
        nativeLanguage = AppPreferences.getNativeLanguage(requireContext())

        // Each label comes from the native language and the same category code its click listener
        // stores.
        movieRadioButton.text = AppHelper.getCategoryLabel(nativeLanguage!!, 3)
        movieRadioButton.setOnClickListener {
            videoType = 3
            AppPreferences.setMainListVideoType(requireContext(), videoType)
            refreshVideoList()
        }

        musicRadioButton.text = AppHelper.getCategoryLabel(nativeLanguage!!, 2)
        musicRadioButton.setOnClickListener {
            videoType = 2
            AppPreferences.setMainListVideoType(requireContext(), videoType)
            refreshVideoList()
        }

        newsRadioButton.text = AppHelper.getCategoryLabel(nativeLanguage!!, 1)
        newsRadioButton.setOnClickListener {
            videoType = 1
            AppPreferences.setMainListVideoType(requireContext(), videoType)
            refreshVideoList()
        }

        val shouldShowInterstitial = AppHelper.isReviewDue(requireContext())
        if (shouldShowInterstitial == true) {
            loadInterstitialAd()
        }

        loadInitialData()
    }

    /**
     * A position outside the current videoList shows an error instead of indexing past its end.
     */
    private fun onVideoItemClick(position: Int) {
        if (position >= videoList.size) {
            AppHelper.showToast(requireContext(), getString(R.string.unknownErrorOccured), Toast.LENGTH_SHORT)
            return
        }

        val isConnected = AppHelper.isNetworkAvailable(requireContext())
        if (isConnected == false) {
            AppHelper.showToast(requireContext(), getString(R.string.noInternetConnectionMessage), Toast.LENGTH_LONG)
            return
        }

        // Ignored while the player is open, so repeated taps do not start it twice.
        if (isPlayerOpen) {
            return
        }

        // Videos already played and not flagged for unusable frames open the player directly
        // without fetching frames.
        if (videoList[position].playCount > 0 && videoList[position].errorCount == 0) {
            playVideo(videoList[position].youtubeVideoId)
        } else {
            openVideo(videoList[position].id, videoList[position].youtubeVideoId)
        }
    }

    /**
     * Called by the list adapter for a row tap, with that row's position.
     */
    override fun onVideoSelected(position: Int) {
        onVideoItemClick(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}

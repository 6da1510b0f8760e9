/*
 * Gathers app-wide helpers into one object that reads and writes AppPreferences. The helpers cover
 * score and level tracking, ad-interval clamping and window restarts, dialogs and toasts, date
 * arithmetic and formatting, label and icon lookups, key strings cut from the Constants sources,
 * and Base64 text coding through StreamCodec. Most methods stand alone, but the preference-driven
 * ones share state: restartAdWindowIfElapsed reads getAdIntervalMinutes and increments the
 * since-login ad count that both interval getters read. isReviewDue runs checkState before
 * comparing times, so it throws AssertionError whenever the stored preferences fail any of those
 * checks.
 */
package app.database

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Base64
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.jalvavan.pudding.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import model.VideoFrameInfo
import com.android.volley.VolleyError
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.random.Random

object AppHelper {
    /** Java reaches this object both as `AppHelper.INSTANCE` and as `AppHelper.instance`. */
    @JvmField val instance = this

    /**
     * Joins characters 2 through 7 of the salt source, a fixed four-character literal, everything
     * from index 28 to the end, and a trailing "#". A source shorter than 28 characters throws
     * StringIndexOutOfBoundsException.
     */
    fun buildSalt(): String {
        val s = Constants.saltSource()
        val start = s.substring(2, 8)
        val end = s.substring(28)
        return start + "17\$!" + end + "#"
    }
    /**
     * Throws AssertionError if the window start is in the future or the deadline is more than a
     * day ahead. While the next review time is still in the future, it also throws if that time is
     * over twelve months out, if the page index is zero, or if the license key is empty, lacks the
     * expected prefix followed by "GPA.", or does not end with the review date. A negative retry
     * count throws in every case.
     */
    private fun checkState(c: Context) {
        val pref = AppPreferences.instance
        if(java.util.Date(pref.getWindowStart(c)).after(java.util.Date()))
            throw AssertionError()
        val deadline = java.util.Date(pref.getDeadline(c))
        if(deadline.after(addDays(java.util.Date(), 1)))
            throw AssertionError()
        val review = java.util.Date(pref.getNextReviewTime(c))
        if(review.after(java.util.Date())) {
            if(review.after(addMonths(java.util.Date(), 12)))
                throw AssertionError()
            if(pref.getPageIndex(c) == 0)
                throw AssertionError()
            val key = pref.getLicenseKey(c)
            if(key.isEmpty())
                throw AssertionError()
            if (!key.startsWith(CipherPrefixes.instance.prefix() + "GPA."))
                throw AssertionError()
            // The suffix uses formatDate's default yyyy-MM-dd pattern, so the key must end with
            // the review time's calendar date in the device's default time zone.
            if (key.endsWith(formatDate(review)) == false)
                throw AssertionError()
        }
        if (pref.getRetryCount(c) < 0) throw AssertionError()
    }

    /**
     * These three click callbacks ignore the dialog and the button index and only forward to the
     * caller's handler; AlertDialog dismisses itself after a button click.
     */
    private fun onAlertOkClicked(completionHandler: () -> Unit, dialog: DialogInterface, which: Int) {
        completionHandler()
    }
    private fun onConfirmOkClicked(completionHandler: () -> Unit, dialog: DialogInterface, which: Int) {
        completionHandler()
    }
    private fun onConfirmCancelClicked(completionHandler: () -> Unit, dialog: DialogInterface, which: Int) {
        completionHandler()
    }

    /**
     * A base of zero or less returns 0 without dividing; otherwise the quotient is computed in
     * Long arithmetic and then converted to Float.
     */
    fun computeRatio(base:Long, increment:Long) : Float = if(base > 0) (increment / base).toFloat() else 0.0f

    /**
     * The list is rebuilt on every call, and nextInt excludes its upper bound, so each of the ten
     * drawables is equally likely.
     */
    fun randomAnimationResId(): Int {
        val animIds : MutableList<Int> = ArrayList()
        animIds.add(R.drawable.anim_awesome)
        animIds.add(R.drawable.anim_excellent)
        animIds.add(R.drawable.anim_good_job)
        animIds.add(R.drawable.anim_great)
        animIds.add(R.drawable.anim_perfect)
        animIds.add(R.drawable.anim_amazing)
        animIds.add(R.drawable.anim_brilliant)
        animIds.add(R.drawable.anim_fantastic)
        animIds.add(R.drawable.anim_very_good)
        animIds.add(R.drawable.anim_well_done)

        return animIds[Random.nextInt(0, animIds.size)]
    }

    /**
     * Takes characters 3 through 32 of the salt source (30 characters) and 1 through 34 of the key
     * source (34 characters), giving 64 characters in total. Sources that are too short throw
     * StringIndexOutOfBoundsException.
     */
    fun combineKeyParts() : String {
        return Constants.saltSource().substring(3, 33) + Constants.keySource().substring(1, 35)
    }

    /**
     * Clamps the interval to the range 1..7 hours. Two or more ads since the login force 7. For
     * example, 0 gives 1 and 12 gives 7.
     */
    fun getSplashAdIntervalHours(ctx: Context) : Int {
        val pref = AppPreferences.instance
        var hours = pref.getSplashAdIntervalHours(ctx)
        hours = if(hours < 1) 1 else hours
        hours = if(hours > 7) 7 else hours
        if(pref.getAdCountSinceLogin(ctx) >= 2) {
            hours = 7
        }
        return hours
    }

    /**
     * Only an English target language is accepted. A Korean native language selects titleFirst, a
     * Japanese one selects titleSecond, and any other pair throws AssertionError.
     */
    fun pickFrameText(targetLanguage:String, nativeLanguage:String, videoFrameInfo:VideoFrameInfo) :String {
        if(targetLanguage != Constants.englishLanguageCode)
            throw AssertionError()
        if(nativeLanguage == Constants.koreanLanguageCode) {
            return videoFrameInfo.titleFirst()
        } else if(nativeLanguage == Constants.japaneseLanguageCode) {
            return videoFrameInfo.titleSecond()
        } else {
            throw AssertionError()
        }
    }

    /**
     * Category 3 and every other unlisted value, including zero and negatives, fall through to the
     * movie drawable.
     */
    fun getCategoryIcon(category:Int) : Int =
        when(category) {
            1 -> R.drawable.textview_news
            2 -> R.drawable.textview_music
            else -> R.drawable.textview_movie
        }

    /**
     * A null exception or a null networkResponse both mean that no response arrived. Only when
     * networkResponse is present is its status code appended.
     */
    fun networkErrorMessage(exception: VolleyError?) : String {
        // This default text is replaced outright when no response exists. For a 404 response the
        // result ends with ": 404." and a newline.
        var message = "Network Error : Response status code was unacceptable: "
        val statusCode: Int
        if(exception == null) {
            message = "Network Error : Could not connect to the server."
        } else if(exception.networkResponse == null) {
            message = "Network Error : Could not connect to the server."
        } else {
            statusCode = exception!!.networkResponse!!.statusCode
            message += statusCode.toString() + ".\n"
        }
        return message
    }

    fun isAllowed(ctx: Context) : Boolean {
        return true
    }

    /**
     * Runs checkState first, so inconsistent stored preferences throw AssertionError instead of
     * returning. After that it returns true only when the current time is strictly after the
     * stored review time, so an equal time counts as not due.
     */
    fun isReviewDue(ctx: Context) : Boolean {
        checkState(ctx)
        val reviewTime = java.util.Date(AppPreferences.instance.getNextReviewTime(ctx))
        val now = java.util.Date()
        if(now.after(reviewTime)) {
            return true
        }
        return false
    }

    /**
     * Returns false when there is no active network; otherwise it reports whether that network is
     * currently connected.
     */
    fun isNetworkAvailable(ctx: Context) : Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE)
        val activeNetwork: NetworkInfo?
        activeNetwork = (cm as ConnectivityManager).getActiveNetworkInfo()
        val isConnected: Boolean
        isConnected = activeNetwork != null && activeNetwork!!.isConnected()
        return isConnected
    }

    /**
     * Only category 1 with a date string of at least seven characters gets those first seven
     * characters and a space prefixed; any other input returns the title unchanged.
     */
    fun prefixTitle(category:Int, videoCreatedDate:String, title:String) : String {
        var displayTitle = title
        if(category == 1 && videoCreatedDate.length >= 7) {
            val createdDate = videoCreatedDate.substring(0, 7)
            displayTitle = createdDate + " " + title
        }
        return displayTitle
    }
    /**
     * A null title leaves the dialog untitled; the handler runs only when Ok is pressed.
     */
    fun showOkDialog(ctx: Context, title: String?, message: String, okCompletionHandler: () -> Unit) {
        val alertDlg: AlertDialog.Builder = AlertDialog.Builder(ctx)
        if(title != null)
            alertDlg.setTitle(title)
        alertDlg.setMessage(message)
        alertDlg.setPositiveButton("Ok") { dialog, which -> onAlertOkClicked(okCompletionHandler, dialog, which) }
        alertDlg.show()
    }
    /**
     * Closing the dialog with the back button or an outside touch presses neither button, so
     * neither handler runs in that case.
     */
    fun showConfirmDialog(ctx: Context, title: String?, message: String
                                , okCompletionHandler: () -> Unit
                                , cancelCompletionHandler: () -> Unit) {
        val alertDlg: AlertDialog.Builder = AlertDialog.Builder(ctx)
        if(title != null)
            alertDlg.setTitle(title)
        alertDlg.setMessage(message)
        alertDlg.setPositiveButton("Ok") { dialog, which ->
            onConfirmOkClicked(okCompletionHandler,dialog, which) }
        alertDlg.setNegativeButton("Cancel") { dialog, which ->
            onConfirmCancelClicked(cancelCompletionHandler,dialog, which) }
        alertDlg.show()
    }

    fun showToast(ctx:Context, message:String, duration:Int){
        Toast.makeText(ctx, message, duration).show()
    }

    /**
     * The sum is floored at zero before it is stored and returned. For example, 100 stored points
     * plus a score of -250 saves and returns 0.
     */
    fun addScore(ctx:Context, score:Long) : Long {
        val pref = AppPreferences.instance
        var totalScore = pref.getLearningPoints(ctx) + score
        if(totalScore < 0) totalScore = 0
        pref.setLearningPoints(ctx, totalScore)
        return totalScore
    }
    /**
     * The three add helpers shift the date through GregorianCalendar in the device's default time
     * zone, and a negative n moves it backward.
     */
    fun addDays(date:java.util.Date, n:Int) : java.util.Date {
        val cal = GregorianCalendar()
        cal.time = date
        cal.add(Calendar.DAY_OF_MONTH, n)
        return cal.time
    }
    fun addMinutes(date:java.util.Date, n:Int) : java.util.Date {
        val cal = GregorianCalendar()
        cal.time = date
        cal.add(Calendar.MINUTE, n)
        return cal.time
    }
    /**
     * When the day of month does not exist in the target month, Calendar clamps it to that month's
     * last day.
     */
    fun addMonths(date:java.util.Date, n:Int) : java.util.Date {
        val cal = GregorianCalendar()
        cal.time = date
        cal.add(Calendar.MONTH, n)
        return cal.time
    }
    /// Once the ad interval (in minutes) since the window start has passed,
    /// restarts the window and increments the counters.
    fun restartAdWindowIfElapsed(ctx: Context, interstitialAd: InterstitialAd?): Boolean {
        // A null ad returns false without touching any stored value.
        if (interstitialAd == null) {
            return false
        }
        var increased = false
        val pref = AppPreferences.instance
        // The interval comes from getAdIntervalMinutes, which jumps to 30 once the since-login
        // count reaches 2, so the increment below can lengthen the next window. For example, a
        // window started 10 minutes ago with a 5-minute interval has elapsed.
        val windowEnd = addMinutes(java.util.Date(pref.getWindowStart(ctx)), AppHelper.getAdIntervalMinutes(ctx))
        if (java.util.Date().after(windowEnd)) {
            // The new window starts at the current time, not at the old window's end, so any time
            // past the interval is not carried over.
            pref.setWindowStart(ctx, java.util.Date().getTime())
            pref.setTotalAdCount(ctx, pref.getTotalAdCount(ctx) + 1)
            pref.setAdCountSinceLogin(ctx, pref.getAdCountSinceLogin(ctx) + 1)
            increased = true
        }
        return increased
    }

    /**
     * JvmOverloads gives Java callers a one-argument overload that uses the default pattern.
     * Locale.KOREA fixes locale-dependent text such as month names, while the time zone stays the
     * device default.
     */
    @JvmOverloads
    fun formatDate(date:java.util.Date, dateFormat:String = "yyyy-MM-dd"  ) : String {
        return SimpleDateFormat(dateFormat, Locale.KOREA).format(date)
    }

    /**
     * Splits the minutes into hours and a zero-padded remainder, so 125 gives "2:05" and 70 gives
     * "1:10". Hours are not wrapped at 24, so 1500 gives "25:00".
     */
    fun formatMinutes(minutes:Int) : String {
        val hours = minutes / 60
        val moreMinute = minutes % 60
        return if(moreMinute < 10) "$hours:0$moreMinute" else "$hours:$moreMinute"
    }

    /**
     * Categories 1, 2 and 3 get their own labels in each native language. An unknown native
     * language throws AssertionError.
     */
    fun getCategoryLabel(nativeLanguage:String, category:Int) : String {
        // This initial label stays for Korean with any category other than 1 or 2, and for
        // Japanese with any category outside 1 to 3.
        var categoryText = "  영화  "
        if(nativeLanguage == Constants.koreanLanguageCode) {
            when (category) {
                1 -> categoryText = "  교양  "
                2 -> categoryText = "  음악  "
            }
        } else if(nativeLanguage == Constants.japaneseLanguageCode) {
            when (category) {
                1 -> categoryText = "  教養  "
                2 -> categoryText = "  音楽  "
                3 -> categoryText = "  映画  "
            }
        } else {
            throw AssertionError()
        }
        return categoryText
    }
    /**
     * Base64-decodes the input, which throws IllegalArgumentException on malformed text, and
     * passes the bytes through StreamCodec.decode. The result is read back with the platform
     * default charset, whereas encodeBase64Text starts from explicit UTF-8 bytes.
     */
    fun decodeBase64Text(inputtext: String) : String {
        val outputMsg : String
        val body = Base64.decode(inputtext, Base64.DEFAULT)
        val baos = ByteArrayOutputStream()
        StreamCodec.instance.decode(body, baos)
        outputMsg = baos.toString()
        return outputMsg
    }
    /**
     * Returns null only when UnsupportedEncodingException is caught; other exceptions propagate.
     * Base64.DEFAULT inserts line breaks into long output, and Base64.decode accepts them.
     */
    fun encodeBase64Text(inputtext: String) : String? {
        var outputMsg : String ?= null
        try {
            val baos = ByteArrayOutputStream()
            StreamCodec.instance.encode(inputtext.toByteArray(charset("UTF-8")), baos)
            outputMsg = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return outputMsg
    }

    /**
     * Returns characters 2 through 41 of the key source, 40 characters in total; a source shorter
     * than 42 characters throws.
     */
    fun getPrefixKey() : String {
        return Constants.keySource().substring(2, 42)
    }
    /**
     * Concatenates the fixed prefix, a 36-character random UUID, the device model cut to ten
     * characters with spaces turned into hyphens, and a twelve-digit timestamp, so every call
     * yields a new random value.
     */
    fun createDeviceId() : String {
        val uid = java.util.UUID.randomUUID().toString()
        val datePart = formatDate(java.util.Date(), "yyMMddHHmmss")
        var modelName = Build.MODEL
        if(modelName.length > 10)
            modelName = modelName.substring(0, 10)
        return "pudd" + uid + modelName.replace(" ", "-") + datePart
    }
    /**
     * Clamps the interval to the range 5..30 minutes. Two or more ads since the login force 30. For
     * example, 3 gives 5 and 45 gives 30.
     */
    fun getAdIntervalMinutes(ctx: Context) : Int {
        val pref = AppPreferences.instance
        var minutes = pref.getAdIntervalMinutes(ctx)
        minutes = if(minutes < 5) 5 else minutes
        minutes = if(minutes > 30) 30 else minutes

        if(pref.getAdCountSinceLogin(ctx) >= 2) {
            minutes = 30
        }

        return minutes
    }
    /**
     * Returns the last 32 characters of the salt source and throws when the source is shorter than
     * 32.
     */
    fun getTailKey() : String {
        val s = Constants.saltSource()
        s.length
        val k = s.substring(s.length - 32)
        k.length
        return k
    }
    /**
     * Returns the first 16 characters of the key source and throws when the source is shorter.
     */
    fun getHeadKey() : String {
        val s = Constants.keySource()
        s.length
        val k = s.substring(0, 16)
        k.length
        return k
    }
    /**
     * getPackageInfo throws NameNotFoundException if the package name is not found; flags of 0
     * request no extra package details.
     */
    fun getAppVersionName(ctx: Context): String {
        val pinfo: PackageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0)

        return pinfo.versionName
    }

    /**
     * Returns only the language code of the JVM default locale, such as "ko" or "en", without the
     * region.
     */
    fun getSystemLanguage(): String =  Locale.getDefault().language

    /**
     * Favorite 1 always maps to the filled icon. A value of 0 maps to the white icon in the
     * details view and to the bordered icon elsewhere, and any other value throws AssertionError.
     */
    fun getFavoriteIcon(favorite:Int, inDetailsView:Boolean) : Int =
        when(favorite) {
            1 -> R.drawable.ic_favorite
            0 -> if(inDetailsView) R.drawable.ic_favorite_white
                    else R.drawable.ic_favorite_border
            else -> throw AssertionError()
        }

    /**
     * Gives the 24-hour clock hour, from 0 to 23, in the device's default time zone.
     */
    fun getHourOfDay(date: java.util.Date) : Int {
        val calendar : Calendar = GregorianCalendar()
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Get the level (1-7) for a score.
     * Level 1: below 2,000
     * Level 2: 2,000 - 4,999
     * Level 3: 5,000 - 9,999
     * Level 4: 10,000 - 19,999
     * Level 5: 20,000 - 49,999
     * Level 6: 50,000 - 99,999
     * Level 7: 100,000+
     */
    fun getLevelForScore(score: Long): Int = when {
        // The thresholds are tested from highest to lowest and the first match wins, so negative
        // scores reach level 1.
        score >= 100000L -> 7
        score >= 50000L -> 6
        score >= 20000L -> 5
        score >= 10000L -> 4
        score >= 5000L -> 3
        score >= 2000L -> 2
        else -> 1
    }

    /**
     * Get the level text to display (e.g., "Level 3", "Level 5")
     */
    fun getLevelText(score: Long): String {
        return "Level ${getLevelForScore(score)}"
    }
}

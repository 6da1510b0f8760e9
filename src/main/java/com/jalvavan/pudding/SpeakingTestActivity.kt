/*
 * Records a short clip from the microphone and then plays it back, in a title-less screen that a
 * touch outside or the back key cannot close. onCreate raises the music stream volume and starts
 * MediaRecorder. A Timer ticks once a second to fill the progress bar and, at maxSeconds, calls
 * stopSpeaking just as the stop button does. stopSpeaking cancels the timer, stops the recorder
 * and hands the file at outputPath to a MediaPlayer, whose completion closes the screen.
 * isRecording lets that hand-off happen once, hasError skips playback of a failed take, and
 * onPause and onStop restore the volume and release the recorder and player.
 */
package com.jalvavan.pudding

import android.graphics.drawable.Animatable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.database.AppHelper
import app.database.AppPreferences.instance as AppPreferences
import app.database.Constants
import com.bumptech.glide.Glide
import java.util.Timer
import java.util.TimerTask

class SpeakingTestActivity : AppCompatActivity() {

    /**
     * Length of a take in timer ticks, one per second; stopSpeaking also sets the progress bar to
     * this value when a take stops.
     */
    private val maxSeconds = 10

    private var subtitleText: String? = null

    /**
     * Music stream volume read before onCreate raises it; onPause writes it back, as does a failed
     * recording start.
     */
    private var originalVolume: Int = 0

    /**
     * True from startTimer until cancelTimer; stopSpeaking acts only while it is set.
     */
    private var isRecording = false
    /**
     * Set when stopping the recorder throws, so playRecording closes the screen instead of playing
     * the file.
     */
    private var hasError = false

    private var player: MediaPlayer? = null
    private var recorder: MediaRecorder? = null
    private var audioManager: AudioManager? = null

    private lateinit var outputPath: String
    private lateinit var subtitleView: TextView
    private lateinit var micImageView: ImageView
    private lateinit var statusView: TextView

    private var timer: Timer? = null
    private var elapsedTask: TimerTask? = null
    /**
     * Counted up on the Timer thread once per tick and read on the UI thread to fill the progress
     * bar.
     */
    private var elapsedSeconds: Int = 0
    private lateinit var progressBar: ProgressBar
    private lateinit var stopButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_speaking_test)

        subtitleText = intent?.extras?.getString(Constants.subtitleExtra)

        subtitleView = findViewById(R.id.subtitle)
        micImageView = findViewById(R.id.mic_gif)
        statusView = findViewById(R.id.recordingStatus)
        progressBar = findViewById(R.id.recordingProgressBar)
        stopButton = findViewById(R.id.stopRecording)

        subtitleView.text = subtitleText
        statusView.text = getString(R.string.recording)

        stopButton.setOnClickListener {
            stopSpeaking()
        }

        // Without an external cache directory there is nowhere to write the take, so the screen
        // closes straight away.
        val media = externalCacheDir

        if (null == media) {
            AppHelper.showToast(this@SpeakingTestActivity, getString(R.string.unableToUseMicMessage), Toast.LENGTH_SHORT)
            finish()
        } else {

            // Counts each opening that gets this far: the stored value is read, incremented and
            // written back.
            val speakingCount = AppPreferences.getSpeakingScreenOpenCount(this@SpeakingTestActivity) + 1

            Log.v("[debug]", "speakingCount: $speakingCount")

            AppPreferences.setSpeakingScreenOpenCount(this@SpeakingTestActivity, speakingCount)

            outputPath = media.absolutePath
            // Every take uses this same file name, so each new recording reuses the previous
            // take's path.
            outputPath = "$outputPath/audiorecordpudding.3gp"

            // set audio
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            originalVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

            // Sets the music stream one step below its maximum, e.g. 14 when the maximum is 15.
            audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume - 1, 0)

            if (!isFinishing) {
                startRecording()

                Glide.with(this@SpeakingTestActivity).load(R.drawable.anim_mic).fitCenter().into(
                    micImageView
                )

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key is swallowed. Together with setFinishOnTouchOutside(false), this means
            // the screen closes only through playback end, an error or leaving it.
            return true
        }
        return false
    }

    override fun onPause() {
        Log.v("[debug_pudding]", "onPause")
        // Restores the volume saved in onCreate whenever the screen leaves the foreground.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)

        super.onPause()
    }

    override fun onStop() {
        Log.v("[debug_pudding]", "onStop")

        // Cancelling first clears isRecording, so a tick already posted to the UI thread cannot
        // start playback after the recorder is gone.
        cancelTimer()
        stopRecorder()

        if (null != player) {
            player?.release()
            player = null
        }

        // With the take stopped and its player gone nothing could close the screen on return, so
        // it closes now; a re-creation records again instead.
        if (!isChangingConfigurations) finish()

        super.onStop()

    }

    private fun startRecording() {
        try {
            // New up a MediaRecording
            recorder = MediaRecorder()

            // Use the device's naughty little MIC as the audio source
            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)

            //Asign the output file distination
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder?.setOutputFile(outputPath)

            // Set the auodio format and encoding
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // Asks for a 96000 Hz sample rate and 128000 bit/s AAC. MediaRecorder needs the output
            // format set before the output file and encoder settings, and prepare called before
            // start.
            recorder?.setAudioSamplingRate(96000)
            recorder?.setAudioEncodingBitRate(128000)

            // Nice, everything is more or less ready, lets prepare the MediaRecorder for recording
            recorder?.prepare()

            // Press the button on the MediaRecorder
            recorder?.start()

            // The timer starts only after start succeeds, so isRecording is set only for a live
            // take.
            startTimer()
        } catch (e: Exception) {

            AppHelper.showToast(
                this@SpeakingTestActivity,
                getString(R.string.unableToUseMicMessage),
                Toast.LENGTH_SHORT
            )
            // A failed start undoes the volume change and closes the screen, since there is
            // nothing to play.
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)

            if (null != recorder) {
                recorder!!.release()
                recorder = null
            }

            finish()
        }

    }

    private fun stopRecorder() {

        try {
            if (null != recorder) {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // e.g. when stopped right after starting. That path sets hasError and still
                // releases the recorder.
                recorder!!.stop()
                recorder?.release()
                recorder = null
            }
        } catch (e: Exception) {
            hasError = true
            e.printStackTrace()
            recorder?.release()
            recorder = null
        }

        // Runs whether or not a recorder existed, so the stop button is disabled after any stop,
        // including one from onStop.
        stopButton.isEnabled = false
        stopButton.setImageResource(R.drawable.ic_stop)
    }

    private fun playRecording() {
        if (hasError) {
            finish()
            return
        }

        // Stops the microphone animation loaded by Glide before playback starts, when the drawable
        // supports it.
        val drawable = micImageView.drawable
        if (drawable is Animatable) {
            drawable.stop()
        }
        runOnUiThread { statusView.text = getString(R.string.playing) }

        player = MediaPlayer()

        try {
            player!!.setDataSource(outputPath)
            player?.prepare()

            // Finishing on completion is the normal way the screen closes after a take.
            player?.setOnCompletionListener { finish() }

            player?.start()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun stopSpeaking() {
        // The timer is cancelled before the recorder stops, and the recorder stops before
        // playback, so the file at outputPath is complete when the player opens it.
        if (isRecording) {
            cancelTimer()
            stopRecorder()
            playRecording()
        }

        // Runs even when nothing was recording, filling the bar to maxSeconds.
        progressBar.progress = maxSeconds
    }

    private fun startTimer() {

        elapsedSeconds = 0

        elapsedTask = object : TimerTask() {
            override fun run() {
                elapsedSeconds += 1
                Log.v("[debug_pudding]", "TimerTask::run() : mElapsedSeconds = $elapsedSeconds")

                // Views may only be touched on the UI thread, so the progress update is posted
                // there from the Timer thread.
                runOnUiThread { progressBar.progress = elapsedSeconds }

                // stop timer
                if (elapsedSeconds >= maxSeconds) {
                    Log.v("[debug_pudding]", "TimerTask::run(): Stop Timer")
                    // Stops the session on the UI thread, like a tap on the stop button: whichever
                    // of the two runs first clears isRecording, so playback does not start twice.
                    runOnUiThread {
                        stopSpeaking()
                    }
                }
            }
        }

        isRecording = true
        timer = Timer()
        // The first tick comes one second after start, then one every second, so tick maxSeconds
        // falls about ten seconds in.
        timer!!.schedule(elapsedTask, 1000, 1000)
    }

    private fun cancelTimer() {
        isRecording = false
        // Timer.cancel discards the scheduled task, and a cancelled Timer cannot schedule again,
        // so startTimer creates a new one for each take.
        timer?.cancel()
    }
}

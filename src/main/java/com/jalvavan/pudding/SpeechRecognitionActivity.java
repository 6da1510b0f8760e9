/*
 * Runs a speaking test on one sentence, which comes from the launching intent or from saved state.
 * The sentence can be read aloud through TtsManager, and the user is recorded with the platform
 * SpeechRecognizer. Each returned transcript is scored by the share of sentence words found within
 * two positions of their place. The best transcript colors the sentence word by word and is added
 * to a running total, which is stored in AppPreferences with a test count to give an average. The
 * isListening flag gates both buttons, playback and result handling, and only showListeningState
 * and showIdleState change it. The recognizer is created in onCreate and onRestart and destroyed
 * in onStop.
 */
package com.jalvavan.pudding;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.grabner.circleprogress.CircleProgressView;

import kotlin.text.StringsKt;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;
import app.database.TtsCallback;
import app.database.TtsManager;

import com.jalvavan.pudding.ui.main.PremiumNoticeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own recognition listener and TTS callback, so recognizer and speech events
 * both arrive on the methods below.
 */
public final class SpeechRecognitionActivity extends AppCompatActivity implements RecognitionListener, TtsCallback {

   /**
    * Used only for text-to-speech; the recognizer language is set separately to en-US in
    * startRecognition.
    */
   private String language = Constants.instance.getEnglishLanguageCode();
   /**
    * Reference text for scoring, highlighting and playback, restored from saved state or intent
    * extras in onCreate.
    */
   private String sentence;
   /**
    * Stays null until the first recognition start looks it up and loads the animation through
    * Glide; later starts restart the drawable instead.
    */
   private ImageView micAnimImageView;
   private TextView englishSentence;
   private ImageButton listenButton;
   private ImageButton recordButton;
   private CircleProgressView averageResultCircle;
   private CircleProgressView resultCircle;

   private SpeechRecognizer speechRecognizer;

   private TtsManager ttsManager;

   /**
    * Set from the start of a recording until a result, an error or onStop returns the idle state;
    * while true, playback, new recordings and the buttons are blocked.
    */
   private boolean isListening;

   /**
    * Sum of the integer-truncated best score of each test; persisted after every result and paired
    * with testCount for the average.
    */
   private long totalScore;
   /**
    * Incremented and persisted each time recording starts, so attempts that end in an error still
    * count.
    */
   private long testCount;

   private double computeAccuracy(String transcript) {
      ArrayList<String> correctWordList = new ArrayList<>();
      ArrayList<String> wrongWordList = new ArrayList<>();
      List<String> sentenceWordList = StringsKt.split(this.stripPunctuation(sentence), new String[]{" "}, false, 0);
      List<String> spokenWordList = StringsKt.split(transcript, new String[]{" "}, false, 0);
      for (int i = 0; i < sentenceWordList.size(); ++i) {
         String targetWord = sentenceWordList.get(i).toLowerCase();
         boolean matchExists = this.matchesNearby(targetWord, spokenWordList, i);
         if (matchExists) {
            correctWordList.add(targetWord);
         } else {
            wrongWordList.add(targetWord);
         }
      }

      // The divisor is the sentence word count, and splitting always yields at least one element,
      // so it cannot be zero.
      double accuracy = (double)(correctWordList.size() * 100) / (correctWordList.size() + wrongWordList.size());
      Log.v("[debug_pudding]", "correctWordList = " + correctWordList);
      Log.v("[debug_pudding]", "wrongWordList = " + wrongWordList);
      Log.v("[debug_pudding]", "accuracy = " + accuracy);
      return accuracy;
   }

   // A word counts as spoken if it appears within two positions of its place in the sentence.
   private boolean matchesNearby(String word, List<String> spokenWordList, int index) {
      // Example: with index 7 and a spoken list of 4 words, the window becomes start 5 and end 3,
      // so the loop never runs and the word counts as missed.
      int wordScope = 2;
      if (spokenWordList.size() == 0) {
         return false;
      } else {
         int startIndex = index - wordScope;
         if (startIndex < 0) {
            startIndex = 0;
         }

         int endIndex = index + wordScope;
         if (endIndex >= spokenWordList.size()) {
            endIndex = spokenWordList.size() - 1;
         }

         // Callers pass an already lowercased target; candidates are lowercased here, and both
         // sides lose surrounding quotes so 'cats' matches cats.
         String normalizedTarget = this.stripQuotes(word);

         for (int i = startIndex; i <= endIndex; ++i) {
            String candidate = spokenWordList.get(i).toLowerCase();
            if (normalizedTarget.equals(this.stripQuotes(candidate))) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Only ?, ., , and ! are removed; no spaces are removed, so splitting the result gives the same
    * word count as the original sentence, which highlightWords relies on.
    */
   private String stripPunctuation(String input) {
      String[] punctuationList = new String[]{"?", ".", ",", "!"};
      String inputString = input;
      for (int i = 0; i < punctuationList.length; ++i) {
         inputString = StringsKt.replace(inputString, punctuationList[i], "", true);
      }

      return inputString;
   }

   private void initTtsManager() {
      this.ttsManager = new TtsManager(this, this);
   }

   /**
    * Ignored while recording, so playback never overlaps the microphone.
    */
   private void playSentence() {
      if (!this.isListening) {
         this.speak(Constants.instance.getTtsUtteranceId());
      }

   }

   /**
    * Does nothing until the TtsManager reports it is ready.
    */
   private void speak(String utteranceId) {
      if (this.ttsManager != null) {
         if (this.ttsManager.isReady()) {
            TtsManager manager = this.ttsManager;
            if (manager != null) {
               manager.speakText(this.sentence, this.language, utteranceId);
            }
         }
      }

   }

   /**
    * Target of the listen button's click lambda set in onCreate.
    */
   private static final void onListenButtonClick(SpeechRecognitionActivity activity, View view) {
      activity.playSentence();
   }

   private static final void onMicButtonClick(SpeechRecognitionActivity activity, View view) {
      activity.startRecognition();
   }

   /**
    * Values of two characters or fewer are returned unchanged. Otherwise at most one leading and
    * one trailing quote of either kind is removed, so 'ok' becomes ok.
    */
   private String stripQuotes(String value) {
      if (value.length() <= 2) {
         return value;
      } else {
         if (StringsKt.startsWith(value, "'", false) || StringsKt.startsWith(value, "\"", false)) {
            value = value.substring(1);
         }

         if (StringsKt.endsWith(value, "'", false) || StringsKt.endsWith(value, "\"", false)) {
            value = value.substring(0, value.length() - 1);
         }

         return value;
      }
   }

   /**
    * Matches on the punctuation-free words but displays the original word at the same index,
    * punctuation included, so "cats." is colored by whether cats was heard.
    */
   private void highlightWords(String transcript) {
      SpannableStringBuilder spanTxt = new SpannableStringBuilder();
      String sentenceWithoutPunctuation = this.stripPunctuation(this.sentence);
      List<String> originalWordList = StringsKt.split(this.sentence, new String[]{" "}, false, 0);
      List<String> sentenceWordList = StringsKt.split(sentenceWithoutPunctuation, new String[]{" "}, false, 0);
      // With an empty transcript, as passed from onError, this list holds one empty token, so
      // normally every word gets the negative color.
      List<String> spokenWordList = StringsKt.split(transcript, new String[]{" "}, false, 0);

      for (int i = 0; i < sentenceWordList.size(); ++i) {
         String currentWord = sentenceWordList.get(i).toLowerCase();
         boolean matchExists = this.matchesNearby(currentWord, spokenWordList, i);
         int wordColor = Constants.instance.getNegativeColor();
         if (matchExists) {
            wordColor = Constants.instance.getPositiveColor();
         }

         SpannableString txt = new SpannableString(originalWordList.get(i));
         ForegroundColorSpan fcs = new ForegroundColorSpan(wordColor);
         txt.setSpan(fcs, 0, txt.length(), 0);
         spanTxt.append(txt);
         // A space follows every word, including the last one.
         spanTxt.append(" ");
      }

      this.englishSentence.setText(spanTxt, TextView.BufferType.SPANNABLE);
   }

   /**
    * Stops any playback, then disables both buttons and switches them to their disabled icons
    * while recording.
    */
   private void showListeningState() {
      this.isListening = true;
      if (this.ttsManager != null) {
         this.ttsManager.stop();
      }

      this.listenButton.setEnabled(false);
      this.recordButton.setEnabled(false);
      this.listenButton.setImageResource(R.drawable.ic_volume_up);
      this.recordButton.setImageResource(R.drawable.ic_mic);
   }

   /**
    * Re-enables the buttons and stops the microphone animation if its drawable is Animatable.
    */
   private void showIdleState() {
      this.isListening = false;
      this.listenButton.setEnabled(true);
      this.recordButton.setEnabled(true);
      this.listenButton.setImageResource(R.drawable.ic_volume_up_enabled);
      this.recordButton.setImageResource(R.drawable.ic_mic_enabled);
      Drawable drawable = this.micAnimImageView.getDrawable();
      if (drawable instanceof Animatable) {
         ((Animatable)drawable).stop();
      }

   }

   /**
    * Skipped when the activity is finishing. Shows a random animation in a dialog that ignores
    * outside touches and closes itself after 3000 ms.
    */
   private void showRightAnswerPopup() {
      if (!this.isFinishing()) {
         AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
         LayoutInflater inflater = this.getLayoutInflater();
         View dialogView = inflater.inflate(R.layout.right_answer_popup_image, null);
         ImageView iv = dialogView.findViewById(R.id.rightAnswerImage);
         int animationId = AppHelper.instance.randomAnimationResId();
         com.bumptech.glide.Glide.with(this).load(animationId).fitCenter().into(iv);
         alertDialogBuilder.setView(dialogView);
         AlertDialog dialog = alertDialogBuilder.create();
         dialog.setCanceledOnTouchOutside(false);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
         }

         // no dimming behind the popup
         window = dialog.getWindow();
         if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         }

         // shown at the bottom of the screen
         window = dialog.getWindow();
         if (window != null) {
            window.setGravity(Gravity.BOTTOM);
         }

         dialog.show();
         (new Handler()).postDelayed(() -> dismissRightAnswerPopup(this, dialog), 3000L);
      }

   }

   /**
    * Cancels the dialog only if the activity is not finishing when the delay ends.
    */
   private static final void dismissRightAnswerPopup(SpeechRecognitionActivity activity, AlertDialog dialog) {
      if (!activity.isFinishing()) {
         dialog.cancel();
      }

   }

   /**
    * Nothing happens while already recording. If AppHelper.isAllowed refuses, the premium notice
    * opens instead and no test is counted.
    */
   private void startRecognition() {
      if (!this.isListening) {
         if (!AppHelper.instance.isAllowed(this)) {
            Intent intent = new Intent(this, PremiumNoticeActivity.class);
            this.startActivity(intent);
         } else {
            if (this.micAnimImageView == null) {
               this.micAnimImageView = this.findViewById(R.id.mic_gif);
               com.bumptech.glide.Glide.with(this).load(R.drawable.anim_mic).fitCenter().into(this.micAnimImageView);
            } else {
               Drawable drawable = this.micAnimImageView.getDrawable();
               if (drawable instanceof Animatable) {
                  ((Animatable)drawable).start();
               }
            }

            this.showListeningState();
            this.englishSentence.setText(this.sentence);
            this.resultCircle.setValue(0.0F);
            // The count is saved before listening begins, so a start that throws still counts as a
            // test.
            this.testCount += 1L;
            AppPreferences.instance.setSpeakingTestCount(this, this.testCount);
            Log.v("[debug]", "mSpeechRecognitionTestCount: " + this.testCount);
            // These literals are the RecognizerIntent action and extras for a free-form model, US
            // English and up to 5 candidates, each of which onResults scores.
            Intent recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            recognizerIntent.putExtra("android.speech.extra.LANGUAGE", "en-US");
            recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 5);

            try {
               this.speechRecognizer.startListening(recognizerIntent);
            } catch (Exception e) {
               String message = this.getString(R.string.unableToUseMicMessage);
               AppHelper.instance.showToast(this, message, Toast.LENGTH_SHORT);
               // If recording cannot start, a short toast is shown and the screen closes.
               this.finish();
            }

         }
      }
   }

   @Override
   public void onBeginningOfSpeech() {
      Log.v("[debug_pudding]", "RecognitionListener::onBeginningOfSpeech");
   }

   @Override
   public void onBufferReceived(byte[] buffer) {
      Log.v("[debug_pudding]", "RecognitionListener::onBufferReceived");
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The sentence, counters and views are set up before recording starts automatically at the
      // end of this method.
      this.setContentView(R.layout.activity_speech_recognition);
      Toolbar toolbar = this.findViewById(R.id.toolbar);
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayShowHomeEnabled(true);
      }

      this.setTitle(R.string.speakingTest);
      if (savedInstanceState == null) {
         // On first launch there is no saved state, so the intent extras supply the sentence;
         // after re-creation the bundle from onSaveInstanceState is used.
         savedInstanceState = this.getIntent().getExtras();
      }

      this.sentence = savedInstanceState.getString(Constants.instance.getSentenceExtra());
      AppPreferences preferences = AppPreferences.instance;
      this.testCount = preferences.getSpeakingTestCount(this);
      this.totalScore = preferences.getSpeakingTotalScore(this);
      // statistics start over after 100 tests
      if (this.testCount > 100L) {
         // The reset is only in memory until the next save; for example, a stored count of 101
         // becomes 0, and the next recording stores 1.
         this.testCount = 0L;
         this.totalScore = 0L;
      }

      // Must exist before the startRecognition call below, which begins listening immediately.
      this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
      this.speechRecognizer.setRecognitionListener(this);
      this.initTtsManager();
      this.averageResultCircle = this.findViewById(R.id.speakingAverageResultCircleProgressView);
      this.resultCircle = this.findViewById(R.id.speakingResultCircleProgressView);
      this.englishSentence = this.findViewById(R.id.englishSentence);
      this.listenButton = this.findViewById(R.id.listen);
      this.recordButton = this.findViewById(R.id.record);
      this.englishSentence.setText(this.sentence);
      this.listenButton.setOnClickListener(view -> onListenButtonClick(this, view));
      this.recordButton.setOnClickListener(view -> onMicButtonClick(this, view));
      this.averageResultCircle.setValue(AppHelper.instance.computeRatio(this.testCount, this.totalScore));
      this.startRecognition();
   }

   @Override
   protected void onDestroy() {
      // Playback is stopped and then the engine is shut down.
      if (this.ttsManager != null) {
         this.ttsManager.stop();
      }

      if (this.ttsManager != null) {
         this.ttsManager.shutdown();
      }

      super.onDestroy();
   }

   @Override
   public void onEndOfSpeech() {
      Log.v("[debug_pudding]", "RecognitionListener::onEndOfSpeech");
   }

   /**
    * Any error code ends the attempt with no score. The sentence is shown as all missed, and the
    * average is recomputed from a count that already includes this attempt.
    */
   @Override
   public void onError(int errorCode) {
      Log.v("[debug_pudding]", "RecognitionListener::onError");
      this.showIdleState();
      this.highlightWords("");
      this.averageResultCircle.setValueAnimated(AppHelper.instance.computeRatio(this.testCount, this.totalScore));
   }

   @Override
   public void onEvent(int eventType, Bundle params) {
      Log.v("[debug_pudding]", "RecognitionListener::onEvent");
   }

   @Override
   public void onPartialResults(Bundle partialResults) {
      Log.v("[debug_pudding]", "RecognitionListener::onPartialResults");
   }

   @Override
   protected void onPause() {
      Log.v("[debug]", "onPause");
      // Leaving the screen cuts off any sentence being read.
      if (this.ttsManager != null) {
         this.ttsManager.stop();
      }

      super.onPause();
   }

   @Override
   public void onReadyForSpeech(Bundle params) {
      Log.v("[debug_pudding]", "RecognitionListener::onReadyForSpeech");
   }

   /**
    * Results that arrive after the idle state returned are ignored. The key is the platform's
    * results_recognition list.
    */
   @Override
   public void onResults(Bundle resultsBundle) {
      if (this.isListening) {
         this.showIdleState();
         ArrayList<String> matches;
         if (resultsBundle != null) {
            matches = resultsBundle.getStringArrayList("results_recognition");
         } else {
            matches = null;
         }

         if (matches != null) {
            String maxText = "";
            double maxScore = 0.0;
            int i = 0;
            int resultCount = matches.size();

            while (i < resultCount) {
               Log.v("[debug_pudding]", "-----------------------------------------");
               Log.v("[debug_pudding]", "onResults text : " + matches.get(i));
               String text = StringsKt.trim(matches.get(i)).toString();
               double textScore = this.computeAccuracy(text);
               // Only a strictly higher score replaces the best one, so ties keep the earlier
               // candidate. If every score is 0, the empty text and a score of 0 are kept.
               if (maxScore < textScore) {
                  maxText = text;
                  maxScore = textScore;
               }

               ++i;
            }

            this.highlightWords(maxText);
            this.resultCircle.setValueAnimated((float)maxScore);
            // Truncated before adding; for example, 66.67 adds 66 to the total.
            this.totalScore += (long)(int)maxScore;
            AppPreferences.instance.setSpeakingTotalScore(this, this.totalScore);
            Log.v("[debug]", "mSpeechRecognitionScore: " + this.totalScore);
            this.averageResultCircle.setValueAnimated(AppHelper.instance.computeRatio(this.testCount, this.totalScore));
            // For example, 4 of 5 words (80) shows the popup, while 3 of 4 (75) does not.
            if (maxScore >= 80.0) {
               this.showRightAnswerPopup();
            }
         }
      }

   }

   @Override
   public void onRmsChanged(float rmsArg) {
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      Log.v("[debug]", "onSaveInstanceState");
      // Lets onCreate restore the same sentence after re-creation.
      outState.putString(Constants.instance.getSentenceExtra(), this.sentence);
      super.onSaveInstanceState(outState);
   }

   @Override
   protected void onStop() {
      // The recognizer is destroyed and set to null on stop, and onRestart makes a new one. A
      // recording cut short this way delivers no result or error, so the idle state comes back
      // here.
      if (this.isListening) {
         this.showIdleState();
      }

      // Stops, cancels and destroys the recognizer in that order, then clears the field so
      // onRestart builds a new one.
      if (this.speechRecognizer != null) {
         SpeechRecognizer recognizer = this.speechRecognizer;
         if (recognizer != null) {
            recognizer.stopListening();
         }

         recognizer = this.speechRecognizer;
         if (recognizer != null) {
            recognizer.cancel();
         }

         recognizer = this.speechRecognizer;
         if (recognizer != null) {
            recognizer.destroy();
         }

         this.speechRecognizer = null;
      }

      super.onStop();
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      // The new recognizer is only attached here; recording resumes only when the microphone
      // button is pressed.
      this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
      this.speechRecognizer.setRecognitionListener(this);
   }

   /**
    * Playback events are only logged; no state depends on them.
    */
   @Override
   public void onTtsDone(String utteranceId) {
      Log.v("[debug]", "onTtsDone: " + utteranceId);
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Toolbar up navigation behaves like the back button.
      this.onBackPressed();
      return true;
   }

   @Override
   public void onTtsStart(String utteranceId) {
      Log.v("[debug]", "onTtsStart: " + utteranceId);
   }
}

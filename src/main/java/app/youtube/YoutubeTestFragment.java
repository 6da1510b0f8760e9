/*
 * A fragment that runs a word-ordering quiz over one subtitle sentence of a video. While the video
 * is paused, the sentence is split on spaces into the expected word order and into chips sorted by
 * length, and the user taps chips to rebuild the sentence from left to right. The host activity
 * drives it through updateFragment and must implement TestListener, which receives state
 * refreshes, score deltas (+1 for a right pick, -3 for a wrong one) and the pause, replay, record,
 * dictionary, next and ad requests. Each pick updates counters persisted in AppPreferences and
 * plays a short sound. A pick can also open a success popup, or a mission-fail dialog with
 * purchase and rewarded-ad options. The three token lists are shared state: typedTokenList's size
 * is the index of the next expected word in correctWordTokenList, and the views bound in
 * onViewCreated must exist before updateFragment or any click handler runs.
 */
package app.youtube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.jalvavan.pudding.R;
import com.jalvavan.pudding.ui.main.InAppPurchaseActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import model.VideoFrameInfo;
import model.WordToken;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;
import app.database.SubtitleDisplayMode;

public final class YoutubeTestFragment extends Fragment {
    private String targetLanguage;
    /**
     * Compared with the Japanese code from Constants to choose the mission-fail dialog's labels;
     * null when the fragment was created without arguments.
     */
    private String nativeLanguage;
    public Map<Integer, View> viewCache;
    /**
     * The host activity, cast in onAttach and cleared in onDetach, so every use null-checks it.
     */
    private TestListener listener;
    /**
     * Words of the current sentence in spoken order; this is the answer key.
     */
    private ArrayList<String> correctWordTokenList = new ArrayList<>();
    /**
     * Words picked correctly so far, in order; its size is the position in correctWordTokenList of
     * the word the user must pick next.
     */
    private ArrayList<String> typedTokenList = new ArrayList<>();
    /**
     * One token per word in the length-sorted display order. A chip's view id is its index here,
     * and guessed tokens stay in the list so indexes do not shift until the whole list is cleared.
     */
    private ArrayList<WordToken> wordTokenList = new ArrayList<>();
    private TextView answerTextView;
    private FlexboxLayout wordPhrasesLayout;
    private ImageButton replayButton;
    private ImageButton recordButton;
    private ImageButton dictionaryButton;
    private ImageButton nextButton;
    /**
     * Never reassigned, so every onStateChanged call passes DISPLAY_NOTHING.
     */
    private final SubtitleDisplayMode displayState = SubtitleDisplayMode.DISPLAY_NOTHING;
    /**
     * True when the next paused updateFragment should load a new sentence. It is set false once a
     * sentence is solved and true again by the next button, so pausing after a solve does not
     * reload the same sentence.
     */
    private boolean needsTokens = true;
    /**
     * When true, chip taps open the mission-fail dialog instead of checking the word; persisted
     * through AppPreferences.setNotificationsEnabled and cleared by resetHintState.
     */
    private boolean showHint;
    /**
     * Refreshed in onResume from AppHelper.isReviewDue; while false, a wrong pick never turns on
     * showHint.
     */
    private boolean hintEnabled = true;
    /**
     * Wrong picks since the last right one; at two or more, the chips highlight the next expected
     * word.
     */
    private int consecutiveFailures;
    /**
     * Last playing state passed to updateFragment, echoed back in every onStateChanged.
     */
    private boolean isVideoPlaying;
    private MediaPlayer correctPlayer;
    private MediaPlayer wrongPlayer;
    /**
     * Totals loaded in onViewCreated and written back after each pick, so they carry across
     * sessions.
     */
    private long successCount;
    private long failCount;
    public static final Companion Companion = new Companion();

    public YoutubeTestFragment() {
        super();
        this.viewCache = (Map)(new LinkedHashMap());
    }

    /**
     * Shows a success popup on a transparent background that touching outside cannot close, then
     * cancels it after three seconds through dismissRightAnswerPopup. Nothing is shown when the
     * activity is finishing, and a detached fragment throws from requireNonNull.
     */
    private final void showRightAnswerPopup() {
        Activity activity = this.getActivity();
        Objects.requireNonNull(activity);
        if (!activity.isFinishing()) {
            Context context = this.getContext();
            Objects.requireNonNull(context);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // Inflated without a parent because the dialog supplies its own container.
            View dialogView = this.getLayoutInflater().inflate(R.layout.right_answer_popup_image, (ViewGroup)null);
            ImageView image = dialogView.findViewById(R.id.rightAnswerImage);
            // A new random animation resource is picked for each solved sentence.
            int image_id = AppHelper.instance.randomAnimationResId();
            com.bumptech.glide.Glide.with(this).load(image_id).fitCenter().into(image);
            alertDialogBuilder.setView(dialogView);
            final AlertDialog dialog = alertDialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null)
                window.setBackgroundDrawableResource(android.R.color.transparent);
            Window window1 = dialog.getWindow();
            if (window1 != null)
                window1.clearFlags(2);
            Window window2 = dialog.getWindow();
            if (window2 != null)
                window2.setGravity(80);
            dialog.show();
            (new Handler()).postDelayed(() -> dismissRightAnswerPopup(this, dialog), 3000L);
        }
    }

    /**
     * Runs when the popup delay ends: it closes the dialog, then reports the current playing state
     * to the listener.
     */
    private static final void dismissRightAnswerPopup(YoutubeTestFragment fragment, AlertDialog dialog) {
        Activity activity = fragment.getActivity();
        // The popup is not cancelled and the listener is not notified if the fragment is detached
        // or the activity is finishing when the delay ends.
        if (activity != null && !activity.isFinishing()) {
            dialog.cancel();
            TestListener testListener = fragment.listener;
            if (testListener != null) {
                testListener.onStateChanged(fragment.isVideoPlaying, fragment.displayState);
            }
        }
    }

    /**
     * Returns true for an empty list, since no token can fail the check; checkWord calls it only
     * after a right pick, when the list is non-empty.
     */
    private final boolean allWordsGuessed() {
        boolean result = true;
        Iterator iterator = this.wordTokenList.iterator();
        while(iterator.hasNext()) {
            WordToken item = (WordToken)iterator.next();
            if (!item.isGuessed())
                result = false;
        }
        return result;
    }

    /**
     * Checks a tapped chip against the next expected word; chipId is the index that bindWordChips
     * set as the chip's view id. A match records the word, resets the failure streak, scores +1
     * and, on the last word, locks the controls and shows the success popup. A miss scores -3,
     * shakes the answer line and may switch into hint mode.
     */
    private final void checkWord(final int chipId) {
        // A tap after the sentence is complete breaks the invariant and throws; solving clears
        // wordTokenList and hides the chip row, so no chip is left to tap.
        boolean hasRemainingTokens = this.typedTokenList.size() < this.correctWordTokenList.size();
        if (!hasRemainingTokens)
            throw new AssertionError();
        else if (this.wordTokenList.get(chipId).isGuessed())
            return;
        else {
            int pos = this.typedTokenList.size();
            String answer = this.correctWordTokenList.get(pos);
            String chipText = this.wordTokenList.get(chipId).getText();
            // Matching is by text, so for a repeated word either of its chips is accepted at
            // either position.
            if (Objects.equals(answer, chipText)) {
                this.typedTokenList.add(chipText);
                this.wordTokenList.get(chipId).setGuessed(true);
                this.consecutiveFailures = 0;
                this.successCount = this.successCount + 1L;
                Log.v("[debug_pudding]", "mWritingSuccessCount: " + this.successCount);
                AppPreferences preferences = AppPreferences.instance;
                Context context = this.getContext();
                Objects.requireNonNull(context);
                preferences.setListeningSuccessCount(context, this.successCount);
                TestListener testListener = this.listener;
                if (testListener != null) {
                    testListener.onScoreChanged(1L);
                }

                // Last word placed: the buttons stay disabled and the chips hidden until the host
                // calls updateFragment again. Clearing wordTokenList and setting needsTokens false
                // keeps the solved sentence from being reloaded before the next button is pressed.
                if (this.allWordsGuessed()) {
                    this.disableControls();
                    // Rewinding first makes the sound start from the beginning even if it played
                    // moments ago.
                    MediaPlayer player = this.correctPlayer;
                    if (player != null) {
                        player.seekTo(0);
                    }

                    player = this.correctPlayer;
                    if (player != null) {
                        player.start();
                    }

                    View layout = this.wordPhrasesLayout;
                    Objects.requireNonNull(layout);
                    layout.setVisibility(View.INVISIBLE);
                    this.wordTokenList.clear();
                    this.needsTokens = false;
                    this.showRightAnswerPopup();
                } else {
                    // The sentence is not complete yet. The chips and answer text are rebuilt only
                    // by updateFragment, so the listener is notified to let the host trigger that
                    // redraw.
                    testListener = this.listener;
                    if (testListener != null) {
                        testListener.onStateChanged(this.isVideoPlaying, this.displayState);
                    }
                }

            } else {
                // Wrong pick: the failure total is persisted and the score drops by 3.
                this.failCount = this.failCount + 1L;
                final String message = "mWritingFailCount: " + this.failCount;
                Log.v("[debug_pudding]", message);
                AppPreferences preferences = AppPreferences.instance;
                Context context = this.getContext();

                Objects.requireNonNull(context);
                preferences.setListeningFailCount(context, this.failCount);
                TestListener testListener = this.listener;
                if (testListener != null) {
                    testListener.onScoreChanged(-3L);
                }

                final Context animationContext = this.getContext();
                Objects.requireNonNull(animationContext);
                // The shake plays on the answer line, not on the chip, after every wrong pick.
                Animation shake = AnimationUtils.loadAnimation(animationContext, R.anim.shake);
                final TextView answerView = this.answerTextView;
                Objects.requireNonNull(answerView);
                answerView.startAnimation(shake);
                // Hint mode starts only when hintEnabled is true and at least two words are
                // already placed. For example, a wrong tap with ["I", "like"] typed opens the
                // dialog, but with only ["I"] it does not.
                if (this.hintEnabled && this.typedTokenList.size() > 1) {
                    this.showHint = true;
                    Context hintContext = this.getContext();
                    Objects.requireNonNull(hintContext);
                    // The flag is stored at once; onResume reads it back, so hint mode survives
                    // the fragment being recreated.
                    preferences.setNotificationsEnabled(hintContext, this.showHint);
                    this.showMissionFailDialog();
                }

                // The streak grows before the listener is notified, so the count is current for
                // any redraw that follows; a second miss in a row turns on the green highlight.
                ++this.consecutiveFailures;
                TestListener stateListener = this.listener;
                if (stateListener != null) {
                    stateListener.onStateChanged(this.isVideoPlaying, this.displayState);
                }

            }
        }
    }

    /**
     * Disables all four buttons without changing their icons, which updateFragment sets. Throws if
     * called before onViewCreated has bound the buttons.
     */
    private final void disableControls() {
        View button = this.replayButton;
        Objects.requireNonNull(button);
        button.setEnabled(false);
        button = this.recordButton;
        Objects.requireNonNull(button);
        button.setEnabled(false);
        button = this.dictionaryButton;
        Objects.requireNonNull(button);
        button.setEnabled(false);
        button = this.nextButton;
        Objects.requireNonNull(button);
        button.setEnabled(false);
    }

    /**
     * Builds the answer line from placed words in sentence order, with "___" for each word still
     * missing and single spaces between. Example: with four words and one placed, the text is "I
     * ___ ___ ___"; an empty list gives an empty string.
     */
    private final void updateAnswerText() {
        String answerText = "";
        int index = 0;

        for(int i = this.correctWordTokenList.size(); index < i; ++index) {
            if (this.typedTokenList.size() > index) {
                answerText = answerText + this.correctWordTokenList.get(index);
            } else {
                answerText = answerText + "___";
            }

            if (index < this.correctWordTokenList.size() - 1) {
                answerText = answerText + " ";
            }
        }

        TextView answerView = this.answerTextView;
        Objects.requireNonNull(answerView);
        answerView.setText((CharSequence)answerText);
    }

    private final void showWordChips() {
        // One LayoutParams instance is shared by every chip, giving each the same size rules and
        // 10-pixel side margins.
        final FlexboxLayout.LayoutParams chipLayoutParams = new FlexboxLayout.LayoutParams(-2, -2);
        chipLayoutParams.setMargins(10, 0, 10, 0);
        Activity activity = this.getActivity();
        if (activity != null) {
            // runOnUiThread runs the lambda at once when already on the UI thread, so the chips
            // are in place before updateFragment redraws the answer line. A detached fragment
            // draws nothing.
            activity.runOnUiThread(() -> bindWordChips(this, chipLayoutParams));
        }

    }

    /**
     * Rebuilds the whole chip row from wordTokenList, discarding the previous chips.
     */
    private static final void bindWordChips(YoutubeTestFragment fragment, FlexboxLayout.LayoutParams chipLayoutParams) {
        ViewGroup layout = fragment.wordPhrasesLayout;
        if (layout != null) {
            layout.removeAllViews();
        }
        int index = 0;
        for (WordToken token : fragment.wordTokenList) {
            Chip chip = new Chip(fragment.getContext());
            // The view id is the token's index, which onChipClick passes to checkWord to find the
            // token again.
            chip.setId(index);
            chip.setText(token.getText());
            chip.setLayoutParams(chipLayoutParams);
            chip.setChipBackgroundColorResource(R.color.colorLightGray);
            // after repeated failures the next correct word is highlighted
            if (fragment.hasFailedTwice()) {
                int pos = fragment.typedTokenList.size();
                String answer = fragment.correctWordTokenList.get(pos);
                if (Objects.equals(answer, token.getText())) {
                    chip.setChipBackgroundColorResource(R.color.colorGreen);
                }
            }
            // Invisible chips keep their space, so the remaining chips do not move when one is
            // used.
            if (token.isGuessed()) {
                chip.setVisibility(View.INVISIBLE);
            } else {
                chip.setVisibility(View.VISIBLE);
            }
            chip.setOnClickListener(view -> onChipClick(fragment, chip, view));
            ViewGroup currentLayout = fragment.wordPhrasesLayout;
            if (currentLayout != null) {
                currentLayout.addView(chip);
            }
            index++;
        }
    }

    /**
     * While hint mode is on, every tap reopens the mission-fail dialog and no word is checked.
     * Progress stops until showHint is cleared by resetHintState, or by onResume when hintEnabled
     * is false.
     */
    private static final void onChipClick(YoutubeTestFragment fragment, Chip chip, View view) {
        if (fragment.showHint) {
            fragment.showMissionFailDialog();
        } else {
            fragment.checkWord(chip.getId());
        }
    }

    /**
     * Two consecutive wrong picks; any right pick resets the count to zero.
     */
    private final boolean hasFailedTwice() {
        return this.consecutiveFailures >= 2;
    }

    /**
     * Each action button disables every control before calling the host; updateFragment enables
     * them again.
     */
    private static final void onReplayClick(YoutubeTestFragment fragment, View view) {
        fragment.disableControls();
        TestListener testListener = fragment.listener;
        if (testListener != null) {
            testListener.onReplayRequested();
        }
    }

    private static final void onRecordClick(YoutubeTestFragment fragment, View view) {
        fragment.disableControls();
        TestListener testListener = fragment.listener;
        if (testListener != null) {
            testListener.onRecordRequested();
        }
    }

    private static final void onDictionaryClick(YoutubeTestFragment fragment, View view) {
        fragment.disableControls();
        TestListener testListener = fragment.listener;
        if (testListener != null) {
            testListener.onDictionaryRequested();
        }
    }

    private static final void onNextClick(YoutubeTestFragment fragment, View view) {
        // Next is enabled only while wordTokenList is empty, so the following paused
        // updateFragment loads the new sentence.
        fragment.needsTokens = true;
        fragment.disableControls();
        TestListener testListener = fragment.listener;
        if (testListener != null) {
            testListener.next();
        }
    }

    /**
     * Clears all three lists and splits the frame text on single spaces. Kotlin's split keeps
     * empty pieces, so double spaces or an empty text produce empty-string tokens.
     */
    private final void loadTokens(VideoFrameInfo videoInfo) {
        this.correctWordTokenList.clear();
        this.typedTokenList.clear();
        this.wordTokenList.clear();
        List<String> phrases = StringsKt.split(videoInfo.getText(), new String[]{" "}, false, 0);

        for (String phrase : phrases) {
            this.correctWordTokenList.add(phrase);
        }

        // chips are shown sorted by word length, ascending or descending at random
        int sortOption = Random.Default.nextInt(0, 2);
        Comparator<String> comparator = sortOption == 0
                ? new AscendingLengthComparator<String>()
                : new DescendingLengthComparator<String>();

        for (String phrase : CollectionsKt.sortedWith(phrases, comparator)) {
            WordToken token = new WordToken(phrase, false);
            this.wordTokenList.add(token);
        }
    }

    /**
     * Pauses the host and plays the wrong sound, then shows a dialog that touching outside cannot
     * close. Its close button only dismisses it, the purchase button opens InAppPurchaseActivity,
     * and the ad button asks the listener for a rewarded ad. The sound still plays when the
     * activity is finishing and the dialog is skipped.
     */
    private final void showMissionFailDialog() {
        String title;
        String description;
        String premiumLabel;
        String rewardAdLabel;
        TestListener testListener = this.listener;
        if (testListener != null) {
            testListener.pause();
        }

        MediaPlayer player = this.wrongPlayer;
        if (player != null) {
            player.seekTo(0);
        }

        player = this.wrongPlayer;
        if (player != null) {
            player.start();
        }

        Activity activity = this.getActivity();
        Objects.requireNonNull(activity);
        if (!activity.isFinishing()) {
            Context context = this.getContext();
            Objects.requireNonNull(context);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            View dialogView = this.getLayoutInflater().inflate(R.layout.mission_fail_dialog, (ViewGroup)null);
            alertDialogBuilder.setView(dialogView);
            final AlertDialog dialog = alertDialogBuilder.create();
            // Japanese labels when the native language equals the Japanese code; any other value,
            // null included, gets the Korean labels.
            if (Objects.equals(this.nativeLanguage, Constants.instance.getJapaneseLanguageCode())) {
                title = "ミッション失敗";
                description = "ミッション達成に失敗しました。\n再チャレンジされますか？";
                premiumLabel = "有料利用券を購入する";
                rewardAdLabel = "広告を見て再チャレンジする";
            } else {
                title = "미션 실패";
                description = "미션 달성에 실패하셨습니다.\n재도전 하시겠습니까?";
                premiumLabel = "유료이용권 구매하기";
                rewardAdLabel = "광고 보고 재도전하기";
            }

            ImageButton cancel = dialogView.findViewById(R.id.cancel);
            cancel.setOnClickListener(view -> cancelClick(dialog, view));
            TextView titleView = dialogView.findViewById(R.id.title);
            titleView.setText((CharSequence)title);
            ImageView mascot = dialogView.findViewById(R.id.mascot);
            // Glide ties this image load to the fragment's lifecycle.
            com.bumptech.glide.Glide.with(this).load(R.drawable.anim_incorrect).fitCenter().into(mascot);
            TextView descriptionView = dialogView.findViewById(R.id.description);
            descriptionView.setText((CharSequence)description);
            AppCompatButton goPremium = dialogView.findViewById(R.id.goPremium);
            goPremium.setText((CharSequence)premiumLabel);
            goPremium.setOnClickListener(view -> goPremiumClick(dialog, this, view));
            AppCompatButton showRewardAd = dialogView.findViewById(R.id.showRewardAd);
            showRewardAd.setText((CharSequence)rewardAdLabel);
            showRewardAd.setOnClickListener(view -> rewardAdClick(dialog, this, view));
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null)
                window.clearFlags(2);

            Window window1 = dialog.getWindow();
            if (window1 != null)
                window1.setGravity(17);

            dialog.show();
        }

    }

    private static final void cancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void goPremiumClick(AlertDialog dialog, YoutubeTestFragment fragment, View it) {
        dialog.dismiss();
        Context context = fragment.getContext();
        Objects.requireNonNull(context);
        Intent intent = new Intent(context, InAppPurchaseActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Only notifies the host; showHint stays set until resetHintState is called.
     */
    private static final void rewardAdClick(AlertDialog dialog, YoutubeTestFragment fragment, View it) {
        dialog.dismiss();
        TestListener testListener = fragment.listener;
        if (testListener != null) {
            testListener.onWatchAd();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TestListener fails at attach time with a
        // RuntimeException.
        if (context instanceof TestListener) {
            this.listener = (TestListener)context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Main entry point from the host on playback changes; videoInfo is read only when paused and a
     * new sentence is needed. While playing, replay is always enabled, and record, dictionary and
     * next are enabled only between sentences. While paused, every button is disabled and shows
     * its plain icon. Either way the chip row is shown and rebuilt and the answer line redrawn, so
     * a call before onViewCreated throws.
     */
    public final void updateFragment(boolean isVideoPlaying, VideoFrameInfo videoInfo, boolean recordEnabled) {
        Log.v("[debug_pudding]", "updateFragment()");
        this.isVideoPlaying = isVideoPlaying;
        if (isVideoPlaying) {
            // While playing, record is enabled only when recording is allowed and no sentence is
            // in progress. Dictionary and next likewise wait until the current sentence is
            // finished or not yet loaded.
            if (recordEnabled && this.wordTokenList.isEmpty()) {
                ImageButton record = this.recordButton;
                Objects.requireNonNull(record);
                record.setEnabled(true);
                record = this.recordButton;
                Objects.requireNonNull(record);
                record.setImageResource(R.drawable.ic_headset_mic_enabled);
            }

            if (this.wordTokenList.isEmpty()) {
                ImageButton button = this.dictionaryButton;
                Objects.requireNonNull(button);
                button.setEnabled(true);
                button = this.dictionaryButton;
                Objects.requireNonNull(button);
                button.setImageResource(R.drawable.ic_g_translate_enabled);
                button = this.nextButton;
                Objects.requireNonNull(button);
                button.setEnabled(true);
                button = this.nextButton;
                Objects.requireNonNull(button);
                button.setImageResource(R.drawable.ic_skip_next_enabled);
            }

            ImageButton replay = this.replayButton;
            Objects.requireNonNull(replay);
            replay.setEnabled(true);
            replay = this.replayButton;
            Objects.requireNonNull(replay);
            replay.setImageResource(R.drawable.ic_replay_enabled);
        } else {
            // A partly solved sentence survives pause and play, because tokens reload only when
            // the list is empty.
            if (this.needsTokens && this.wordTokenList.isEmpty()) {
                this.loadTokens(videoInfo);
            }

            this.disableControls();
            ImageButton button = this.replayButton;
            Objects.requireNonNull(button);
            button.setImageResource(R.drawable.ic_replay);

            button = this.recordButton;
            Objects.requireNonNull(button);
            button.setImageResource(R.drawable.ic_headset_mic);
            button = this.dictionaryButton;
            Objects.requireNonNull(button);
            button.setImageResource(R.drawable.ic_g_translate);

            button = this.nextButton;
            Objects.requireNonNull(button);
            button.setImageResource(R.drawable.ic_skip_next);
        }

        View layout = this.wordPhrasesLayout;
        Objects.requireNonNull(layout);
        // Undoes the hiding done when a sentence was solved; the row is then empty until a new
        // sentence loads.
        layout.setVisibility(View.VISIBLE);
        this.showWordChips();
        this.updateAnswerText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from Companion.newInstance; without them, both languages stay null.
        Bundle args = this.getArguments();
        if (args != null) {
            targetLanguage = args.getString("TargetLanguage");
            nativeLanguage = args.getString("NativeLanguage");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_test, container, false);
    }

    @Override
    public void onDestroy() {
        // Release frees each player's native resources, and nulling the field lets every
        // null-checked use skip the released player.
        MediaPlayer player = this.correctPlayer;
        if (player != null) {
            if (player != null) {
                player.release();
            }

            this.correctPlayer = null;
        }

        MediaPlayer player1 = this.wrongPlayer;
        if (player1 != null) {
            if (player1 != null) {
                player1.release();
            }

            this.wrongPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onDetach() {
        // Every listener call null-checks this field, so events after detach are dropped.
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores hint mode from preferences so a pending mission-fail state survives leaving and
        // returning. If no review is due, hint mode is switched off and the stored flag cleared
        // before the host gets the current state.
        AppPreferences preferences = AppPreferences.instance;
        Context context = this.getContext();
        Objects.requireNonNull(context);

        this.showHint = preferences.isNotificationsEnabled(context);
        AppHelper helper = AppHelper.instance;
        context = this.getContext();
        Objects.requireNonNull(context);

        this.hintEnabled = helper.isReviewDue(context);
        if (!this.hintEnabled) {
            this.showHint = false;
            context = this.getContext();
            Objects.requireNonNull(context);

            preferences.setNotificationsEnabled(context, this.showHint);
        }

        TestListener testListener = this.listener;
        if (testListener != null) {
            testListener.onStateChanged(this.isVideoPlaying, this.displayState);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views, disables the buttons until updateFragment enables them, attaches the
        // click handlers, prepares the sounds and loads the stored counters.
        super.onViewCreated(view, savedInstanceState);

        this.answerTextView = view.findViewById(R.id.answer);
        this.wordPhrasesLayout = view.findViewById(R.id.word_phrases_layout);
        this.replayButton = view.findViewById(R.id.replay);
        this.recordButton = view.findViewById(R.id.record);
        this.dictionaryButton = view.findViewById(R.id.dictionary);

        this.nextButton = view.findViewById(R.id.next);
        this.disableControls();
        View button = this.replayButton;
        Objects.requireNonNull(button);
        button.setOnClickListener(clicked -> onReplayClick(this, clicked));
        button = this.recordButton;
        Objects.requireNonNull(button);
        button.setOnClickListener(clicked -> onRecordClick(this, clicked));
        button = this.dictionaryButton;
        Objects.requireNonNull(button);
        button.setOnClickListener(clicked -> onDictionaryClick(this, clicked));
        button = this.nextButton;
        Objects.requireNonNull(button);
        button.setOnClickListener(clicked -> onNextClick(this, clicked));

        FlexboxLayout layout = this.wordPhrasesLayout;
        Objects.requireNonNull(layout);
        layout.setFlexWrap(1);
        Context context = this.getContext();
        Objects.requireNonNull(context);
        // MediaPlayer.create may return null, so each use of the players is null-checked. The
        // wrong sound plays at half the correct sound's volume.
        // The players outlive a recreated view and are released in onDestroy, so each is made once.
        if (this.correctPlayer == null)
            this.correctPlayer = MediaPlayer.create(context, R.raw.correct);
        MediaPlayer player = this.correctPlayer;
        if (player != null)
            player.setVolume(0.3F, 0.3F);

        context = this.getContext();
        Objects.requireNonNull(context);
        if (this.wrongPlayer == null)
            this.wrongPlayer = MediaPlayer.create(context, R.raw.wrong);

        MediaPlayer player1 = this.wrongPlayer;
        if (player1 != null) {
            player1.setVolume(0.15F, 0.15F);
        }

        AppPreferences preferences = AppPreferences.instance;
        context = this.getContext();
        Objects.requireNonNull(context);

        // Reloaded from preferences on each view creation, so in-memory totals resume from the
        // stored values.
        this.successCount = preferences.getListeningSuccessCount(context);
        context = this.getContext();
        Objects.requireNonNull(context);

        this.failCount = preferences.getListeningFailCount(context);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Leaves hint mode both in memory and in preferences, so chip taps check words again; throws
     * if the fragment has no context.
     */
    public final void resetHintState() {
        this.showHint = false;
        AppPreferences preferences = AppPreferences.instance;
        Context context = this.getContext();
        Objects.requireNonNull(context);

        preferences.setNotificationsEnabled(context, this.showHint);
    }

    /**
     * Lets the host ask whether the next paused update will load a new sentence.
     */
    public final boolean needsTokens() {
        return this.needsTokens;
    }

    /**
     * Callbacks the host activity implements; onScoreChanged receives +1 for a right pick and -3
     * for a wrong one.
     */
    public interface TestListener {
        void onStateChanged(boolean isVideoPlaying, SubtitleDisplayMode displayMode);

        void onScoreChanged(long delta);

        void pause();

        void onDictionaryRequested();

        void onRecordRequested();

        void next();

        void onReplayRequested();

        void onWatchAd();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores both languages under the keys onCreate reads back.
         */
        public final YoutubeTestFragment newInstance(String targetLanguage, String nativeLanguage) {
            YoutubeTestFragment fragment = new YoutubeTestFragment();
            Bundle args = new Bundle();
            args.putString("TargetLanguage", targetLanguage);
            args.putString("NativeLanguage", nativeLanguage);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Orders by string length, shortest first; casting T to String makes any non-String element
     * throw ClassCastException.
     */
    public static final class AscendingLengthComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T a, T b) {
            int aLen = ((String)a).length();
            int bLen = ((String)b).length();
            return Integer.compare(aLen, bLen);
        }
    }

    /**
     * Same comparison with the arguments swapped, so the longest string comes first.
     */
    public static final class DescendingLengthComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T a, T b) {
            int aLen = ((String)a).length();
            int bLen = ((String)b).length();
            return Integer.compare(bLen, aLen);
        }
    }
}

/*
 * Drives the learning-mode controls shown over a video and forwards each button or chip tap to the
 * host activity through LearningFragmentListener. The host pushes playback state back in through
 * updateFragment. That call swaps button icons and enables recording only while paused. When
 * paused it also fills the layout with tappable chips for the frame's word phrases, and on every
 * call it redraws the subtitles for the given display mode. The repeat flag lives here and is
 * re-sent to the host on each resume. Views are looked up in onViewCreated, so updateFragment
 * relies on that having run first.
 */
package app.youtube;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.database.AppHelper;
import app.database.SubtitleDisplayMode;
import kotlin.text.StringsKt;
import model.VideoFrameInfo;

import com.google.android.material.chip.Chip;
import com.jalvavan.pudding.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class YoutubeLearningFragment extends Fragment {

    /**
     * Tags read from the arguments in onCreate and passed to AppHelper.pickFrameText for the
     * translated line; both stay null if no arguments were set.
     */
    private String nativeLanguage;
    private String targetLanguage;
    private TextView subtitleView;
    private TextView translatedSubtitleView;
    private LinearLayout wordPhrasesLayout;
    private ImageButton repeatButton;
    private ImageButton recordButton;
    private ImageButton nextButton;
    private ImageButton replayButton;

    /**
     * Set in onAttach and cleared in onDetach, which is why every call through it is null-checked.
     */
    private LearningFragmentListener listener;
    // set while the video plays; the replay button then pauses instead of replaying
    private boolean isPlaying = true;
    /**
     * Starts false, is flipped only by toggleRepeat and is re-sent to the host in onResume.
     */
    private boolean repeatEnabled;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * onAttach rejects any host context that does not implement this; onChipSelected gets the
     * tapped phrase plus the frame's whole phrase string and subtitle.
     */
    public interface LearningFragmentListener {
        void onReplayRequested();
        void onRecordRequested();
        void setRepeat(boolean repeat);
        void onChipSelected(String chipText, String wordPhrases, String subtitle);
        void next();
        void pause();
    }

    public static final Factory factory = new Factory();

    public static final class Factory {

        private Factory() {
        }

        /**
         * The tags go into the arguments Bundle because the framework keeps arguments when it
         * recreates a fragment through the no-argument constructor; onCreate reads them back under
         * the same keys.
         */
        public YoutubeLearningFragment create(
                String targetLanguageTag,
                String nativeLanguageTag) {
            YoutubeLearningFragment fragment = new YoutubeLearningFragment();
            Bundle args = new Bundle();
            args.putString("TargetLanguage", targetLanguageTag);
            args.putString("NativeLanguage", nativeLanguageTag);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public YoutubeLearningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            targetLanguage = args.getString("TargetLanguage");
            nativeLanguage = args.getString("NativeLanguage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_youtube_learning, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here at attach time rather than on the first tap.
        if (context instanceof LearningFragmentListener) {
            listener = (LearningFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != listener) {
            // Re-sends the repeat flag so the host again matches the button's icon after the
            // fragment resumes.
            listener.setRepeat(repeatEnabled);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subtitleView = view.findViewById(R.id.subtitle);
        translatedSubtitleView = view.findViewById(R.id.translated_subtitle);
        wordPhrasesLayout = view.findViewById(R.id.word_phrases_layout);
        repeatButton = view.findViewById(R.id.repeat);
        recordButton = view.findViewById(R.id.record);
        nextButton = view.findViewById(R.id.next);
        replayButton = view.findViewById(R.id.replay);

        // Recording starts disabled; only a paused updateFragment with recordEnabled set turns it
        // on.
        disableRecordButton();

        repeatButton.setOnClickListener(v -> {
            toggleRepeat();
        });
        recordButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onRecordRequested();
            }
        });
        nextButton.setOnClickListener(v -> {
            // Disabled before the host is told, so the record button is off for the frame being
            // left.
            disableRecordButton();
            if (null != listener) {
                listener.next();
            }
        });
        replayButton.setOnClickListener(v -> {
            disableRecordButton();
            // The field is true while playing (see updateFragment), so this tap asks to pause;
            // otherwise it asks for a replay.
            if (isPlaying) {
                if (null != listener) {
                    listener.pause();
                }
            } else {
                if (null != listener) {
                    listener.onReplayRequested();
                }
            }
        });
    }

    public void updateFragment(
            boolean isPaused,
            VideoFrameInfo videoFrameInfo,
            SubtitleDisplayMode subtitleDisplayMode,
            boolean recordEnabled) {
        Log.v("[debug_pudding]", "updateFragment(isPaused): " + isPaused);
        Log.v("[debug_pudding]", "updateFragment(subtitleDisplayMode): " + subtitleDisplayMode);
        // isPlaying ends as the negation of isPaused; e.g. isPaused false sets it true, so the
        // next replay tap asks the host to pause.
        this.isPlaying = false;
        if (!isPaused) {
            this.isPlaying = true;
        }
        if (isPaused) {
            // When paused with recordEnabled false, the record button keeps whatever enabled state
            // and icon it already had.
            if (recordEnabled) {
                recordButton.setEnabled(true);
                recordButton.setImageResource(R.drawable.ic_mic_enabled);
            }
            replayButton.setImageResource(R.drawable.ic_replay_enabled);
            wordPhrasesLayout.setVisibility(View.VISIBLE);
            // Chips are rebuilt only on paused updates; while playing the layout is merely hidden
            // and keeps its old chips.
            showWordPhrases(videoFrameInfo);
        } else {
            disableRecordButton();
            recordButton.setImageResource(R.drawable.ic_mic);
            replayButton.setImageResource(R.drawable.ic_stop_enabled);
            wordPhrasesLayout.setVisibility(View.INVISIBLE);
        }
        updateSubtitles(videoFrameInfo, subtitleDisplayMode);
    }

    private void disableRecordButton() {
        recordButton.setEnabled(false);
    }

    private void updateSubtitles(
            VideoFrameInfo videoFrameInfo,
            SubtitleDisplayMode subtitleDisplayMode) {
        // Only these three modes are handled; any other value, including
        // DISPLAY_TRANSLATED_SUBTITLE, reaches the default and throws AssertionError, and a null
        // mode makes the switch throw NullPointerException.
        switch (subtitleDisplayMode) {
            case DISPLAY_NOTHING:
                // INVISIBLE keeps the space the views occupy; their previous text stays set but
                // hidden.
                subtitleView.setVisibility(View.INVISIBLE);
                translatedSubtitleView.setVisibility(View.INVISIBLE);
                break;
            case DISPLAY_SUBTITLE:
                subtitleView.setText(videoFrameInfo.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
                translatedSubtitleView.setVisibility(View.INVISIBLE);
                break;
            case DISPLAY_ALL:
                subtitleView.setText(videoFrameInfo.getSubtitle());
                translatedSubtitleView.setText(AppHelper.instance.pickFrameText(targetLanguage,
                        nativeLanguage, videoFrameInfo));
                subtitleView.setVisibility(View.VISIBLE);
                translatedSubtitleView.setVisibility(View.VISIBLE);
                break;
            default:
                throw new AssertionError();
        }
    }

    private void showWordPhrases(VideoFrameInfo videoFrameInfo) {
        List<String> wordPhrases;
        // Every chip shares this one params object: wrap-content both ways with 10-pixel left and
        // right margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(10, 0, 10, 0);

        // Kotlin split on "|", case-sensitive, limit 0 meaning no limit; e.g. "take off|look up"
        // gives two chips, and "a||b" gives three with an empty middle one.
        wordPhrases = StringsKt.split(videoFrameInfo.getWordPhrases(), new String[]{"|"}, false, 0);

        Activity activity = getActivity();
        if (null != activity) {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise; with no activity attached, no chips are rebuilt.
            activity.runOnUiThread(() -> {
                // Clearing first keeps chips from earlier frames from piling up.
                if (null != wordPhrasesLayout) wordPhrasesLayout.removeAllViews();
                for (String phrase : wordPhrases) {
                    Chip chip = new Chip(getContext());
                    chip.setText(phrase);
                    chip.setLayoutParams(layoutParams);
                    chip.setChipBackgroundColorResource(R.color.colorLightGray);
                    // The lambda captures this call's videoFrameInfo, so a chip reports the phrase
                    // string and subtitle of the frame it was built for.
                    chip.setOnClickListener(v -> {
                        if (null != listener) {
                            listener.onChipSelected(
                                    chip.getText().toString(),
                                    videoFrameInfo.getWordPhrases(),
                                    videoFrameInfo.getSubtitle());
                        }
                    });
                    if (null != wordPhrasesLayout) wordPhrasesLayout.addView(chip);
                }
            });
        }
    }

    /**
     * Flips the flag and icon, shows a short toast only when turning repeat on, then reports the
     * new value to the host.
     */
    private void toggleRepeat() {
        if (repeatEnabled) {
            repeatEnabled = false;
            repeatButton.setImageResource(R.drawable.ic_repeat);
        } else {
            repeatEnabled = true;
            repeatButton.setImageResource(R.drawable.ic_repeat_enabled);
            AppHelper.instance.showToast(getContext(), getString(R.string.repeatModeEnabled), Toast.LENGTH_SHORT);
        }
        if (null != listener) {
            listener.setRepeat(repeatEnabled);
        }
    }
}

/*
 * Drives the listening-mode controls shown over a video and forwards taps to the host activity
 * through ListeningFragmentListener. This fragment owns the subtitle display mode itself: the
 * description button cycles it and reports it, with the last paused flag, through onStateChanged.
 * updateSubtitles reads that field rather than taking a mode argument. The host calls
 * updateFragment with playback state and the current frame; that call enables replay only while
 * paused and redraws the subtitles. onResume re-sends both repeat and display state so the host
 * matches the fragment again.
 */
package app.youtube;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.database.AppHelper;
import app.database.SubtitleDisplayMode;
import model.VideoFrameInfo;

import com.jalvavan.pudding.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class YoutubeListeningFragment extends Fragment {

    /**
     * onStateChanged receives the paused flag last stored by updateFragment together with the
     * current display mode.
     */
    public interface ListeningFragmentListener {
        void onReplayRequested();
        void setRepeat(boolean repeat);
        void next();
        void onStateChanged(
                boolean isPaused,
                SubtitleDisplayMode displayMode);
    }

    private String nativeLanguage;
    private String targetLanguage;
    private TextView subtitleView;
    private TextView translatedSubtitleView;
    private ImageButton repeatButton;
    private ImageButton descriptionButton;
    private ImageButton nextButton;
    private ImageButton replayButton;

    /**
     * Set in onAttach and cleared in onDetach; each call through it is null-checked.
     */
    private ListeningFragmentListener listener;
    /**
     * Starts with no subtitles shown and is changed only by cycleDisplayMode, so it is never null.
     */
    private SubtitleDisplayMode displayMode = SubtitleDisplayMode.DISPLAY_NOTHING;
    private boolean repeatEnabled;
    /**
     * False until the first updateFragment; sent back to the host in onResume and on each mode
     * change.
     */
    private boolean isPaused;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final Factory factory = new Factory();

    public static final class Factory {

        private Factory() {
        }

        /**
         * Uses the same argument keys as the learning fragment's factory, and onCreate reads them
         * back when the framework recreates the fragment.
         */
        public YoutubeListeningFragment create(
                String targetLanguageTag,
                String nativeLanguageTag) {
            YoutubeListeningFragment fragment = new YoutubeListeningFragment();
            Bundle args = new Bundle();
            args.putString("TargetLanguage", targetLanguageTag);
            args.putString("NativeLanguage", nativeLanguageTag);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public YoutubeListeningFragment() {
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
                R.layout.fragment_youtube_listening, container, false);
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
        if (context instanceof ListeningFragmentListener) {
            listener = (ListeningFragmentListener) context;
        } else {
            // A host without the listener fails here at attach time.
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
        // Both the repeat flag and the paused/mode pair are replayed so the host matches this
        // fragment's state after resume.
        if (null != listener) {
            listener.setRepeat(repeatEnabled);
        }
        if (null != listener) {
            listener.onStateChanged(isPaused, displayMode);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subtitleView = view.findViewById(R.id.subtitle);
        translatedSubtitleView = view.findViewById(R.id.translated_subtitle);
        repeatButton = view.findViewById(R.id.repeat);
        descriptionButton = view.findViewById(R.id.description);
        nextButton = view.findViewById(R.id.next);
        replayButton = view.findViewById(R.id.replay);

        // Replay starts disabled; updateFragment enables it only for a paused frame.
        disableReplayButton();

        repeatButton.setOnClickListener(v -> {
            toggleRepeat();
        });
        descriptionButton.setOnClickListener(v -> {
            cycleDisplayMode();
        });
        nextButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.next();
            }
        });
        replayButton.setOnClickListener(v -> {
            // Disabling on tap blocks a second replay request until the host sends another paused
            // update.
            disableReplayButton();
            if (null != listener) {
                listener.onReplayRequested();
            }
        });
    }

    public void updateFragment(
            boolean isPaused,
            VideoFrameInfo videoFrameInfo) {
        Log.v("[debug_pudding]", "updateFragment(isPaused): " + isPaused);
        // Stored for onResume and cycleDisplayMode; e.g. after updateFragment(true, frame), a
        // description tap sends onStateChanged(true, newMode).
        this.isPaused = isPaused;
        if (isPaused) {
            replayButton.setEnabled(true);
            replayButton.setImageResource(R.drawable.ic_replay_enabled);
        } else {
            disableReplayButton();
            replayButton.setImageResource(R.drawable.ic_replay);
        }
        // Subtitles redraw on every update using the fragment's own displayMode.
        updateSubtitles(videoFrameInfo);
    }

    private void disableReplayButton() {
        replayButton.setEnabled(false);
    }

    private void updateSubtitles(
            VideoFrameInfo videoFrameInfo) {
        // A null mode cannot reach this switch, because displayMode starts non-null and
        // cycleDisplayMode only assigns enum constants.
        switch (displayMode) {
            case DISPLAY_NOTHING:
                // Both lines are hidden, but their old text stays set.
                subtitleView.setVisibility(View.INVISIBLE);
                translatedSubtitleView.setVisibility(View.INVISIBLE);
                break;
            case DISPLAY_SUBTITLE:
                subtitleView.setText(videoFrameInfo.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
                translatedSubtitleView.setVisibility(View.INVISIBLE);
                break;
            case DISPLAY_TRANSLATED_SUBTITLE:
                translatedSubtitleView.setText(AppHelper.instance.pickFrameText(targetLanguage,
                        nativeLanguage, videoFrameInfo));
                // GONE, unlike the INVISIBLE used elsewhere, takes the original line out of
                // layout; its text is not refreshed in this mode.
                subtitleView.setVisibility(View.GONE);
                translatedSubtitleView.setVisibility(View.VISIBLE);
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

    /**
     * Works like the learning fragment's toggle: it flips the flag and icon, toasts only when
     * turning repeat on, and reports the new value.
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

    /**
     * Cycle order: nothing, then subtitle, then translated, then all, then back to nothing. Four
     * taps return to the start. Only the listener is told; the views change on the next
     * updateFragment.
     */
    private void cycleDisplayMode() {
        if (displayMode == SubtitleDisplayMode.DISPLAY_NOTHING) {
            displayMode = SubtitleDisplayMode.DISPLAY_SUBTITLE;
        } else if (displayMode == SubtitleDisplayMode.DISPLAY_SUBTITLE) {
            displayMode = SubtitleDisplayMode.DISPLAY_TRANSLATED_SUBTITLE;
        } else if (displayMode == SubtitleDisplayMode.DISPLAY_TRANSLATED_SUBTITLE) {
            displayMode = SubtitleDisplayMode.DISPLAY_ALL;
        } else if (displayMode == SubtitleDisplayMode.DISPLAY_ALL) {
            displayMode = SubtitleDisplayMode.DISPLAY_NOTHING;
        } else {
            throw new AssertionError();
        }
        // Sends the new mode with the stored paused flag; e.g. from DISPLAY_SUBTITLE, one tap
        // sends onStateChanged(isPaused, DISPLAY_TRANSLATED_SUBTITLE).
        if (null != listener) {
            listener.onStateChanged(isPaused, displayMode);
        }
    }
}

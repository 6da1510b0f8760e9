package app.database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.FavoriteWord;
import model.SessionRecord;
import model.VideoFrameInfo;

/**
 * The Realm store as MainApplication sets it up (Robolectric starts the app's own application), used
 * the way the list, player, review, word and dictionary screens use it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRepositoryTest {
    private final VideoRepository repo = VideoRepository.instance;

    /** A video as MainFragment.parseVideos builds it from the day's list. */
    private static SessionRecord listed(String youtubeId, int id, String title, int category, String lang) {
        // Both dates are today, in AppHelper's date format.
        String now = AppHelper.INSTANCE.formatDate(new java.util.Date());
        // startTime 12.5 becomes the first frame's start; lengthSeconds and every counter start at
        // 0.
        return new SessionRecord(youtubeId, id, title, 12.5f, category, now, now, lang, 2, 0,
                "https://img.example/" + youtubeId + ".jpg", 0, 0, 0, 0, 0, 0, "channel", "https://channel.example", "2023-05-17");
    }

    private static VideoFrameInfo frame(String youtubeId, float end, int listeningTest) {
        // startTime 0 is replaced on read by the previous frame's end, so its value is never
        // checked.
        return new VideoFrameInfo(youtubeId, 0f, end, "line " + end, "ko " + end, "ja " + end, "ex " + end, "ex2 " + end, listeningTest, "a|b");
    }

    private static List<Integer> ids(List<SessionRecord> videos) {
        return videos.stream().map(SessionRecord::getId).collect(Collectors.toList());
    }

    private void saveFromList(SessionRecord... videos) {
        // An empty frame list saves the video alone, as the day's list does.
        for (SessionRecord video : videos) repo.saveVideo(video, new ArrayList<>());
    }

    @Test
    public void videoSavedFromListThenWithItsFramesIsFoundOnceWithItsFrames() {
        saveFromList(listed("vidA", 10, "Morning news", 1, "en"));

        // As MainFragment.saveVideoFrames: read back, set the length, save again with the frames.
        SessionRecord video = repo.getVideo("vidA");
        ArrayList<VideoFrameInfo> frames = new ArrayList<>(Arrays.asList(
                frame("vidA", 30f, 0), frame("vidA", 15f, 1), frame("vidA", 75f, 1), frame("vidA", 45f, 0), frame("vidA", 60f, 1)));
        // Set on the copy read back, and stored only by saving again.
        video.setLengthSeconds(62);
        repo.saveVideo(video, frames);

        // Two saves under one youtube id keep one video, not two.
        assertEquals(List.of(10), ids(repo.getVideos("en", 0, "", true)));
        assertEquals(62, repo.getVideo("vidA").getLengthSeconds());

        // The player's frames: ordered by end time, each starting where the one before ended.
        List<VideoFrameInfo> all = repo.getVideoFrames("vidA", 0);
        assertEquals(5, all.size());
        // The first frame starts at the video's startTime, 12.5; each later one starts at the
        // previous end.
        float[][] expected = {{12.5f, 15f}, {15f, 30f}, {30f, 45f}, {45f, 60f}, {60f, 75f}};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i][0], all.get(i).getStartTime(), 0f);
            assertEquals(expected[i][1], all.get(i).getEndTime(), 0f);
        }
        assertEquals("line 30.0", all.get(1).getSubtitle());
        assertEquals("ja 30.0", all.get(1).titleSecond());

        // The test mode's frames: only listening-test frames, still starting at the previous frame's end.
        List<VideoFrameInfo> test = repo.getVideoFrames("vidA", 1);
        assertEquals(3, test.size());
        // Starts come from the full order before filtering, so the frame ending at 60 starts at
        // 45, the end of a frame outside this list.
        assertEquals(12.5f, test.get(0).getStartTime(), 0f);
        assertEquals(45f, test.get(1).getStartTime(), 0f);
        assertEquals(60f, test.get(1).getEndTime(), 0f);
        assertEquals(60f, test.get(2).getStartTime(), 0f);
    }

    @Test
    public void playerUpdatesKeepTheVideoAndItsFrames() {
        repo.saveVideo(listed("vidA", 10, "Morning news", 1, "en"), new ArrayList<>(List.of(frame("vidA", 15f, 0), frame("vidA", 30f, 1))));

        // As YoutubePlayerActivity: it saves the mode and frame, the error flag and the watch on its copy.
        SessionRecord video = repo.getVideo("vidA");
        // Four separate writes on one copy; as the reads below check, none undoes another.
        video.setModeCode(2);
        video.setLastFrameIndex(1);
        repo.updateResumePoint(video);
        video.setErrorCount(1);
        repo.updateErrorCount(video);
        // incrementAttemptCount and recordWatch each add 1, so attemptCount and playCount go from
        // 0 to 1.
        repo.incrementAttemptCount(video);
        repo.recordWatch(video);

        SessionRecord stored = repo.getVideo("vidA");
        assertEquals(2, stored.getModeCode());
        assertEquals(1, stored.getLastFrameIndex());
        assertEquals(1, stored.getErrorCount());
        assertEquals(1, stored.getAttemptCount());
        assertEquals(1, stored.getPlayCount());
        // The updates leave both saved frames in place.
        assertEquals(2, repo.getVideoFrames("vidA", 0).size());
    }

    @Test
    public void listQueriesSeparateUnwatchedFromWatchedByLanguageCategoryAndKeyword() {
        saveFromList(listed("news1", 1, "City news", 1, "en"), listed("song2", 2, "A song", 2, "en"),
                listed("film3", 3, "Film trailer", 3, "en"), listed("song4", 4, "Song of the Sea", 2, "en"),
                listed("other5", 5, "Song elsewhere", 2, "xx"));
        // One watch moves song2 from the video list to the review list.
        repo.recordWatch(repo.getVideo("song2"));

        // The video list: never watched, newest first, by category and case-insensitive title keyword.
        assertEquals(List.of(4, 3, 1), ids(repo.getVideos("en", 0, "", true)));
        assertEquals(List.of(4), ids(repo.getVideos("en", 2, "", true)));
        // "SEA" matches "Song of the Sea" regardless of case.
        assertEquals(List.of(4), ids(repo.getVideos("en", 0, "SEA", true)));
        // Category 1 holds only "City news", which contains no "song".
        assertEquals(List.of(), ids(repo.getVideos("en", 1, "song", true)));

        // The review list: watched ones only, with the same category and keyword rules.
        assertEquals(List.of(2), ids(repo.getFavoriteVideos("en", 0, true, 0, "")));
        assertEquals(1, repo.getVideo("song2").getPlayCount());
        // "a so" matches inside "A song", the space included.
        assertEquals(List.of(2), ids(repo.getFavoriteVideos("en", 2, true, 0, "a so")));
        assertEquals(List.of(), ids(repo.getFavoriteVideos("en", 3, true, 0, "")));
        // film3 is unwatched, so the keyword finds nothing here.
        assertEquals(List.of(), ids(repo.getFavoriteVideos("en", 0, true, 0, "trailer")));
    }

    @Test
    public void maxAndMinIdsCountNewsApartFromMusicAndMovies() {
        // The store is empty at the start, so all three give 0.
        assertEquals(0, repo.getMaxVideoId());
        assertEquals(0, repo.getMaxVideoIdOfTypes());
        assertEquals(0, repo.getMinVideoId());

        saveFromList(listed("n5", 5, "n", 1, "en"), listed("n9", 9, "n", 1, "en"),
                listed("m20", 20, "m", 2, "en"), listed("f14", 14, "f", 3, "en"));

        // The news ids give 9 (not 20); music and movies give 20 as their maximum and 14 as their
        // minimum, although news id 5 is lower.
        assertEquals(9, repo.getMaxVideoId());
        assertEquals(20, repo.getMaxVideoIdOfTypes());
        assertEquals(14, repo.getMinVideoId());
    }

    @Test
    public void wordsAreListedOnlyUnderTheirLanguage() {
        // As DictionaryActivity saves a word (study language, state 1).
        String today = AppHelper.INSTANCE.formatDate(new java.util.Date());
        // frameIndex 3 and state 1, as the dictionary screen saves a word.
        repo.saveWord(new FavoriteWord("runway", "take off|runway", "The plane takes off.", "vidA", 3, today, today, "en", 1));
        repo.saveWord(new FavoriteWord("elsewhere", "elsewhere", "Elsewhere.", "vidB", 0, today, today, "xx", 1));

        // The "xx" word is left out: only words of the language asked for are listed.
        assertEquals(List.of("runway"), repo.getWords("en").stream().map(FavoriteWord::getWordPhrase).collect(Collectors.toList()));
    }
}

// Stand-in for the app's backend server: its video catalogue, read from the class-path resource
// /backend/catalogue.txt (the format is described at the top of that file).
package backend;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalogue {

    /** One video: its fields by JSON key, and its frames (also by JSON key) in play order. */
    static final class Video {
        final Map<String, Object> fields = new LinkedHashMap<>();
        final List<Map<String, Object>> frames = new ArrayList<>();

        int id() {
            return (Integer) this.fields.get("id");
        }

        int type() {
            return (Integer) this.fields.get("video_type");
        }

        String youtubeVideoId() {
            return (String) this.fields.get("youtube_video_id");
        }
    }

    static final String RESOURCE = "/backend/catalogue.txt";

    private static final Set<String> INT_KEYS =
            Set.of("id", "video_type", "level", "is_video_draft", "do_listening_test");
    private static final Set<String> DOUBLE_KEYS = Set.of("start_time_second", "end_time_second");
    private static final List<String> VIDEO_KEYS = List.of("id", "youtube_video_id", "video_type",
            "title", "start_time_second", "lang", "level", "is_video_draft", "name", "url", "created_at");
    private static final List<String> FRAME_KEYS = List.of("youtube_video_id", "end_time_second",
            "subtitle", "translated_subtitle", "translated_subtitle_2nd", "explanation",
            "explanation_2nd", "word_phrases", "do_listening_test", "is_video_draft");

    final List<Video> videos;

    private Catalogue(List<Video> videos) {
        this.videos = videos;
    }

    Video find(int id) {
        for (Video video : this.videos) {
            if (video.id() == id) {
                return video;
            }
        }
        return null;
    }

    static Catalogue load() throws IOException {
        InputStream in = Catalogue.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new FileNotFoundException("class-path resource " + RESOURCE);
        }
        List<Video> videos = new ArrayList<>();
        Map<String, Object> block = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.equals("[video]")) {
                    Video video = new Video();
                    videos.add(video);
                    block = video.fields;
                } else if (line.equals("[frame]") && !videos.isEmpty()) {
                    Video video = videos.get(videos.size() - 1);
                    block = new LinkedHashMap<>();
                    block.put("youtube_video_id", video.youtubeVideoId());
                    video.frames.add(block);
                } else {
                    int eq = line.indexOf('=');
                    if (eq < 0 || block == null) {
                        throw new IOException(RESOURCE + ":" + lineNumber + ": expected [video], [frame] or key = value");
                    }
                    String key = line.substring(0, eq).strip();
                    String value = line.substring(eq + 1).strip();
                    try {
                        block.put(key, INT_KEYS.contains(key) ? (Object) Integer.valueOf(value)
                                : DOUBLE_KEYS.contains(key) ? (Object) Double.valueOf(value) : value);
                    } catch (NumberFormatException e) {
                        throw new IOException(RESOURCE + ":" + lineNumber + ": " + key + " is not a number");
                    }
                }
            }
        }
        for (Video video : videos) {
            video.fields.putIfAbsent("is_video_draft", 0);
            requireKeys(video.fields, VIDEO_KEYS);
            for (Map<String, Object> frame : video.frames) {
                frame.putIfAbsent("is_video_draft", 0);
                requireKeys(frame, FRAME_KEYS);
            }
        }
        return new Catalogue(videos);
    }

    private static void requireKeys(Map<String, Object> block, List<String> keys) throws IOException {
        for (String key : keys) {
            if (block.get(key) == null) {
                throw new IOException(RESOURCE + ": a block lacks " + key + ": " + block);
            }
        }
    }
}

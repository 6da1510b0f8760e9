/*
 * Saves and reads video records, their frame rows, saved words and login entries in the default
 * Realm. It converts between the Realm types ArticleRecord, MultiFieldRecord, EventRecord and
 * NoteRecord and the plain SessionRecord, VideoFrameInfo and FavoriteWord objects that callers
 * pass around. Every public method opens its own Realm instance and closes it in a finally block,
 * so the class keeps no database state between calls, and reads copy each field into a plain
 * object before that close. Video rows are matched on the title field, which saveVideo fills with
 * the video id; word rows are matched on nickname. The height field splits videos between
 * getVideos (below 1) and getFavoriteVideos (1 or more), and recordWatch raises it.
 */
package app.database;

import kotlin.text.StringsKt;

import app.model.ArticleRecord;
import app.model.EventRecord;
import app.model.MultiFieldRecord;
import app.model.NoteRecord;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import model.FavoriteWord;
import model.SessionRecord;
import model.VideoFrameInfo;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Eagerly created singleton reached through instance; it holds no other fields, so callers
 * anywhere share nothing but the database itself.
 */
public final class VideoRepository {
    // 单例实例
    public static final VideoRepository instance = new VideoRepository();

    /**
     * Private, so callers reach every method through instance.
     */
    private VideoRepository() {

    }


    // 保存视频
    public void saveVideo(SessionRecord video, ArrayList<VideoFrameInfo> videoFrameList) {
        // 1.获取 Realm 实例
        // 2.启动事务
        // 3.执行事务
        
        // 使用 try-finally 确保 Realm 被关闭
        Realm realm = Realm.getDefaultInstance();
        // The record and all of its frame rows are written in one executeTransaction call, so if
        // any setter or the insert throws, the transaction is cancelled and neither the record nor
        // any frame is stored.
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // 创建 basicRecord 对象
                    ArticleRecord basicRecord = new ArticleRecord();
                    
                    // 填充basicRecord对象的属性
                    basicRecord.applyTitle(video.getYoutubeVideoId());
                    // The title set just above holds the video id, and every later lookup (the
                    // update methods, getVideo, getVideoFrames) matches title against that id with
                    // findFirst, so if two records share an id those lookups act only on the first
                    // match.
                    basicRecord.applyPriority(video.getPriority());
                    basicRecord.applyCode(video.getCode());
                    basicRecord.applyRating(video.getRating());
                    basicRecord.applySize(video.getSize());
                    
                    // Date使用Unix时间表示(自1970年1月1日以来的毫秒数).
                    basicRecord.applyCreatedAt(new Date());
                    // updatedAt starts at the save time and is moved afterwards only by
                    // recordWatch; getFavoriteVideos sorts on it.
                    basicRecord.applyUpdatedAt(new Date());
                    basicRecord.applyAuthor(video.getAuthor());
                    basicRecord.applyViews(video.getViews());
                    basicRecord.applyLikes(video.getLikes());
                    basicRecord.applySlug(video.getSlug());
                    basicRecord.applyWidth(video.getWidth());
                    basicRecord.applyHeight(video.getHeight());
                    basicRecord.applyDepth(video.getDepth());
                    basicRecord.applyWeight(video.getWeight());
                    // score and level are later overwritten by updateResumePoint, width by
                    // updateFavoriteState, depth by updateErrorCount, weight by
                    // incrementAttemptCount and height by recordWatch; the values set here come
                    // straight from the caller.
                    basicRecord.applyScore(video.getScore());
                    basicRecord.applyLevel(video.getLevel());
                    basicRecord.applyNote(video.getNote());
                    basicRecord.applyTag(video.getTag());
                    basicRecord.applySummary(video.getSummary());

                    // 使用循环来遍历videoFrameList
                    for (VideoFrameInfo videoFrame : videoFrameList) {
                        // 创建 multiFieldRecord 对象
                        MultiFieldRecord multiFieldRecord = new MultiFieldRecord();
                        
                        // 填充 multiFieldRecord 对象的属性
                        multiFieldRecord.applyRatio(videoFrame.getRatio());
                        // Each frame becomes a new unmanaged row appended to the record's item
                        // list. The order of videoFrameList does not matter to readers, because
                        // getVideoFrames re-sorts the items by ratio, and an empty list saves a
                        // record with no items.
                        multiFieldRecord.applyFirst(videoFrame.getFirst());
                        multiFieldRecord.applySecond(videoFrame.getSecond());
                        multiFieldRecord.applyThird(videoFrame.getThird());
                        multiFieldRecord.applyFourth(videoFrame.getFourth());
                        multiFieldRecord.applyFifth(videoFrame.getFifth());
                        multiFieldRecord.applyCount(videoFrame.getCount());
                        multiFieldRecord.applyLast(videoFrame.getLast());
                        
                        // 将 multiFieldRecord 对象添加到 basicRecord 的 items 列表中
                        basicRecord.getItemsValue().add(multiFieldRecord);
                    }
                    
                    // 将 basicRecord 对象写入 realm
                    realm.insertOrUpdate(basicRecord);
                }
            });
        } finally {
            // Runs even when the transaction throws, so the reference to the default instance
            // taken above is always released.
            realm.close();
        }
    }

    // 更新视频信息
    public void updateResumePoint(SessionRecord videoInfo) {
        // The lookup runs before the transaction on the same instance; the found object stays live
        // and is changed inside the transaction.
        Realm realm = Realm.getDefaultInstance();
        try {
            // 1.查询 youtubeVideoId 对应的 basicRecord 对象
            // 2.替换 score、level
            // 3.保存
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", videoInfo.getYoutubeVideoId())
                    .findFirst();
            
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // Throws NullPointerException when no record has this id; executeTransaction
                    // cancels the transaction and rethrows, and the finally block still closes the
                    // Realm before the caller sees the exception.
                    Objects.requireNonNull(basicRecord);
                    // Only score and level are copied from videoInfo; every other stored field
                    // keeps its stored value, whatever videoInfo holds for it.
                    basicRecord.applyScore(videoInfo.getScore());
                    basicRecord.applyLevel(videoInfo.getLevel());
                    realm.insertOrUpdate(basicRecord);
                }
            });
        } finally {
            realm.close();
        }
    }


    // 保存单词（在数据库中新增一行）
    public void saveWord(FavoriteWord word) {
        // Each field of the word is copied into a new EventRecord and written in a single
        // transaction.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // 创建 eventRecord 对象
                    EventRecord eventRecord = new EventRecord();
                    
                    // 填充 eventRecord 对象的属性
                    eventRecord.applyHeadline(word.getHeadline());
                    eventRecord.applySubtitle(word.getSubtitle());
                    eventRecord.applyPosition(word.getPosition());
                    eventRecord.applyCaption(word.getCaption());
                    eventRecord.applyDescription(word.getDescription());
                    
                    // 填充 Date 对象
                    // Date使用Unix时间表示(自1970年1月1日以来的毫秒数).
                    eventRecord.applyStartDate(new Date());
                    // startDate and endDate both receive the save time; getWords sorts by
                    // startDate, so words come back oldest save first.
                    eventRecord.applyEndDate(new Date());
                    
                    // nickname is the value getWord and deleteWord match on, and description is
                    // the value getWords compares with its lang argument.
                    eventRecord.applyNickname(word.getNickname());
                    eventRecord.applyRank(word.getRank());
                    
                    // 将 eventRecord 对象写入 realm
                    realm.insertOrUpdate(eventRecord);
                }
            });
        } finally {
            realm.close();
        }
    }


    /**
     * Overwrites only the stored width with videoInfo's width; getFavoriteVideos keeps records
     * whose width is at least its minFavoriteState, so this value decides whether a video passes
     * that filter.
     */
    public void updateFavoriteState(SessionRecord videoInfo) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // 1.查询 youtubeVideoId 对应的 basicRecord 对象
            // 2.替换 width
            // 3.保存
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", videoInfo.getYoutubeVideoId())
                    .findFirst();
            
            // Only the width changes; a missing record throws just as it does in
            // updateResumePoint.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    Objects.requireNonNull(basicRecord);
                    basicRecord.applyWidth(videoInfo.getWidth());
                    realm.insertOrUpdate(basicRecord);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Overwrites only the stored depth with videoInfo's depth; every read method copies depth back
     * out unchanged.
     */
    public void updateErrorCount(SessionRecord videoInfo) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // 1.查询 youtubeVideoId 对应的 basicRecord 对象
            // 2.替换 depth
            // 3.保存
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", videoInfo.getYoutubeVideoId())
                    .findFirst();
            
            // Only the depth changes; a missing record throws just as it does in
            // updateResumePoint.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    Objects.requireNonNull(basicRecord);
                    basicRecord.applyDepth(videoInfo.getDepth());
                    realm.insertOrUpdate(basicRecord);
                }
            });
        } finally {
            realm.close();
        }
    }


    // 清除单词（将对应行删除）
    public void deleteWord(String wordPhrase) {
        // The lookup runs inside the transaction because deleteFromRealm needs an open write
        // transaction. Only the first record whose nickname equals wordPhrase is removed, and a
        // phrase with no match leaves the database unchanged.
        Realm realm = Realm.getDefaultInstance();
        try {
            // 查询 wordPhrase 对应的 eventRecord 对象
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    EventRecord eventRecord = realm.where(EventRecord.class)
                            .equalTo("nickname", wordPhrase)
                            .findFirst();
                    
                    // 如果找到了对应的对象，则将其删除
                    if (eventRecord != null) {
                        eventRecord.deleteFromRealm();
                    }
                }
            });
        } finally {
            realm.close();
        }
    }


    // 获取视频
    public ArrayList<SessionRecord> getVideos(String lang, int videoType, String keyword, boolean descending) {
        // Holds plain SessionRecord copies rather than live Realm objects, so the list stays
        // usable after the Realm is closed below; an empty list means nothing matched.
        ArrayList<SessionRecord> videos = new ArrayList<>();
        
        // videoType 为 0 时查询类型 1 到 3
        int minVideoType = videoType;
        // Any nonzero videoType v gives the range v..v, so between acts as an exact match:
        // videoType 2 keeps only size 2, while 0 keeps sizes 1, 2 and 3.
        if (videoType == 0) {
            minVideoType = 1;
        }
        
        int maxVideoType = videoType;
        if (videoType == 0) {
            maxVideoType = 3;
        }

        // true lists the highest priority first; getFavoriteVideos takes the opposite flag,
        // ascending, for its own sort.
        Sort direction = descending ? Sort.DESCENDING : Sort.ASCENDING;
        
        // 根据 lang、videoType 查询并按照 id 排序
        Realm realm = Realm.getDefaultInstance();
        try {
            // author must equal lang exactly, and between includes both ends. height < 1 is the
            // complement of getFavoriteVideos' height >= 1, so for the same lang and type a record
            // appears in at most one of the two lists.
            RealmResults<ArticleRecord> basicRecords = realm.where(ArticleRecord.class)
                    .equalTo("author", lang)
                    .between("size", minVideoType, maxVideoType) // 获取指定范围内的视频类型
                    .lessThan("height", 1)
                    .sort("priority", direction)
                    .findAll();

            // Each string and date field is checked with requireNonNull before copying, so one
            // record with a null title, code, author, slug, note, tag, summary or date makes the
            // whole call throw instead of skipping that record.
            for (ArticleRecord basicRecord : basicRecords) {
                // 从 basicRecord 提取字段，构造 SessionRecord 对象
                String youtubeVideoId = basicRecord.getTitleValue();
                Objects.requireNonNull(youtubeVideoId);
                int priority = basicRecord.getPriorityValue();
                String code = basicRecord.getCodeValue();
                Objects.requireNonNull(code);
                float rating = basicRecord.getRatingValue();
                int size = basicRecord.getSizeValue();
                // The pattern asks for year, month and day only, so two saves on the same day give
                // equal createdAt strings even though the stored dates differ.
                String createdAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getCreatedAtValue()), "yyyy-MM-dd");
                String updatedAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getUpdatedAtValue()), "yyyy-MM-dd");
                String author = basicRecord.getAuthorValue();
                Objects.requireNonNull(author);
                int views = basicRecord.getViewsValue();
                int likes = basicRecord.getLikesValue();
                String slug = basicRecord.getSlugValue();
                Objects.requireNonNull(slug);
                int width = basicRecord.getWidthValue();
                int height = basicRecord.getHeightValue();
                int depth = basicRecord.getDepthValue();
                int weight = basicRecord.getWeightValue();
                int score = basicRecord.getScoreValue();
                int level = basicRecord.getLevelValue();
                String note = basicRecord.getNoteValue();
                Objects.requireNonNull(note);
                String tag = basicRecord.getTagValue();
                Objects.requireNonNull(tag);


                SessionRecord videoBasicInfo = new SessionRecord(
                        youtubeVideoId,
                        priority,
                        code, 
                        rating, 
                        size, 
                        createdAt, 
                        updatedAt, 
                        author, 
                        views, 
                        likes, 
                        slug, 
                        width, 
                        height, 
                        depth, 
                        weight, 
                        score, 
                        level, 
                        note, 
                        tag, 
                        Objects.requireNonNull(basicRecord.getSummaryValue())
                );

                // The keyword test runs after the SessionRecord is built, so records that fail it
                // are still fully copied and null-checked before being dropped.
                boolean isTargeted = false;

                // 判断是否符合搜索条件
                if (keyword.isEmpty()) {
                    isTargeted = true;
                } else {
                    String keywordTarget = basicRecord.getCodeValue();
                    Objects.requireNonNull(keywordTarget);
                    if (StringsKt.contains(keywordTarget, keyword, true)) {
                        isTargeted = true;
                    }
                }

                // 如果符合搜索条件，则将获取到的视频基本信息添加到列表中
                if (isTargeted) {
                    videos.add(videoBasicInfo);
                }
            }
        } finally {
            // The Realm closes only after the loop because basicRecords and each basicRecord are
            // live views that can no longer be read once their Realm is closed; the SessionRecord
            // copies outlive it.
            realm.close();
        }
        
        return videos;
    }

    /**
     * Builds the same copies as getVideos, but only for records with height at least 1 and width
     * at least minFavoriteState, sorted by updatedAt, with ascending true putting the oldest
     * update first. The arguments are ordered differently from getVideos: the sort flag comes
     * third and keyword last.
     */
    public ArrayList<SessionRecord> getFavoriteVideos(String lang, int videoType, boolean ascending, int minFavoriteState, String keyword) {
        ArrayList<SessionRecord> videos = new ArrayList<>();
        
        int minVideoType = videoType;
        if (videoType == 0) {
            minVideoType = 1;
        }
        
        int maxVideoType = videoType;
        if (videoType == 0) {
            maxVideoType = 3;
        }
        
        Sort direction = ascending ? Sort.ASCENDING : Sort.DESCENDING;
        Realm realm = Realm.getDefaultInstance();
        try {
            // With minFavoriteState 2, a record with width 1 is left out even when its height
            // qualifies; with 0, every record with a non-negative width passes the width test.
            RealmResults<ArticleRecord> basicRecords = realm.where(ArticleRecord.class)
                    .equalTo("author", lang)
                    .between("size", minVideoType, maxVideoType)
                    .greaterThanOrEqualTo("width", minFavoriteState)
                    .greaterThanOrEqualTo("height", 1)
                    .sort("updatedAt", direction)
                    .findAll();

            // The same non-null checks as in getVideos apply, so one incomplete record fails the
            // whole call.
            for (ArticleRecord basicRecord : basicRecords) {
                String youtubeVideoId = basicRecord.getTitleValue();
                Objects.requireNonNull(youtubeVideoId);
                int priority = basicRecord.getPriorityValue();
                String code = basicRecord.getCodeValue();
                Objects.requireNonNull(code);
                float rating = basicRecord.getRatingValue();
                int size = basicRecord.getSizeValue();
                String createdAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getCreatedAtValue()), "yyyy-MM-dd");
                String updatedAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getUpdatedAtValue()), "yyyy-MM-dd");
                String author = basicRecord.getAuthorValue();
                Objects.requireNonNull(author);
                int views = basicRecord.getViewsValue();
                int likes = basicRecord.getLikesValue();
                String slug = basicRecord.getSlugValue();
                Objects.requireNonNull(slug);
                int width = basicRecord.getWidthValue();
                int height = basicRecord.getHeightValue();
                int depth = basicRecord.getDepthValue();
                int weight = basicRecord.getWeightValue();
                int score = basicRecord.getScoreValue();
                int level = basicRecord.getLevelValue();
                String note = basicRecord.getNoteValue();
                Objects.requireNonNull(note);
                String tag = basicRecord.getTagValue();
                Objects.requireNonNull(tag);
                
                SessionRecord videoBasicInfo = new SessionRecord(
                        youtubeVideoId, 
                        priority, 
                        code, 
                        rating, 
                        size, 
                        createdAt, 
                        updatedAt, 
                        author, 
                        views, 
                        likes, 
                        slug, 
                        width, 
                        height, 
                        depth, 
                        weight, 
                        score, 
                        level, 
                        note, 
                        tag, 
                        Objects.requireNonNull(basicRecord.getSummaryValue())
                );

                boolean isTargeted = false;

                // Keyword matching works as in getVideos: empty keeps all, otherwise a
                // case-insensitive substring match on code.
                if (keyword.isEmpty()) {
                    isTargeted = true;
                } else {
                    String keywordTarget = basicRecord.getCodeValue();
                    Objects.requireNonNull(keywordTarget);
                    if (StringsKt.contains(keywordTarget, keyword, true)) {
                        isTargeted = true;
                    }
                }

                if (isTargeted) {
                    videos.add(videoBasicInfo);
                }
            }
        } finally {
            realm.close();
        }
        
        return videos;
    }


    // 查询单词
    public ArrayList<FavoriteWord> getWords(String lang) {
        // Collects a plain FavoriteWord copy of every EventRecord whose description equals lang,
        // oldest startDate first; a lang with no match yields an empty list.
        ArrayList<FavoriteWord> words = new ArrayList<>();
        
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<EventRecord> eventRecords = realm.where(EventRecord.class)
                    .equalTo("description", lang)
                    .sort("startDate", Sort.ASCENDING)
                    .findAll();

            // Any null string or date field throws NullPointerException for the whole call;
            // getWord uses the same checks and the same constructor argument order.
            for (EventRecord eventRecord : eventRecords) {
                // 获取 eventRecord 的相关属性
                String nickname = eventRecord.getNicknameValue();
                Objects.requireNonNull(nickname);
                String headline = eventRecord.getHeadlineValue();
                Objects.requireNonNull(headline);
                String subtitle = eventRecord.getSubtitleValue();
                Objects.requireNonNull(subtitle);
                String caption = eventRecord.getCaptionValue();
                Objects.requireNonNull(caption);
                int rank = eventRecord.getRankValue();
                
                String startDate = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(eventRecord.getStartDateValue()), "yyyy-MM-dd");
                String endDate = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(eventRecord.getEndDateValue()), "yyyy-MM-dd");
                
                String description = eventRecord.getDescriptionValue();
                Objects.requireNonNull(description);
                int position = eventRecord.getPositionValue();

                FavoriteWord word = new FavoriteWord(
                        nickname,
                        headline,
                        subtitle,
                        caption,
                        rank,
                        startDate,
                        endDate,
                        description,
                        position
                );
                words.add(word);
            }
        } finally {
            realm.close();
        }
        
        return words;
    }

    /**
     * Highest priority among records whose size is exactly 1, in all languages, since no author
     * filter applies; when max returns null, for instance with no such record, the result stays 0.
     */
    public int getMaxVideoId() {
        int maxId = 0;
        Realm realm = Realm.getDefaultInstance();
        try {
            Number maxIdValue = realm.where(ArticleRecord.class)
                    .between("size", 1, 1)
                    .max("priority");
            if (maxIdValue != null) {
                maxId = maxIdValue.intValue();
            }
        } finally {
            realm.close();
        }

        return maxId;
    }

    /**
     * Same as getMaxVideoId but over sizes 2 and 3: with priority 5 at size 1 and 9 at size 2,
     * getMaxVideoId gives 5 and this gives 9.
     */
    public int getMaxVideoIdOfTypes() {
        int maxId = 0;
        Realm realm = Realm.getDefaultInstance();
        try {
            Number maxIdValue = realm.where(ArticleRecord.class)
                    .between("size", 2, 3)
                    .max("priority");
            if (maxIdValue != null) {
                maxId = maxIdValue.intValue();
            }
        } finally {
            realm.close();
        }
        
        return maxId;
    }

    /**
     * Lowest priority among sizes 2 and 3; 0 is returned both when no record matches and when the
     * lowest stored priority is 0.
     */
    public int getMinVideoId() {
        int minId = 0;
        Realm realm = Realm.getDefaultInstance();
        try {
            Number minIdValue = realm.where(ArticleRecord.class)
                    .between("size", 2, 3)
                    .min("priority");
            if (minIdValue != null) {
                minId = minIdValue.intValue();
            }
        } finally {
            realm.close();
        }

        return minId;
    }


    // 随机获取一个视频
    public ArrayList<SessionRecord> getRandomVideo(String lang, int videoType) {
        // Holds at most one element: empty when nothing matches lang and type, otherwise one
        // uniformly chosen record. Unlike getVideos, height is not filtered, so records on both
        // sides of the height split are candidates.
        ArrayList<SessionRecord> videos = new ArrayList<>();
        int minVideoType = videoType;
        if (videoType == 0) {
            minVideoType = 1;
        }
        
        int maxVideoType = videoType;
        if (videoType == 0) {
            maxVideoType = 3;
        }

        // 查询视频
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<ArticleRecord> basicRecords = realm.where(ArticleRecord.class)
                    .equalTo("author", lang)
                    .between("size", minVideoType, maxVideoType)
                    .sort("priority", Sort.DESCENDING)
                    .findAll();

            // nextInt(0, n) excludes n, so with 4 matches the index is 0..3. The size check keeps
            // nextInt from getting an empty range, which would make it throw.
            if (basicRecords.size() > 0) {
                // 从 basicRecords 中随机选择一个
                ArticleRecord basicRecord = basicRecords.get(Random.Default.nextInt(0, basicRecords.size()));
                Objects.requireNonNull(basicRecord);
                
                String youtubeVideoId = basicRecord.getTitleValue();
                Objects.requireNonNull(youtubeVideoId);
                int priority = basicRecord.getPriorityValue();
                String code = basicRecord.getCodeValue();
                Objects.requireNonNull(code);
                float rating = basicRecord.getRatingValue();
                int size = basicRecord.getSizeValue();
                String createdAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getCreatedAtValue()), "yyyy-MM-dd");
                String updatedAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getUpdatedAtValue()), "yyyy-MM-dd");
                String author = basicRecord.getAuthorValue();
                Objects.requireNonNull(author);
                int views = basicRecord.getViewsValue();
                int likes = basicRecord.getLikesValue();
                String slug = basicRecord.getSlugValue();
                Objects.requireNonNull(slug);
                int width = basicRecord.getWidthValue();
                int height = basicRecord.getHeightValue();
                int depth = basicRecord.getDepthValue();
                int weight = basicRecord.getWeightValue();
                int score = basicRecord.getScoreValue();
                int level = basicRecord.getLevelValue();
                String note = basicRecord.getNoteValue();
                Objects.requireNonNull(note);
                String tag = basicRecord.getTagValue();
                Objects.requireNonNull(tag);

                SessionRecord videoBasicInfo = new SessionRecord(
                        youtubeVideoId,
                        priority,
                        code,
                        rating,
                        size,
                        createdAt,
                        updatedAt,
                        author,
                        views,
                        likes,
                        slug,
                        width,
                        height,
                        depth,
                        weight,
                        score,
                        level,
                        note,
                        tag,
                        Objects.requireNonNull(basicRecord.getSummaryValue())
                );
                // The chosen record is copied with the same null checks as in getVideos before the
                // Realm closes.
                videos.add(videoBasicInfo);
            }
        } finally {
            realm.close();
        }
        
        return videos;
    }

    // 根据 youtubeVideoId 查询视频信息
    public SessionRecord getVideo(String youtubeVideoId) {
        // Unlike getWord, a missing id is not turned into null: requireNonNull throws
        // NullPointerException and the finally block still closes the Realm, so callers must pass
        // an id that saveVideo stored.
        SessionRecord videoBasicInfo;

        Realm realm = Realm.getDefaultInstance();
        try {
            // 根据 youtubeVideoId 查询 basicRecord
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", youtubeVideoId)
                    .findFirst();
            
            // 填充 videoBasicInfo
            Objects.requireNonNull(basicRecord);
            String youtubeVideoIdValue = basicRecord.getTitleValue();
            Objects.requireNonNull(youtubeVideoIdValue);
            int priority = basicRecord.getPriorityValue();
            String code = basicRecord.getCodeValue();
            Objects.requireNonNull(code);
            float rating = basicRecord.getRatingValue();
            int size = basicRecord.getSizeValue();
            String createdAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getCreatedAtValue()), "yyyy-MM-dd");
            String updatedAt = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(basicRecord.getUpdatedAtValue()), "yyyy-MM-dd");
            String author = basicRecord.getAuthorValue();
            Objects.requireNonNull(author);
            int views = basicRecord.getViewsValue();
            int likes = basicRecord.getLikesValue();
            String slug = basicRecord.getSlugValue();
            Objects.requireNonNull(slug);
            int width = basicRecord.getWidthValue();
            int height = basicRecord.getHeightValue();
            int depth = basicRecord.getDepthValue();
            int weight = basicRecord.getWeightValue();
            int score = basicRecord.getScoreValue();
            int level = basicRecord.getLevelValue();
            String note = basicRecord.getNoteValue();
            Objects.requireNonNull(note);
            String tag = basicRecord.getTagValue();
            Objects.requireNonNull(tag);

            videoBasicInfo = new SessionRecord(
                    youtubeVideoIdValue,
                    priority,
                    code,
                    rating,
                    size,
                    createdAt,
                    updatedAt,
                    author,
                    views,
                    likes,
                    slug,
                    width,
                    height,
                    depth,
                    weight,
                    score,
                    level,
                    note,
                    tag,
                    Objects.requireNonNull(basicRecord.getSummaryValue())
            );
        } finally {
            realm.close();
        }
        
        return videoBasicInfo;
    }

    // 根据 youtubeVideoId 获取 basicRecord 对应的元素列表，生成 elementInfoList
    public ArrayList<VideoFrameInfo> getVideoFrames(String youtubeVideoId, int minDoListeningTest) {
        // Builds one VideoFrameInfo for each stored item whose count is at least
        // minDoListeningTest, in ascending ratio order, with the ratio of the item before it (or
        // the record's rating for the first item) as the start value. A missing id throws
        // NullPointerException.
        ArrayList<VideoFrameInfo> elementInfoList = new ArrayList<>();
        
        // 根据 youtubeVideoId 查询对应的 basicRecord 对象
        Realm realm = Realm.getDefaultInstance();
        try {
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", youtubeVideoId)
                    .findFirst();

            Objects.requireNonNull(basicRecord);
            
            // 对 basicRecord 中的元素按照 endTimeSecond 升序排序得到 itemSequence
            RealmResults<MultiFieldRecord> itemSequence = basicRecord.getItemsValue().sort("ratio", Sort.ASCENDING);
            
            // startTime 初始为 basicRecord 的 rating，之后为上一个元素的 ratio
            float startTime = basicRecord.getRatingValue();
            
            // 遍历排序好的元素序列
            for (MultiFieldRecord item : itemSequence) {
                // 如果当前元素的 count 不小于 minDoListeningTest
                if (item.getCountValue() >= minDoListeningTest) {
                    // 构建 VideoFrameInfo 对象，并将其添加到 elementInfoList 中
                    // 传递 startTime 给 elementInfo
                    VideoFrameInfo elementInfo = new VideoFrameInfo(
                            youtubeVideoId,
                            startTime,
                            item.getRatioValue(),
                            Objects.requireNonNull(item.getFirstValue()),
                            Objects.requireNonNull(item.getSecondValue()),
                            Objects.requireNonNull(item.getThirdValue()),
                            Objects.requireNonNull(item.getFourthValue()),
                            Objects.requireNonNull(item.getFifthValue()),
                            item.getCountValue(),
                            Objects.requireNonNull(item.getLastValue())
                    );
                    // startTime advances on every item, kept or not, so an item kept after a
                    // skipped one starts at the skipped item's ratio. Example: rating 0, item
                    // ratios 3.5 (count 0) and 7.0 (count 2), minDoListeningTest 1: only the
                    // second item is kept, with start 3.5 and ratio 7.0.
                    elementInfoList.add(elementInfo);
                }
                // 将 startTime 更新为当前元素的 ratio
                startTime = item.getRatioValue();
            }
        } finally {
            realm.close();
        }
        
        // 返回构建好的 elementInfoList
        return elementInfoList;
    }

    // 获取单词
    public FavoriteWord getWord(String wordPhrase) {
        // Stays null when no record has this nickname, so callers must check for null; a found
        // record with any null string or date field throws instead.
        FavoriteWord word = null;
        
        Realm realm = Realm.getDefaultInstance();
        try {
            EventRecord event = realm.where(EventRecord.class)
                    .equalTo("nickname", wordPhrase)
                    .findFirst();

            if (event != null) {
                String nickname = event.getNicknameValue();
                
                Objects.requireNonNull(nickname);
                String headline = event.getHeadlineValue();
                Objects.requireNonNull(headline);
                String subtitle = event.getSubtitleValue();
                Objects.requireNonNull(subtitle);
                
                String caption = event.getCaptionValue();
                Objects.requireNonNull(caption);
                int rank = event.getRankValue();
                String startDate = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(event.getStartDateValue()), "yyyy-MM-dd");
                String endDate = AppHelper.INSTANCE.formatDate(Objects.requireNonNull(event.getEndDateValue()), "yyyy-MM-dd");
                String description = event.getDescriptionValue();
                
                Objects.requireNonNull(description);
                int position = event.getPositionValue();

                word = new FavoriteWord(
                        nickname,
                        headline,
                        subtitle,
                        caption,
                        rank,
                        startDate,
                        endDate,
                        description,
                        position
                );
            }
        } finally {
            realm.close();
        }
        
        return word;
    }


    /**
     * Looks up the record by video id and raises its weight in a transaction; a missing record
     * throws as in updateResumePoint.
     */
    public void incrementAttemptCount(SessionRecord videoInfo) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // 1.查询 youtubeVideoId 对应的 basicRecord 对象
            // 2.将 weight 加 1
            // 3.保存
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", videoInfo.getYoutubeVideoId())
                    .findFirst();
            
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    Objects.requireNonNull(basicRecord);
                    // The new weight is videoInfo's weight plus one, not the stored weight plus
                    // one: with videoInfo weight 4 the stored value becomes 5 whatever it held
                    // before, so videoInfo must carry the current value.
                    basicRecord.applyWeight(videoInfo.getWeight() + 1);
                    realm.insertOrUpdate(basicRecord);
                }
            });
        } finally {
            realm.close();
        }
    }

    // 记录观看（height 加一并更新修改时间）
    public void recordWatch(SessionRecord videoInfo) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // 1.查询 youtubeVideoId 对应的 basicRecord 对象
            // 2.将 height 加 1
            // 3.保存
            ArticleRecord basicRecord = realm.where(ArticleRecord.class)
                    .equalTo("title", videoInfo.getYoutubeVideoId())
                    .findFirst();
            
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    Objects.requireNonNull(basicRecord);
                    // Height also comes from videoInfo plus one: a video read with height 0 is
                    // stored with height 1, which drops it from getVideos and, if its width passes
                    // the threshold, adds it to getFavoriteVideos.
                    basicRecord.applyHeight(videoInfo.getHeight() + 1);
                    
                    // 更新修改时间
                    Date currentDate = new Date();
                    // getFavoriteVideos sorts on this value, so a video just watched moves to the
                    // end of an ascending list or the front of a descending one.
                    basicRecord.applyUpdatedAt(currentDate);
                    
                    realm.insertOrUpdate(basicRecord);
                }
            });
        } finally {
            realm.close();
        }
    }


    /**
     * Each call builds a new NoteRecord from its three arguments and writes it in a single
     * transaction, closing the Realm afterwards.
     */
    public void saveLoginHistory(String loginHistoryKey, String appVersion, int videoCount) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    // 创建 notesRecord 对象
                    NoteRecord notesRecord = new NoteRecord();
                    
                    // 填充 notesRecord 对象的属性
                    notesRecord.applyTitle(loginHistoryKey);
                    notesRecord.applySummary(appVersion);
                    notesRecord.applyRank(videoCount);
                    
                    // 将 notesRecord 对象写入 realm
                    realm.insertOrUpdate(notesRecord);
                }
            });
        } finally {
            realm.close();
        }
    }
}

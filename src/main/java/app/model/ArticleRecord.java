/*
 * Realm model with twenty scalar, string and date fields plus a list of MultiFieldRecord items,
 * keyed by title. Each value has two write methods and two read methods: realmSet$ and realmGet$
 * touch the field, while applyX and getXValue only forward to them. Because the apply methods call
 * the interface setters, a managed proxy that overrides realmSet$ also takes over every applyX
 * write. items has no apply method; only the constructor or realmSet$items assigns it.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_ArticleRecordRealmProxyInterface;

import java.util.Date;

public class ArticleRecord extends RealmObject implements app_model_ArticleRecordRealmProxyInterface {

    private int level;
    /**
     * Neither date is filled in automatically anywhere here, so a new record has null createdAt
     * and updatedAt until they are applied.
     */
    private Date createdAt;
    private int score;
    private String note;
    private int width;
    private String summary;
    private String author;
    private int weight;
    private int size;
    private String tag;
    /**
     * title is the primary key, so within one Realm a title can belong to at most one stored
     * ArticleRecord.
     */
    @PrimaryKey
    private String title;
    private int priority;
    private float rating;
    private Date updatedAt;
    private int views;
    private int depth;
    private String code;
    /**
     * Holds MultiFieldRecord elements and is not null after construction, since the constructor
     * assigns an empty list.
     */
    private RealmList<MultiFieldRecord> items;
    private int likes;
    private String slug;
    private int height;


    public ArticleRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Giving every new record an empty list lets callers add items without a null check.
        // Because realmSet$items is an instance method, a subclass override receives this call
        // too.
        realmSet$items(new RealmList<>());
    }


    /**
     * Setters carry no validation, so any int, including negatives and zero, is stored as passed.
     */
    public void realmSet$level(int level) {
        this.level = level;
    }
    /**
     * applyX methods only forward to realmSet$X, so changing what realmSet$X does also changes
     * applyX.
     */
    public void applyLevel(int level) {
        realmSet$level(level);
    }
    /**
     * Public getters delegate to these realmGet$ interface methods, so a proxy override of the
     * interface method also serves getLevelValue and the others.
     */
    @Override
    public int realmGet$level() {
        return level;
    }
    public int getLevelValue() {
        return realmGet$level();
    }

    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }
    public void applyCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }
    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }
    public Date getCreatedAtValue() {
        return realmGet$createdAt();
    }

    public void realmSet$score(int score) {
        this.score = score;
    }
    public void applyScore(int score) {
        realmSet$score(score);
    }
    @Override
    public int realmGet$score() {
        return score;
    }
    public int getScoreValue() {
        return realmGet$score();
    }

    /**
     * String setters accept null and empty strings and store them unchanged; getNoteValue then
     * returns exactly that value.
     */
    public void realmSet$note(String note) {
        this.note = note;
    }
    public void applyNote(String note) {
        realmSet$note(note);
    }
    @Override
    public String realmGet$note() {
        return note;
    }
    public String getNoteValue() {
        return realmGet$note();
    }

    public void realmSet$width(int width) {
        this.width = width;
    }
    public void applyWidth(int width) {
        realmSet$width(width);
    }
    @Override
    public int realmGet$width() {
        return width;
    }
    public int getWidthValue() {
        return realmGet$width();
    }

    public void realmSet$summary(String summary) {
        this.summary = summary;
    }
    public void applySummary(String summary) {
        realmSet$summary(summary);
    }
    @Override
    public String realmGet$summary() {
        return summary;
    }
    public String getSummaryValue() {
        return realmGet$summary();
    }

    public void realmSet$author(String author) {
        this.author = author;
    }
    public void applyAuthor(String author) {
        realmSet$author(author);
    }
    @Override
    public String realmGet$author() {
        return author;
    }
    public String getAuthorValue() {
        return realmGet$author();
    }

    public void realmSet$weight(int weight) {
        this.weight = weight;
    }
    public void applyWeight(int weight) {
        realmSet$weight(weight);
    }
    @Override
    public int realmGet$weight() {
        return weight;
    }
    public int getWeightValue() {
        return realmGet$weight();
    }

    public void realmSet$size(int size) {
        this.size = size;
    }
    public void applySize(int size) {
        realmSet$size(size);
    }
    @Override
    public int realmGet$size() {
        return size;
    }
    public int getSizeValue() {
        return realmGet$size();
    }

    public void realmSet$tag(String tag) {
        this.tag = tag;
    }
    public void applyTag(String tag) {
        realmSet$tag(tag);
    }
    @Override
    public String realmGet$tag() {
        return tag;
    }
    public String getTagValue() {
        return realmGet$tag();
    }

    /**
     * Writes the key field directly, with no check against titles held by other records.
     */
    public void realmSet$title(String title) {
        this.title = title;
    }
    public void applyTitle(String title) {
        realmSet$title(title);
    }
    @Override
    public String realmGet$title() {
        return title;
    }
    public String getTitleValue() {
        return realmGet$title();
    }

    public void realmSet$priority(int priority) {
        this.priority = priority;
    }
    public void applyPriority(int priority) {
        realmSet$priority(priority);
    }
    @Override
    public int realmGet$priority() {
        return priority;
    }
    public int getPriorityValue() {
        return realmGet$priority();
    }

    /**
     * No rounding or range check: 4.5f, a negative value or NaN is kept exactly as passed.
     */
    public void realmSet$rating(float rating) {
        this.rating = rating;
    }
    public void applyRating(float rating) {
        realmSet$rating(rating);
    }
    @Override
    public float realmGet$rating() {
        return rating;
    }
    public float getRatingValue() {
        return realmGet$rating();
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
    public void applyUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }
    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }
    public Date getUpdatedAtValue() {
        return realmGet$updatedAt();
    }

    public void realmSet$views(int views) {
        this.views = views;
    }
    public void applyViews(int views) {
        realmSet$views(views);
    }
    @Override
    public int realmGet$views() {
        return views;
    }
    public int getViewsValue() {
        return realmGet$views();
    }

    public void realmSet$depth(int depth) {
        this.depth = depth;
    }
    public void applyDepth(int depth) {
        realmSet$depth(depth);
    }
    @Override
    public int realmGet$depth() {
        return depth;
    }
    public int getDepthValue() {
        return realmGet$depth();
    }

    public void realmSet$code(String code) {
        this.code = code;
    }
    public void applyCode(String code) {
        realmSet$code(code);
    }
    @Override
    public String realmGet$code() {
        return code;
    }
    public String getCodeValue() {
        return realmGet$code();
    }

    /**
     * Parameter and return use the raw RealmList type, so no element type is checked here.
     * getItemsValue hands the same value out as RealmList<MultiFieldRecord>.
     */
    public void realmSet$items(RealmList items) {
        this.items = items;
    }
    @Override
    public RealmList realmGet$items() {
        return items;
    }
    /**
     * On an unmanaged record this returns the held list, not a copy, so adding to it changes this
     * record's items.
     */
    public RealmList<MultiFieldRecord> getItemsValue() {
        return realmGet$items();
    }

    public void realmSet$likes(int likes) {
        this.likes = likes;
    }
    public void applyLikes(int likes) {
        realmSet$likes(likes);
    }
    @Override
    public int realmGet$likes() {
        return likes;
    }
    public int getLikesValue() {
        return realmGet$likes();
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }
    public void applySlug(String slug) {
        realmSet$slug(slug);
    }
    @Override
    public String realmGet$slug() {
        return slug;
    }
    public String getSlugValue() {
        return realmGet$slug();
    }

    /**
     * Like the other int fields, height reads as 0 through getHeightValue until a value is
     * applied.
     */
    public void realmSet$height(int height) {
        this.height = height;
    }
    public void applyHeight(int height) {
        realmSet$height(height);
    }
    @Override
    public int realmGet$height() {
        return height;
    }
    public int getHeightValue() {
        return realmGet$height();
    }

}

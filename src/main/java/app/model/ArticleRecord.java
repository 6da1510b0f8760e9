package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.v0_2;

import java.util.Date;

/**
 * Realm model with many scalar, string and date columns plus a list of MultiFieldRecord; each
 * field has a realmSet$ writer, a setter and an interface getter.
 */
public class ArticleRecord extends RealmObject implements v0_2 {

    private int level;
    private Date createdAt;
    private int score;
    private String note;
    private int width;
    private String summary;
    private String author;
    private int weight;
    private int size;
    private String tag;
    private String title;
    private int priority;
    private float rating;
    private Date updatedAt;
    private int views;
    private int depth;
    private String code;
    private RealmList<MultiFieldRecord> items;
    private int likes;
    private String slug;
    private int height;


    public ArticleRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Unlike the other fields, the list is created in the constructor, so a new unmanaged
        // record starts with an empty list rather than null.
        realmSet$items(new RealmList<>());
    }


    /**
     * All setters route through realmSet$ methods so a managed proxy can override them and write
     * to the Realm instead of the field.
     */
    public void realmSet$level(int level) {
        this.level = level;
    }
    public void setLevel(int level) {
        realmSet$level(level);
    }
    /**
     * Public getters delegate to these short-named interface methods, so a proxy override of the
     * interface method also serves getLevel and the others.
     */
    @Override
    public int K() {
        return level;
    }
    public int getLevel() {
        return K();
    }

    /**
     * Stores the Date reference as given; a null clears the value on an unmanaged record.
     */
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }
    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }
    @Override
    public Date b() {
        return createdAt;
    }
    public Date getCreatedAt() {
        return b();
    }

    public void realmSet$score(int score) {
        this.score = score;
    }
    public void setScore(int score) {
        realmSet$score(score);
    }
    @Override
    public int n() {
        return score;
    }
    public int getScore() {
        return n();
    }

    public void realmSet$note(String note) {
        this.note = note;
    }
    public void setNote(String note) {
        realmSet$note(note);
    }
    @Override
    public String a() {
        return note;
    }
    public String getNote() {
        return a();
    }

    public void realmSet$width(int width) {
        this.width = width;
    }
    public void setWidth(int width) {
        realmSet$width(width);
    }
    @Override
    public int j() {
        return width;
    }
    public int getWidth() {
        return j();
    }

    public void realmSet$summary(String summary) {
        this.summary = summary;
    }
    public void setSummary(String summary) {
        realmSet$summary(summary);
    }
    @Override
    public String F() {
        return summary;
    }
    public String getSummary() {
        return F();
    }

    public void realmSet$author(String author) {
        this.author = author;
    }
    public void setAuthor(String author) {
        realmSet$author(author);
    }
    @Override
    public String c() {
        return author;
    }
    public String getAuthor() {
        return c();
    }

    public void realmSet$weight(int weight) {
        this.weight = weight;
    }
    public void setWeight(int weight) {
        realmSet$weight(weight);
    }
    @Override
    public int g() {
        return weight;
    }
    public int getWeight() {
        return g();
    }

    public void realmSet$size(int size) {
        this.size = size;
    }
    public void setSize(int size) {
        realmSet$size(size);
    }
    @Override
    public int D() {
        return size;
    }
    public int getSize() {
        return D();
    }

    public void realmSet$tag(String tag) {
        this.tag = tag;
    }
    public void setTag(String tag) {
        realmSet$tag(tag);
    }
    @Override
    public String x() {
        return tag;
    }
    public String getTag() {
        return x();
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
    public void setTitle(String title) {
        realmSet$title(title);
    }
    @Override
    public String z() {
        return title;
    }
    public String getTitle() {
        return z();
    }

    public void realmSet$priority(int priority) {
        this.priority = priority;
    }
    public void setPriority(int priority) {
        realmSet$priority(priority);
    }
    @Override
    public int B() {
        return priority;
    }
    public int getPriority() {
        return B();
    }

    public void realmSet$rating(float rating) {
        this.rating = rating;
    }
    public void setRating(float rating) {
        realmSet$rating(rating);
    }
    @Override
    public float i() {
        return rating;
    }
    public float getRating() {
        return i();
    }

    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }
    @Override
    public Date e() {
        return updatedAt;
    }
    public Date getUpdatedAt() {
        return e();
    }

    public void realmSet$views(int views) {
        this.views = views;
    }
    public void setViews(int views) {
        realmSet$views(views);
    }
    @Override
    public int O() {
        return views;
    }
    public int getViews() {
        return O();
    }

    public void realmSet$depth(int depth) {
        this.depth = depth;
    }
    public void setDepth(int depth) {
        realmSet$depth(depth);
    }
    @Override
    public int C() {
        return depth;
    }
    public int getDepth() {
        return C();
    }

    public void realmSet$code(String code) {
        this.code = code;
    }
    public void setCode(String code) {
        realmSet$code(code);
    }
    @Override
    public String L() {
        return code;
    }
    public String getCode() {
        return L();
    }

    /**
     * Takes a raw RealmList; getItems() exposes it typed as MultiFieldRecord, so callers must add
     * only that type.
     */
    public void realmSet$items(RealmList items) {
        this.items = items;
    }
    /**
     * Returns the list itself, not a copy, so changes made through it change this record.
     */
    @Override
    public RealmList y() {
        return items;
    }
    public RealmList<MultiFieldRecord> getItems() {
        return y();
    }

    public void realmSet$likes(int likes) {
        this.likes = likes;
    }
    public void setLikes(int likes) {
        realmSet$likes(likes);
    }
    @Override
    public int k() {
        return likes;
    }
    public int getLikes() {
        return k();
    }

    public void realmSet$slug(String slug) {
        this.slug = slug;
    }
    public void setSlug(String slug) {
        realmSet$slug(slug);
    }
    @Override
    public String H() {
        return slug;
    }
    public String getSlug() {
        return H();
    }

    public void realmSet$height(int height) {
        this.height = height;
    }
    public void setHeight(int height) {
        realmSet$height(height);
    }
    @Override
    public int N() {
        return height;
    }
    public int getHeight() {
        return N();
    }

}

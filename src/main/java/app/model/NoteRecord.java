/*
 * Realm model with a summary, a title and an int rank, using the same forwarding accessors as the
 * other models: applyX calls realmSet$X and getXValue calls realmGet$X. Unlike ArticleRecord,
 * title here is not marked as a primary key, so several notes may share one title.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_NoteRecordRealmProxyInterface;

public class NoteRecord extends RealmObject implements app_model_NoteRecordRealmProxyInterface {

    private String summary;
    private String title;
    private int rank;


    public NoteRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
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

    /**
     * rank defaults to 0 and takes any int. Nothing in this class orders notes by it.
     */
    public void realmSet$rank(int rank) {
        this.rank = rank;
    }
    public void applyRank(int rank) {
        realmSet$rank(rank);
    }
    @Override
    public int realmGet$rank() {
        return rank;
    }
    public int getRankValue() {
        return realmGet$rank();
    }

}

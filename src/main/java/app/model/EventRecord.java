package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.z0_2;

import java.util.Date;

/**
 * Realm model with text fields, two dates and two ints; setters go through realmSet$ and getters
 * through interface methods so managed proxies serve both.
 */
public class EventRecord extends RealmObject implements z0_2 {

    private String headline;
    private Date startDate;
    private String description;
    private int position;
    private String subtitle;
    private Date endDate;
    private int rank;
    private String nickname;
    private String caption;


    public EventRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    public void realmSet$headline(String headline) {
        this.headline = headline;
    }
    public void setHeadline(String headline) {
        realmSet$headline(headline);
    }
    @Override
    public String m() {
        return headline;
    }
    public String getHeadline() {
        return m();
    }

    /**
     * Start and end dates are stored independently; nothing here keeps start before end, and
     * either may be null.
     */
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }
    public void setStartDate(Date startDate) {
        realmSet$startDate(startDate);
    }
    @Override
    public Date b() {
        return startDate;
    }
    public Date getStartDate() {
        return b();
    }

    public void realmSet$description(String description) {
        this.description = description;
    }
    public void setDescription(String description) {
        realmSet$description(description);
    }
    @Override
    public String E() {
        return description;
    }
    public String getDescription() {
        return E();
    }

    /**
     * Position and rank are separate int columns, each starting at 0 on a new unmanaged record.
     */
    public void realmSet$position(int position) {
        this.position = position;
    }
    public void setPosition(int position) {
        realmSet$position(position);
    }
    @Override
    public int h() {
        return position;
    }
    public int getPosition() {
        return h();
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }
    @Override
    public String d() {
        return subtitle;
    }
    public String getSubtitle() {
        return d();
    }

    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }
    public void setEndDate(Date endDate) {
        realmSet$endDate(endDate);
    }
    @Override
    public Date e() {
        return endDate;
    }
    public Date getEndDate() {
        return e();
    }

    public void realmSet$rank(int rank) {
        this.rank = rank;
    }
    public void setRank(int rank) {
        realmSet$rank(rank);
    }
    @Override
    public int f() {
        return rank;
    }
    public int getRank() {
        return f();
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }
    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }
    @Override
    public String a() {
        return nickname;
    }
    public String getNickname() {
        return a();
    }

    public void realmSet$caption(String caption) {
        this.caption = caption;
    }
    public void setCaption(String caption) {
        realmSet$caption(caption);
    }
    @Override
    public String c() {
        return caption;
    }
    public String getCaption() {
        return c();
    }

}

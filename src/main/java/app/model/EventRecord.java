/*
 * Realm model for an event-like record with five strings, two dates and two ints. It uses the same
 * accessor layering as the other models: realmSet$ and realmGet$ touch the field, while applyX and
 * getXValue forward to them. It declares no primary key and no list. The constructor therefore
 * only injects the proxy context, and two records with identical values can both be stored.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_EventRecordRealmProxyInterface;

import java.util.Date;

public class EventRecord extends RealmObject implements app_model_EventRecordRealmProxyInterface {

    private String headline;
    /**
     * startDate and endDate are independent; nothing checks that endDate follows startDate, and
     * either may be null.
     */
    private Date startDate;
    private String description;
    private int position;
    private String subtitle;
    private Date endDate;
    private int rank;
    private String nickname;
    private String caption;


    /**
     * Every field keeps its Java default: null for strings and dates, 0 for position and rank.
     */
    public EventRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    public void realmSet$headline(String headline) {
        this.headline = headline;
    }
    public void applyHeadline(String headline) {
        realmSet$headline(headline);
    }
    @Override
    public String realmGet$headline() {
        return headline;
    }
    public String getHeadlineValue() {
        return realmGet$headline();
    }

    /**
     * On an unmanaged record the same Date object is kept, so mutating it afterwards also changes
     * this record's startDate.
     */
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }
    public void applyStartDate(Date startDate) {
        realmSet$startDate(startDate);
    }
    @Override
    public Date realmGet$startDate() {
        return startDate;
    }
    public Date getStartDateValue() {
        return realmGet$startDate();
    }

    public void realmSet$description(String description) {
        this.description = description;
    }
    public void applyDescription(String description) {
        realmSet$description(description);
    }
    @Override
    public String realmGet$description() {
        return description;
    }
    public String getDescriptionValue() {
        return realmGet$description();
    }

    /**
     * Any int is accepted, including negatives, and no uniqueness across events is enforced.
     */
    public void realmSet$position(int position) {
        this.position = position;
    }
    public void applyPosition(int position) {
        realmSet$position(position);
    }
    @Override
    public int realmGet$position() {
        return position;
    }
    public int getPositionValue() {
        return realmGet$position();
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void applySubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }
    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }
    public String getSubtitleValue() {
        return realmGet$subtitle();
    }

    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }
    public void applyEndDate(Date endDate) {
        realmSet$endDate(endDate);
    }
    @Override
    public Date realmGet$endDate() {
        return endDate;
    }
    public Date getEndDateValue() {
        return realmGet$endDate();
    }

    /**
     * rank is stored separately from position; setting one never changes the other.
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

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }
    public void applyNickname(String nickname) {
        realmSet$nickname(nickname);
    }
    @Override
    public String realmGet$nickname() {
        return nickname;
    }
    public String getNicknameValue() {
        return realmGet$nickname();
    }

    /**
     * Like the other strings, caption stays null until applyCaption or realmSet$caption assigns
     * it.
     */
    public void realmSet$caption(String caption) {
        this.caption = caption;
    }
    public void applyCaption(String caption) {
        realmSet$caption(caption);
    }
    @Override
    public String realmGet$caption() {
        return caption;
    }
    public String getCaptionValue() {
        return realmGet$caption();
    }

}

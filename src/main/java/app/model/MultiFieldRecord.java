/*
 * Realm model holding a count, a float ratio and six strings named first through fifth and last;
 * ArticleRecord uses it as the element type of its items list. Each value has a write path, applyX
 * calling realmSet$X, and a read path, getXValue calling realmGet$X. The public methods hold no
 * logic of their own.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.app_model_MultiFieldRecordRealmProxyInterface;

public class MultiFieldRecord extends RealmObject implements app_model_MultiFieldRecordRealmProxyInterface {

    private int count;
    private float ratio;
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String last;


    /**
     * No defaults are assigned: count and ratio start at 0, and the six strings start at null.
     */
    public MultiFieldRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    /**
     * Any int is stored, zero and negatives included, with no range check.
     */
    public void realmSet$count(int count) {
        this.count = count;
    }
    public void applyCount(int count) {
        realmSet$count(count);
    }
    @Override
    public int realmGet$count() {
        return count;
    }
    public int getCountValue() {
        return realmGet$count();
    }

    /**
     * ratio is not bounded: a value such as 1.5f, -2f or NaN is kept as given.
     */
    public void realmSet$ratio(float ratio) {
        this.ratio = ratio;
    }
    public void applyRatio(float ratio) {
        realmSet$ratio(ratio);
    }
    @Override
    public float realmGet$ratio() {
        return ratio;
    }
    public float getRatioValue() {
        return realmGet$ratio();
    }

    /**
     * The six string setters accept null and empty strings alike and keep them unchanged.
     */
    public void realmSet$first(String first) {
        this.first = first;
    }
    public void applyFirst(String first) {
        realmSet$first(first);
    }
    @Override
    public String realmGet$first() {
        return first;
    }
    public String getFirstValue() {
        return realmGet$first();
    }

    public void realmSet$second(String second) {
        this.second = second;
    }
    public void applySecond(String second) {
        realmSet$second(second);
    }
    @Override
    public String realmGet$second() {
        return second;
    }
    public String getSecondValue() {
        return realmGet$second();
    }

    public void realmSet$third(String third) {
        this.third = third;
    }
    public void applyThird(String third) {
        realmSet$third(third);
    }
    @Override
    public String realmGet$third() {
        return third;
    }
    public String getThirdValue() {
        return realmGet$third();
    }

    public void realmSet$fourth(String fourth) {
        this.fourth = fourth;
    }
    public void applyFourth(String fourth) {
        realmSet$fourth(fourth);
    }
    @Override
    public String realmGet$fourth() {
        return fourth;
    }
    public String getFourthValue() {
        return realmGet$fourth();
    }

    public void realmSet$fifth(String fifth) {
        this.fifth = fifth;
    }
    public void applyFifth(String fifth) {
        realmSet$fifth(fifth);
    }
    @Override
    public String realmGet$fifth() {
        return fifth;
    }
    public String getFifthValue() {
        return realmGet$fifth();
    }

    /**
     * last is its own field, not derived from the other five strings.
     */
    public void realmSet$last(String last) {
        this.last = last;
    }
    public void applyLast(String last) {
        realmSet$last(last);
    }
    @Override
    public String realmGet$last() {
        return last;
    }
    public String getLastValue() {
        return realmGet$last();
    }

}

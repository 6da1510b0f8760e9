package app.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.t0_2;

/**
 * Realm model with a count, a float ratio and six string columns; held in ArticleRecord's items
 * list.
 */
public class MultiFieldRecord extends RealmObject implements t0_2 {

    private int count;
    private float ratio;
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String last;


    public MultiFieldRecord() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }


    /**
     * Setters route through realmSet$ so a managed proxy can intercept the write.
     */
    public void realmSet$count(int count) {
        this.count = count;
    }
    public void applyCount(int count) {
        realmSet$count(count);
    }
    /**
     * Plain getters call these interface methods, so overriding one in a proxy changes both reads.
     */
    @Override
    public int p() {
        return count;
    }
    public int getCountValue() {
        return p();
    }

    /**
     * Float column; the value is kept as given, including NaN or infinity.
     */
    public void realmSet$ratio(float ratio) {
        this.ratio = ratio;
    }
    public void applyRatio(float ratio) {
        realmSet$ratio(ratio);
    }
    @Override
    public float q() {
        return ratio;
    }
    public float getRatioValue() {
        return q();
    }

    public void realmSet$first(String first) {
        this.first = first;
    }
    public void applyFirst(String first) {
        realmSet$first(first);
    }
    @Override
    public String d() {
        return first;
    }
    public String getFirstValue() {
        return d();
    }

    public void realmSet$second(String second) {
        this.second = second;
    }
    public void applySecond(String second) {
        realmSet$second(second);
    }
    @Override
    public String M() {
        return second;
    }
    public String getSecondValue() {
        return M();
    }

    public void realmSet$third(String third) {
        this.third = third;
    }
    public void applyThird(String third) {
        realmSet$third(third);
    }
    @Override
    public String t() {
        return third;
    }
    public String getThirdValue() {
        return t();
    }

    public void realmSet$fourth(String fourth) {
        this.fourth = fourth;
    }
    public void applyFourth(String fourth) {
        realmSet$fourth(fourth);
    }
    @Override
    public String r() {
        return fourth;
    }
    public String getFourthValue() {
        return r();
    }

    public void realmSet$fifth(String fifth) {
        this.fifth = fifth;
    }
    public void applyFifth(String fifth) {
        realmSet$fifth(fifth);
    }
    @Override
    public String s() {
        return fifth;
    }
    public String getFifthValue() {
        return s();
    }

    public void realmSet$last(String last) {
        this.last = last;
    }
    public void applyLast(String last) {
        realmSet$last(last);
    }
    @Override
    public String l() {
        return last;
    }
    public String getLastValue() {
        return l();
    }

}

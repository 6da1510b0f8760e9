// Stand-in for Play Core's internal logger (splitcore.TaggedLogger), created with the tag it logs
// under; the code only creates it.
package splitcore;

public final class TaggedLogger {
    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }
}

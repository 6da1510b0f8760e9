// Stand-in for Play Core's internal logger (splitcore.TaggedLogger): the code only creates it with
// a tag, so it keeps nothing.
package splitcore;

public final class TaggedLogger {
    public TaggedLogger(String tag) {
    }
}

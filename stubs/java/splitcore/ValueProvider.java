// Stand-in for Play Core's internal lazy value provider (splitcore.ValueProvider).
package splitcore;

public interface ValueProvider {

    Object get();
}

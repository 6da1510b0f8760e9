package ads;

import java.util.WeakHashMap;

/**
 * Shared registry with weakly held keys.
 */
@Deprecated
public final class ListenerRegistry {

    /**
     * Keys are held weakly, so entries vanish once a key is otherwise unreachable.
     */
    public static final WeakHashMap registry = new WeakHashMap();
}

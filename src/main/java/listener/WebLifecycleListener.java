package listener;

/**
 * Told of the life of the SDK web views.
 */
public interface WebLifecycleListener {
}

package core;

/**
 * A handle on the web core that renders the pages.
 */
public interface WebCoreHandle {
}

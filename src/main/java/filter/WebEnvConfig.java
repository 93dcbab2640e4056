package filter;

/**
 * Settings of the environment the SDK web view runs in.
 */
public class WebEnvConfig {
}

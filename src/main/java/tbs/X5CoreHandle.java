package tbs;

import core.WebCoreHandle;

/**
 * The handle on the X5 (TBS) web core.
 */
public class X5CoreHandle implements WebCoreHandle {
}

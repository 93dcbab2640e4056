// Stand-in for Facebook Stetho (debug inspection over Chrome DevTools), which is not served; it does nothing.
package com.facebook.stetho.dumpapp;

public interface DumperPluginsProvider {
}

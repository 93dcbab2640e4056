// Stand-in for Facebook Stetho (debug inspection over Chrome DevTools), which is not served; it does nothing.
package com.facebook.stetho;

import android.content.Context;

import com.facebook.stetho.dumpapp.DumperPluginsProvider;

public class Stetho {
    public static class Initializer {
        private Initializer() {
        }
    }

    public static class InitializerBuilder {
        private InitializerBuilder() {
        }

        public InitializerBuilder enableDumpapp(DumperPluginsProvider provider) {
            return this;
        }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
            return this;
        }

        public Initializer build() {
            return new Initializer();
        }
    }

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder();
    }

    public static DumperPluginsProvider defaultDumperPluginsProvider(Context context) {
        return new DumperPluginsProvider() {
        };
    }

    public static InspectorModulesProvider defaultInspectorModulesProvider(Context context) {
        return new InspectorModulesProvider() {
        };
    }

    /**
     * Stetho's initialize starts the dumpapp and DevTools servers the initializer enables; nothing
     * starts here.
     */
    public static void initialize(Initializer initializer) {
    }
}

package config

import app.storage.CacheInfoStore

/**
 * App-wide switches kept across launches.
 */
object FeatureFlags {

    /**
     * Records whether the app was switched to the production environment.
     */
    fun setProductionMode(enabled: Boolean) {
        CacheInfoStore.putBoolean("productionMode", enabled)
    }
}

package app.prefs

import com.pridefen.xapp.app.XApp

class PreferenceManager2 {
    companion object {

        /**
         * Single instance of the preference manager
         */
        private var instance: PreferenceManager2? = null

        /**
         * Get a single copy of the preference manager
         *
         * @return PreferenceManager instance
         */
        @Synchronized
        fun getInstance(): PreferenceManager2 {
            // The instance is created lazily on first call, and @Synchronized keeps concurrent
            // first calls from making two.
            if (instance == null) {
                instance = PreferenceManager2()
            }

            return instance as PreferenceManager2
        }
    }


    /**
     * Find specific preference from shared preferences
     *
     * @param key          Preference key
     * @param defaultValue Default value for the preference
     * @param <T>          Generic type of the default value
     * @return Preference value from shared preferences or default value if not found
     */
    fun <T> getPreference(key: String, defaultValue: T): T {
        val all = XApp.sharedPreferences.all
        val found = all[key]

        // T is erased, so this cast does not check the stored type. Only a missing key falls back
        // to defaultValue.
        return found as? T ?: defaultValue

    }

    /**
     * Save preference to shared preferences and commits it immediately
     *
     * @param key   Preference key
     * @param value Preference value
     * @param <T>   Generic type of the preference value
     */
    fun <T> putPreference(key: String, value: T) {
        val editor = XApp.sharedPreferences.edit()

        // Only Int values are written. A null value writes nothing but still commits, and any
        // other type throws before commit.
        if (value is Int) {
            editor.putInt(key, value as Int)
        } else if (value != null) {
            throw RuntimeException("Attempting to save non-supported preference")
        }

        // Commit the edits!
        editor.commit()
    }

}

package com.pelnoro.database;

/**
 * The app's user. There is no sign-in, so every install has one local user, under whose id the
 * read marks and favourites are kept.
 */
public final class AppManager {

    private static AppManager instance;

    public String userId = "local";

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }
}

/*
 * Holds a process-wide Retrofit client and its base URL, both static.
 */
package app.util;

import retrofit2.Retrofit;

/**
 * The splash screen's Retrofit client, built once per process.
 */
public class ApiClient {

    /**
     * Null until code outside this class assigns it.
     */
    public static Retrofit retrofit;

    /**
     * The app server's base URL: the one the native library returns, which SplashActivity stores in
     * MediaManager.folderName before it first reads this class.
     */
    public static String baseUrl = MediaManager.folderName;
}

package com.alrolio.endocrino.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Typed access to the app's "preferences" file.
 */
public final class AppPreferences {

    public static final String FILE_NAME = "preferences";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved credentials: the login (the same "username" key the profile request reads), the
     * encoded password for the offline check, and whether they are the built-in promo account.
     */
    public static final class AuthData {
        public static final String LOGIN = "username";
        public static final String ENCODED_PASSWORD = "encoded_password";
        public static final String IS_PROMO = "is_promo";

        public static String getLogin(Context context) {
            return get(context).getString(LOGIN, "");
        }

        public static void setLogin(Context context, String login) {
            setLogin(context, login, false);
        }

        public static void setLogin(Context context, String login, boolean promo) {
            get(context).edit().putString(LOGIN, login).putBoolean(IS_PROMO, promo).apply();
        }

        public static String getEncodedPassword(Context context) {
            return get(context).getString(ENCODED_PASSWORD, "");
        }

        public static void setEncodedPassword(Context context, String encodedPassword) {
            get(context).edit().putString(ENCODED_PASSWORD, encodedPassword).apply();
        }

        public static boolean isPromo(Context context) {
            return get(context).getBoolean(IS_PROMO, false);
        }
    }

    /**
     * Whether the user has entered the app; the splash screen writes the same "isEnter" key.
     */
    public static final class SharedData {
        public static final String IS_ENTER = "isEnter";

        public static boolean isEnter(Context context) {
            return get(context).getBoolean(IS_ENTER, false);
        }

        public static void setIsEnter(Context context, boolean isEnter) {
            get(context).edit().putBoolean(IS_ENTER, isEnter).apply();
        }
    }

    public static final class AppData {
        public static final String FIRST_LAUNCH = "first_launch";

        public static boolean isFirstLaunch(Context context) {
            return get(context).getBoolean(FIRST_LAUNCH, true);
        }

        public static void setFirstLaunch(Context context, boolean firstLaunch) {
            get(context).edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
        }
    }

    /**
     * The date before which the database update check is put off; null when none is stored.
     */
    public static final class Updater {
        public static final String DATE_TO_NOTIFY = "date_to_notify";

        public static Date getDateToNotify(Context context) {
            SharedPreferences preferences = get(context);
            return preferences.contains(DATE_TO_NOTIFY) ? new Date(preferences.getLong(DATE_TO_NOTIFY, 0)) : null;
        }

        public static void clear(Context context) {
            get(context).edit().remove(DATE_TO_NOTIFY).apply();
        }

        public static void setDateToNotify(Context context, Date date) {
            get(context).edit().putLong(DATE_TO_NOTIFY, date.getTime()).apply();
        }
    }
}

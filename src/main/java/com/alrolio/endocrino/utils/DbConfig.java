/*
 * Builds the file paths of the database, its zip archive and the interactions JSON, all inside a
 * db folder under the app's internal files directory. The three folder methods return the same
 * path, and each full path appends one file name to it.
 */
package com.alrolio.endocrino.utils;

import android.content.Context;

import java.io.File;

public class DbConfig {

    public static final String FOLDER_NAME = "db";
    public static final String DB_NAME = "vidal.endocrino.db3";
    public static final String ARCHIVE_NAME = "endocrino.zip";
    public static final String INTERACTIONS_FILE_NAME = "interactions.min.json";

    public static String getFolderPath(Context context) {
        return context.getFilesDir() + File.separator + FOLDER_NAME;
    }

    public static String getDataFolderPath(Context context){
        return context.getFilesDir() + File.separator + FOLDER_NAME;
    }

    public static String getArchivePath(Context context){
        return context.getFilesDir() + File.separator + FOLDER_NAME;
    }

    public static String getArchiveFullPath(Context context){
        // Example: this joins filesDir, db and endocrino.zip with the platform separator, giving a
        // path that ends in db/endocrino.zip.
        return context.getFilesDir() + File.separator + FOLDER_NAME + File.separator + ARCHIVE_NAME;
    }

    public static String getDbFullPath(Context context){
        return context.getFilesDir() + File.separator + FOLDER_NAME + File.separator + DB_NAME;
    }

    public static String getInteractionsFileFullPath(Context context){
        return context.getFilesDir() + File.separator + FOLDER_NAME + File.separator + INTERACTIONS_FILE_NAME;
    }

}

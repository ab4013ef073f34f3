package unnamed;

import com.google.gson.Gson;

/**
 * Turns crash report parts into JSON text (Firebase Crashlytics' CrashlyticsReportJsonTransform,
 * whose jar is not served); here Gson writes the fields of the part.
 */
public final class ReportSerializer {
    public static final ReportSerializer ENCODER = new ReportSerializer();

    public final String encode(Object part) {
        // Gson writes the part's fields by reflection. Null fields are left out by default.
        return new Gson().toJson(part);
    }
}

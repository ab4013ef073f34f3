package unnamed;

/**
 * The views of the drug card, looked up once in onViewCreated. The fields are untyped; the
 * fragment casts each to its widget class.
 */
public final class DrugViews {
    /**
     * Filled once in onViewCreated; a cast to the wrong widget class fails at runtime.
     */
    public Object recyclerView;
    public Object rusName;
    public Object typeName;
    public Object elaboration;
    public Object categoryName;
    public Object preparationImage;
    public Object addToPreferences;
    public Object knowMore;
}

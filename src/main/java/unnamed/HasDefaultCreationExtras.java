package unnamed;

/**
 * Supplies default extras used when creating view models.
 */
public interface HasDefaultCreationExtras {

    ViewModelExtras getDefaultViewModelCreationExtras();
}

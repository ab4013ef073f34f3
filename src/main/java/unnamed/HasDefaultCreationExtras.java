/*
 * Supplies the default CreationExtras used when creating ViewModels.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface HasDefaultCreationExtras {

    CreationExtras getDefaultViewModelCreationExtras();
}

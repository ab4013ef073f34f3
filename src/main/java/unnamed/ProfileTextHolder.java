package unnamed;

/**
 * The profile screen as the drawer opens it (see ProfileFragment).
 */
public class ProfileTextHolder extends ProfileFragment {
}

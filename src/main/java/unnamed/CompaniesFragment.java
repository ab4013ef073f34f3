package unnamed;

/**
 * The drawer's manufacturers entry: the manufacturer list.
 */
public class CompaniesFragment extends ProducerListFragment {
}

package discover;

/**
 * Entry point of the discover tab's fragment component: Hilt_ShpDiscoverFragment casts its
 * generated component to this type before reading its dependencies. ServiceComponent implements it.
 */
public interface DiscoverFragmentComponent {
}

package components;

/**
 * Entry point of the fragment component for ItemQuestionsAnswersFragment; it has no members.
 */
public interface ItemQuestionsAnswersComponent {
}

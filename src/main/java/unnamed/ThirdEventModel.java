package unnamed;

/**
 * The third event {@link EventBusHelper} posts.
 */
public class ThirdEventModel {
}

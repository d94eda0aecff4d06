package unnamed;

/**
 * The first event {@link EventBusHelper} posts.
 */
public class FirstEventModel {
}

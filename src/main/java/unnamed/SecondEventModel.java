package unnamed;

/**
 * The second event {@link EventBusHelper} posts.
 */
public class SecondEventModel {
}

package action.state;

/**
 * Common base of the component states in this package (a JSON payload, a redirect or 3DS2 action).
 */
public abstract class JsonBase {
}

package app.indicator;

/**
 * The page indicator's settings that its painters receive with their paint. No caller reads a
 * setting from it yet, so it holds none.
 */
public class IndicatorParams {
}

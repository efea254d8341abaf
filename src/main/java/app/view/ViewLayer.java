/*
 * Three constants whose ordinal() values are 0, 1 and 2, in declaration order.
 */
package app.view;

public enum ViewLayer {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}

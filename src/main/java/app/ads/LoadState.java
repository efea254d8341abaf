/*
 * Three load stages: idle, in progress and successful.
 */
package app.ads;

public enum LoadState {
    IDLE,
    IN_PROGRESS,
    SUCCESSFUL
}

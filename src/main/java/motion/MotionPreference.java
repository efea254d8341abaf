/*
 * Two-value choice between standard and reduced motion, with no other members.
 */
package motion;

public enum MotionPreference {
    STANDARD_MOTION,
    REDUCED_MOTION;
}

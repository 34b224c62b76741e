/*
 * Contract for checking whether an action and type pair is allowed, and whether it should be
 * skipped.
 */
package app.feedback.switches;

public interface SwitchChecker {
    boolean isActionAllowed(int action, int type);

    boolean shouldSkip(int action, int type);
}

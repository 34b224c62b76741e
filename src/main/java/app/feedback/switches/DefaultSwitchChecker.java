package app.feedback.switches;

import g.r.a.g.context.ServiceContext;

public class DefaultSwitchChecker implements SwitchChecker {
    @Override
    public boolean isActionAllowed(int action, int type) {
        // Only action 1 with type 12, and action 17 with any type, can be allowed; every other
        // pair returns false.
        if (action == 1 && type == 12) {
            return !ServiceContext.getInstance().getConfig().disableAction1Type12;
        } else if (action == 17) {
            return !ServiceContext.getInstance().getConfig().disableAction17;
        }
        return false;
    }

    /**
     * Items of the kinds the switches guard (small video, short-video group) are left out of the
     * list while their switch is off; other kinds are never left out.
     */
    @Override
    public boolean shouldSkip(int action, int type) {
        boolean guarded = (action == 1 && type == 12) || action == 17;
        return guarded && !isActionAllowed(action, type);
    }
}

/*
 * Stand-in for the CMBC PassGuard password-control SDK (cn.cmbc.passguard.doAction): an action that
 * PassGuardEdit runs when its keyboard opens or closes.
 */
package cn.cmbc.passguard;

public interface doAction {
    void doActionFunction();
}

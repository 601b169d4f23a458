package com.ellania.common.interceptlogin;

import java.util.LinkedList;
import java.util.Queue;

/**
 * One pending call of SingleCall: the action, the valids still to pass (in order) and the valid
 * whose step was started last.
 */
public class CallUnit {

    private Action action;
    private Queue<BaseValid> baseValidQueue = new LinkedList<>();
    private BaseValid lastBaseValid;

    public void addValid(BaseValid valid) {
        baseValidQueue.add(valid);
    }

    public Queue<BaseValid> getBaseValidQueue() {
        return baseValidQueue;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public BaseValid getLastBaseValid() {
        return lastBaseValid;
    }

    public void setLastBaseValid(BaseValid lastBaseValid) {
        this.lastBaseValid = lastBaseValid;
    }
}

/*
 * Runs an action only after a chain of checks, such as login, has passed, keeping the pending
 * action and its checks in one shared CallUnit. The call order is addAction, then addValid, then
 * doCall, and doCall again after each check's own flow has finished.
 */
package com.ellania.common.interceptlogin;

/**
 * 采用 Holder方式实现单实例方法
 */

public class SingleCall {
    CallUnit callUnit;

    public static SingleCall getInstance() {
        return SingletonHolder.mInstance;
    }

    public SingleCall()
    {
        callUnit = new CallUnit();
    }

    // 只允许静态内部类访问
    private static class SingletonHolder {
        private static SingleCall mInstance = new SingleCall();
    }

    public SingleCall addAction(Action action)
    {
        clear();
        callUnit.setAction(action);
        return this;
    }

    /**
     * A check that already passes is dropped, so only failing checks are queued.
     */
    public SingleCall addValid(BaseValid valid)
    {
        if( !valid.check() )
        {
            callUnit.addValid(valid);
        }
        return this;
    }

    public void doCall()
    {

        // If the check started last still fails, the user has not completed it, so nothing runs
        // and the chain stays pending.
        if( callUnit.getLastBaseValid() != null && !callUnit.getLastBaseValid().check() )
        {
            return;
        }

        if( callUnit.getBaseValidQueue().size() == 0 && callUnit.getAction() !=null )
        {
            callUnit.getAction().call();
            clear();
        }
        else
        {
            BaseValid baseValid = callUnit.getBaseValidQueue().poll();
            if( baseValid != null )
            {
                callUnit.setLastBaseValid(baseValid);
                baseValid.doValid();
            }
        }

    }

    public void clear()
    {
        callUnit.getBaseValidQueue().clear();
        callUnit.setAction(null);
        callUnit.setLastBaseValid(null);
    }
}

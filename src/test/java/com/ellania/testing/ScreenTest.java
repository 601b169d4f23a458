package com.ellania.testing;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Screens driven as a user would, against the backend stand-in. The app's io work runs on the
 * calling thread, so a screen has its server answers once the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void syncRequests() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }
}

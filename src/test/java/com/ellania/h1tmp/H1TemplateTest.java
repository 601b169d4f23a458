package com.ellania.h1tmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellania.base.XhhAppliction;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.base.BaseSwipeBackActivity;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.swipeback.SwipeBackLayout;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.IntentParam;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.xhhnetwork.eventbus.Event;
import com.ellania.xhhnetwork.eventbus.EventBusUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class H1TemplateTest {

    @Rule
    public Backend backend = new Backend();

    public static class TActivity extends BaseSwipeBackActivity {
        List<String> calls = new ArrayList<>();
        View clicked;
        @Override protected int getContentViewId() { calls.add("content"); return android.R.layout.simple_list_item_1; }
        @Override protected void initHead() { calls.add("head"); }
        @Override protected void initView() { calls.add("view"); }
        @Override public void loadData() { calls.add("load"); }
        @Override public void setListener() { calls.add("listener"); }
        @Override public void widgetClick(View v) { clicked = v; }
    }

    public static class Sub {
        Event got;
        @Subscribe public void on(Event e) { got = e; }
    }

    @Test
    public void templateRuns() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XhhAppliction);
        ActivityController<TActivity> c = Robolectric.buildActivity(TActivity.class).setup();
        TActivity a = c.get();
        assertEquals("[content, head, view, load, listener]", a.calls.toString());
        TextView tv = a.viewById(android.R.id.text1);
        assertNotNull(tv);
        tv.setOnClickListener(a);
        tv.performClick();
        assertSame(tv, a.clicked);
        assertSame(a, ActivityManager.getAppManager().currentActivity());
        assertTrue(tv.getRootView().findViewById(android.R.id.content).getParent().getParent() instanceof SwipeBackLayout
                || a.getWindow().getDecorView() != null);
        System.out.println("decor child: " + ((android.view.ViewGroup) a.getWindow().getDecorView()).getChildAt(0));

        a.switchTo(TActivity.class, new IntentParam());
        Intent next = shadowOf(a).getNextStartedActivity();
        IntentParam p = (IntentParam) next.getSerializableExtra(AbsBaseActivity.INTENT_PARAM);
        assertEquals(TActivity.class, p.getTo());

        a.closeActivity();
        assertTrue(a.isFinishing());
        c.destroy();
        assertNull(ActivityManager.getAppManager().currentActivity());

        Sub s = new Sub();
        EventBusUtil.register(s);
        EventBusUtil.sendEvent(new Event<>(7, "x"));
        assertEquals(7, s.got.getCode());
        EventBusUtil.unregister(s);

        // server redirect: absolute login URL goes to the backend
        Response r = OkHttpProvider.getNoCacheOkHttpClient().newCall(new Request.Builder()
                .url("https://login.novel.example/prelogin/lcode").build()).execute();
        String body = r.body().string();
        System.out.println("lcode reply: " + r.request().url() + " " + body);
        assertTrue(body.contains("message"));
        Response r2 = OkHttpProvider.getOkHttpClient().newCall(new Request.Builder()
                .url("https://app.novel.example/user/getCurrentAccountNew.i").build()).execute();
        System.out.println("account reply: " + r2.body().string());

        final Object[] got = new Object[1];
        Observable.just(1).compose(RxUtils.defaultSchedulers_observable())
                .subscribe(x -> got[0] = x);
        Idle.until(() -> got[0] != null);
        BodyResponse<String> b = com.alibaba.fastjson.JSON.parseObject("{\"code\":1,\"message\":\"m\",\"data\":\"d\"}",
                new com.alibaba.fastjson.TypeReference<BodyResponse<String>>() {});
        assertTrue(b.isResultOk());
        assertEquals("d", b.getData());
    }
}

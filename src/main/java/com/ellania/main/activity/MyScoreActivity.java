/*
 * Shows the user's contest record. One honour-record request fills the vote and coin totals and
 * the gain rate. It also fills a "you beat X% of users" line and lists of supported stories and
 * authors. A successful non-null record triggers a second request for the user's avatar. The gain
 * rate drives a circular bar animation: a worker thread posts one step every 20 ms to a
 * main-thread Handler, which sets the bar. Row taps open the story reader or the author page, and
 * two header views open the full supported-story and supported-author screens.
 */
package com.ellania.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.view.OverwriteListview;
import com.ellania.main.adapter.ListSupportAuthorAdapter;
import com.ellania.main.adapter.ListSupportStoryAdapter;
import com.ellania.main.view.CBProgressBar;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.HonourRecordBean;
import com.ellania.model.bean.SupportAuthorBean;
import com.ellania.model.bean.SupportStoryBean;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class MyScoreActivity extends WhiteStatusBaseActivity {

    /**
     * Message "what" code for one animation step.
     */
    private static final int UPDATE_PROGRESS = 0;
    private CBProgressBar progress;
    private CircleImageView my_score_head;
    private List<SupportStoryBean> supportStories;
    private OverwriteListview lv_SupportStories;
    private OverwriteListview lv_SupportAuthor;
    /**
     * Kept so the author-row click can look up the tapped entry by position.
     */
    private List<SupportAuthorBean> mSupportAuthorBeen;

    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the activity,
     * the main thread, so setProgress runs on the UI thread even though downloading sends from a
     * worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    // arg1 carries the step reached, counting up from 1 to the target.
                    progress.setProgress(msg.arg1);
                    if (msg.arg1 == 100) {
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_score;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("我的战绩").builder();
    }

    @Override
    protected void initView() {
        progress = (CBProgressBar) viewById(R.id.my_score_progress);
        my_score_head = (CircleImageView) findViewById(R.id.my_score_head);

        lv_SupportStories = (OverwriteListview) viewById(R.id.my_score_lvsupportWorks);

        lv_SupportAuthor = (OverwriteListview) viewById(R.id.my_score_lvsupportWriter);

        // With a maximum of 100, a percentage maps straight onto the bar; a gain rate of 37 fills
        // 37 of 100 units.
        progress.setMax(100);
    }


    @Override
    public void loadData() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getMyHonourRecord()
                .compose(RxUtils.<BodyResponse<HonourRecordBean>>defaultSchedulers_observable())
                .subscribe(new HttpObserver<HonourRecordBean>() {
                    @Override
                    public void _onSuccess(HonourRecordBean model) {
                        if (null != model) {
                            // The avatar is requested only after a successful honour record with a
                            // body, so a failed record also leaves the default head image.
                            CommonReqUtils.loadUserInfoData(userInfoDataSuccess());
                            ((TextView) viewById(R.id.my_score_cansaiNum)).setText(model.getVotes() + "");
                            ((TextView) viewById(R.id.my_score_AwardsNum)).setText(model.getGaincoins() + "");

                            ((TextView) viewById(R.id.my_score_right_text)).setText(model.getGainrate() + "%");

                            // The line is assembled from three pieces with the exceed percentage
                            // in the middle, for example "你打败了" + "62%" + "的用户"; the colour
                            // argument is the status bar colour.
                            CommonUtils.setTextColor((TextView) findViewById(R.id.my_score_defeatNum), "你打败了", model.getExceed() + "%", "的用户", MyScoreActivity.this, getResources().getColor(R.color.status_bar_bg));

                            // Animates the bar up to the gain rate; a rate of 50 means 50 steps
                            // over about one second.
                            downloading(progress, model.getGainrate());

                            // Kept in a field because the story-row click handler indexes into it.
                            supportStories = model.getSupportStories();

                            // An empty or null list leaves the ListView without an adapter, so it
                            // simply shows no rows.
                            if (CollectionUtils.isNotEmpty(supportStories)) {

                                lv_SupportStories.setAdapter(new ListSupportStoryAdapter(MyScoreActivity.this, supportStories, R.layout.my_score_supporworks_item));
                            }

                            mSupportAuthorBeen = model.getSupportAuthors();

                            if (CollectionUtils.isNotEmpty(mSupportAuthorBeen)) {
                                lv_SupportAuthor.setAdapter(new ListSupportAuthorAdapter(MyScoreActivity.this, mSupportAuthorBeen, R.layout.my_score_supporwtriter_item));
                            }
                        }
                    }


                    @Override
                    public void _onFail(Throwable e) {
                        // Every failure shows the same generic network error text.
                        ToastUtils.show(MyScoreActivity.this, getString(R.string.netWorkErrorString));
                    }
                });


    }

    @Override
    public void setListener() {
        // The activity itself is the click listener here; widgetClick switches on these two IDs.
        viewById(R.id.my_score_supportWorks).setOnClickListener(this);
        viewById(R.id.my_score_supportWriter).setOnClickListener(this);


        lv_SupportStories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes supportStories directly, which works because the adapter
                // was built from that same list.
                String storyid = supportStories.get(position).getStoryid();
                SkipActivityManager.switchTo(MyScoreActivity.this, ShortReadActivity.class, "storyid", storyid);
            }
        });
        //支持作者item点击
        lv_SupportAuthor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                // AuthorMainActivity receives the author's id and display name under these keys.
                map.put("authorid", mSupportAuthorBeen.get(position).getAuthorid());
                map.put("username", mSupportAuthorBeen.get(position).getAuthorname());
                SkipActivityManager.switchTo(MyScoreActivity.this, AuthorMainActivity.class, map);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.my_score_supportWorks:
                SkipActivityManager.switchTo(this, SupportStoryActivity.class);
                break;
            case R.id.my_score_supportWriter:
                SkipActivityManager.switchTo(this, SupportAuthorActivity.class);
                break;
        }
    }

    //用户头像
    public Observer<? super BodyResponse<UserInfoBean>> userInfoDataSuccess() {
        // Observer handed to CommonReqUtils.loadUserInfoData; it loads the avatar into the round
        // head view.
        return new HttpObserverNew<UserInfoBean>() {


            @Override
            public void _onSuccess(UserInfoBean userInfoBean) {
                if (null != userInfoBean) {
                    String photoUrl = userInfoBean.getPhoto();
                    List<String> rolecodes = userInfoBean.getRolecodes();
                    // Passes the photo URL, the target view and the user's role codes, with null
                    // for the fourth argument.
                    CommonReqUtils.reqHead(MyScoreActivity.this, photoUrl, my_score_head, null, rolecodes);

                }
            }


            @Override
            public void _onFail(Throwable e) {
                LoggerUtils.e("MyScoreActivity", "--->>" + Log.getStackTraceString(e));
            }


            @Override
            public void _elseStateCode(int code, String message) {
                ToastUtils.show(MyScoreActivity.this, message);
            }
        };
    }

    //让圆进段比
    private void downloading(final CBProgressBar progress, final int maxProgress) {
        // Each call starts a fresh thread; it ends once it has sent maxProgress messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int currentProgress = 0;
                // A maxProgress of 0 or below sends nothing, so the bar stays where it was.
                while (currentProgress < maxProgress) {
                    // The message is obtained from the handler so sendToTarget delivers it there.
                    Message msg = handler.obtainMessage();
                    try {
                        // 20 ms per step gives about 50 steps a second; a rate of 80 takes roughly
                        // 1.6 seconds.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop carries on and still sends the
                        // step.
                        e.printStackTrace();
                    }
                    currentProgress++;
                    msg.what = UPDATE_PROGRESS;
                    msg.arg1 = currentProgress;
                    msg.sendToTarget();
                }
            }
        }).start();
    }
}

package com.zenvevio.chat.apad.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.main.contract.MainContract;
import com.zenvevio.chat.apad.main.model.bean.LoginBean;
import com.zenvevio.chat.apad.main.presenter.MainPresenter;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgCountBean;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgListBean;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.http.StandInServer;

/**
 * The app's network stack (ZmDataTask, its Retrofit interface, ApiObserver) against the HTTP
 * stand-in: the main screen's presenter logs in and marks a message read, the message list reads
 * the change back; a wrong password comes back as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    private final Map<String, Object> shown = new HashMap<>();
    private MainPresenter presenter;

    @BeforeClass
    public static void startServer() {
        StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MainContract.View view = (MainContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainContract.View.class}, (proxy, method, args) -> {
                    shown.put(method.getName(), args == null ? "" : args[0]);
                    return null;
                });
        presenter = new MainPresenter();
        presenter.initPresenter(view);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void logsInReadsAMessageAndTheListShowsItRead() {
        presenter.login("13800000001", "123456", false);
        LoginBean login = (LoginBean) shown.get("loginSuccess");
        assertNotNull(login);
        assertTrue(UserHelper.isLogin());
        assertEquals("13800000001", UserHelper.getUserMobile());

        MsgListBean.ListBean unread = messages().stream().filter(m -> m.getState() == 1).findFirst().get();
        presenter.getMsgCount();
        int before = ((MsgCountBean) shown.get("getMsgCount")).getAllCount();

        presenter.readMsg(unread.getId(), unread.getTitleType(), null);

        assertEquals(0, messages().stream().filter(m -> m.getId().equals(unread.getId())).findFirst().get().getState());
        presenter.getMsgCount();
        assertEquals(before - 1, ((MsgCountBean) shown.get("getMsgCount")).getAllCount());
    }

    @Test
    public void wrongPasswordIsReportedAsAnErrorAndNothingIsStored() {
        presenter.login("13800000001", "654321", false);

        assertNull(shown.get("loginSuccess"));
        assertEquals("账号或密码错误", shown.get("showMessage"));
        assertFalse(UserHelper.isLogin());
    }

    /** The message centre's list, read as MsgCenterFragment reads it. */
    @SuppressWarnings("unchecked")
    private List<MsgListBean.ListBean> messages() {
        Object[] list = new Object[1];
        RetrofitFactory.create(new GsonBuilder().create(), OkHttpUtils.getInstance().getOkHttpClient(), BaseApi.ZENVEVIO_APP_URL)
                .create(ZenveVioAppApi.class)
                .getMsg(ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>()))
                .compose(RxRetrofitComposer.applySchedulers())
                .subscribe(new ApiObserver<MsgListBean>() {
                    @Override
                    public void onNext(String code, BaseBean<MsgListBean> bean) {
                        list[0] = bean.getData().getList();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
        return (List<MsgListBean.ListBean>) list[0];
    }
}

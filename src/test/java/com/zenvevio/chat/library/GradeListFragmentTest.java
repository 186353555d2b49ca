package com.zenvevio.chat.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvevio.chat.library.base.BaseDataTask;
import com.zenvevio.chat.library.base.presenter.BaseNewPresenter;
import com.zenvevio.chat.library.base.ui.IView;
import com.zenvevio.chat.library.base.ui.fragment.BaseMVPFragment;
import com.zenvevio.chat.library.dependence.constants.ConstantsNetInterface;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.ResourceObserver;

/**
 * An MVP fragment whose presenter is made from its type argument, loads a list through its data
 * task and shows it in the library's recycler view; the presenter lets go of the view and of its
 * requests when the fragment is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GradeListFragmentTest.App.class)
public class GradeListFragmentTest {

    public static class App extends BaseApplication {
        @Override
        protected void initEnvironment() {
            ConstantsNetInterface.init(1);
        }
    }

    /** The data task: answers the grade request with a fixed list, as the server would. */
    public static class GradeTask extends BaseDataTask {
        ResourceObserver<List<String>> lastObserver;

        void grades(ResourceObserver<List<String>> observer) {
            lastObserver = observer;
            request("grades", Observable.just(Arrays.asList("一年级", "二年级", "三年级")), observer);
        }
    }

    public static class GradePresenter extends BaseNewPresenter<GradeFragment> {
        final GradeTask task = new GradeTask();

        @Override
        public GradeTask getTask() {
            return task;
        }

        void loadGrades() {
            task.grades(new ResourceObserver<List<String>>() {
                @Override
                public void onNext(List<String> grades) {
                    mView.showGrades(grades);
                }

                @Override
                public void onError(Throwable e) {
                    mView.showMessage(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        }

        GradeFragment view() {
            return mView;
        }
    }

    public static class GradeAdapter extends BaseRecyclerAdapter<String> {
        GradeAdapter(android.content.Context context, List<String> grades) {
            super(context, grades);
        }

        @Override
        public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBind(BaseViewHolder holder, int realPosition, String grade) {
            ((TextView) holder.itemView).setText(grade);
        }
    }

    public static class GradeFragment extends BaseMVPFragment<GradePresenter> implements IView {
        BaseRecyclerView list;
        final List<String> clicked = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.base_refresh_content_rcy;
        }

        @Override
        protected void injectComponent() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
            list = view.findViewById(R.id.rcy_defalut);
            GradeAdapter adapter = new GradeAdapter(getContext(), list.getData());
            adapter.setOnItemClickListener((position, grade) -> clicked.add(position + ":" + grade));
            list.setAdapte(adapter);
            getPresenter().loadGrades();
        }

        void showGrades(List<String> grades) {
            list.notifyData(grades);
        }
    }

    @Test
    public void presenterShowsTheListAndIsReleasedWithTheFragment() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        GradeFragment fragment = new GradeFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        GradePresenter presenter = fragment.getPresenter();
        assertSame(fragment, presenter.view());
        waitForRows(fragment.list, 3);
        fragment.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        fragment.list.layout(0, 0, 480, 800);
        assertEquals(3, fragment.list.getChildCount());
        assertEquals("二年级", ((TextView) fragment.list.getChildAt(1)).getText().toString());
        fragment.list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:二年级"), fragment.clicked);

        controller.pause().stop().destroy();

        assertNull(presenter.view());
        assertTrue(presenter.task.lastObserver.isDisposed());
    }

    private static void waitForRows(BaseRecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && list.getData().size() < rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getData().size());
    }
}

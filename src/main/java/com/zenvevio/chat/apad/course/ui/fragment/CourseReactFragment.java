/*
 * Shows a React Native course component in a fragment, drawing on the application's shared React
 * instance manager. After the activity is created, the "target" argument names the component and
 * the "params" bundle supplies its initial props, and both go to the bound root view. Destroying
 * the view unmounts the component and releases the root view and manager references. The fetch
 * done in onAttach is repeated in onActivityCreated if the manager has been cleared.
 */
package com.zenvevio.chat.apad.course.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.ZenveVioAPadApplication;
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment;
import com.zenvevio.chat.library.utils.Logger;

/**
 * 加载React Native课程
 */
public class CourseReactFragment extends BaseFragment {

    @BindView(R.id.react_root_vew)
    public ReactRootView mReactRootView;


    private String targetComponentName;
    private Bundle targetParams;
    private ReactInstanceManager mReactInstanceManager;

    /**
     * Takes the application's shared ReactInstanceManager. The cast fails unless the application
     * is ZenveVioAPadApplication.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mReactInstanceManager = ((ZenveVioAPadApplication) getActivity().getApplication())
                .getReactNativeHost().getReactInstanceManager();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When there are no arguments, no component is started.
        if (getArguments() != null) {
            targetComponentName = getArguments().getString("target");
            targetParams = getArguments().getBundle("params");
            if (mReactInstanceManager == null) {
                mReactInstanceManager = ((ZenveVioAPadApplication) getActivity().getApplication())
                        .getReactNativeHost().getReactInstanceManager();
            }
            // The root view must already be bound at this point; starting it attaches the named
            // component to the shared manager.
            mReactRootView.startReactApplication(mReactInstanceManager, targetComponentName, targetParams);

        }
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_react_course;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("onDestroyView");
        if (mReactRootView != null){
            // Unmounting comes before nulling so that the component is released from the shared
            // manager while the view is still reachable.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
         }
        if (mReactInstanceManager !=null){
            mReactInstanceManager = null;
        }

    }
}

/*
 * Hosts a React Native component inside a fragment, using the React instance manager that the
 * application shares. The manager is fetched on attach. Once the activity is created, the
 * component name and initial props are read from the fragment arguments and started in the bound
 * root view. On view destruction the component is unmounted and both references are dropped, so a
 * later onActivityCreated fetches the manager again.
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

public class CourseReactEvaluateFragment extends BaseFragment{

    @BindView(R.id.react_root_vew)
    public ReactRootView mReactRootView;


    /**
     * Component name handed to startReactApplication, read from the "target" argument.
     */
    private String targetComponentName;
    private Bundle targetParams;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The shared manager comes from the application, which must be ZenveVioAPadApplication or
        // this cast throws.
        mReactInstanceManager = ((ZenveVioAPadApplication) getActivity().getApplication())
                .getReactNativeHost().getReactInstanceManager();

    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments nothing is started and the root view stays empty.
        if (getArguments() != null) {
            targetComponentName = getArguments().getString("target");
            targetParams = getArguments().getBundle("params");
            // Fetches the manager again when onDestroyView cleared it but the fragment stayed
            // attached, since onAttach does not run again in that case.
            if (mReactInstanceManager == null) {
                mReactInstanceManager = ((ZenveVioAPadApplication) getActivity().getApplication())
                        .getReactNativeHost().getReactInstanceManager();
            }
            mReactRootView.startReactApplication(mReactInstanceManager, targetComponentName, targetParams);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("onDestroyView");
        if (mReactRootView != null){
            // Unmounting before the view is dropped detaches the component from the shared
            // manager; the manager is only dereferenced here, not destroyed, because the
            // application still holds it.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (mReactInstanceManager !=null){
            mReactInstanceManager = null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_react_course;
    }
}

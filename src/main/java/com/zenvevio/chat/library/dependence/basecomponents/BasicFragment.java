/*
 * Base fragment that keeps a title across recreation and pushes it to the host AppCompatActivity's
 * action bar once the view exists. It also reports page start and end to AgentHelper on resume and
 * pause, using the subclass's simple name.
 */
package com.zenvevio.chat.library.dependence.basecomponents;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;

public abstract class BasicFragment extends Fragment {
    protected String TAG = AppConstants.makeLogTag(BasicFragment.class);

    protected ActionBar getSupportActionBar() {
        FragmentActivity activity = getActivity();
        // Returns null when there is no host or the host is not an AppCompatActivity, so callers
        // must check.
        if (activity != null && activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        } else {
            getLifecycle().addObserver(new LifecycleObserver() {
            });
            return null;
        }
    }

    public void setTitle(String title) {
        // The title is stored even when no action bar exists, so it survives saving and is
        // reapplied in onViewCreated.
        this.title = title;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = AppConstants.makeLogTag(getClass());
        if (savedInstanceState != null) {
            // Restores the title saved by onSaveInstanceState under the same "title" key.
            this.title = savedInstanceState.getString("title");
        }
    }

    private String title;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * 统计界面可见时长 当需要统计页面停留时长时调用
     **/
    @Override
    public void onResume() {
        super.onResume();
        // The simple class name must match the one passed in onPause so that start and end pair
        // up.
        AgentHelper.onPageStart(getClass().getSimpleName());
    }

    /**
     * 统计页面可见时长 当需要统计页面停留时长时调用
     **/
    @Override
    public void onPause() {
        super.onPause();
        AgentHelper.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("title", title);
        super.onSaveInstanceState(outState);
    }
}

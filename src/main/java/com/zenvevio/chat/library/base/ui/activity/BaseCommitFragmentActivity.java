/*
 * Activity that hosts several fragments in one placeholder container and shows one at a time.
 * onViewCreated runs injectComponent and initData, creates the list of fragment tags, and commits
 * firstFragment. Each commitFragment hides the visible tracked fragments, then adds the new one
 * under its simple class name, or shows the one already added under that name.
 */
package com.zenvevio.chat.library.base.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.base.presenter.BasePresenter;
import com.zenvevio.chat.library.base.ui.IView;
import com.zenvevio.chat.library.utils.CachUtil;

import java.util.ArrayList;

/**
 * Description:  单Activity支持多fragment的activity
 */

public abstract class BaseCommitFragmentActivity<P extends BasePresenter> extends BaseMVPActivity implements IView {

    /**
     * Tags of added fragments. The list is only created in onViewCreated, after initData, so
     * commitFragment cannot be called from initData.
     */
    private ArrayList<String> fragmentNames;

    protected void initData() {

    }

    @Override
    protected void injectComponent() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        injectComponent();
        initData();
        fragmentNames = new ArrayList<>(4);
        commitFragment(firstFragment());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_placeholder;
    }

    public void commitFragment(Fragment fragment) {

        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hides every tracked fragment that is still visible, so only the target is shown after
        // the commit.
        for (String fragmentName : fragmentNames) {
            Fragment tmp = getSupportFragmentManager().findFragmentByTag(fragmentName);
            if (tmp != null && !tmp.isHidden()) {
                fragmentTransaction.hide(tmp);
            }
        }
        // The tag is the simple class name, so two instances of one class share a tag. Example:
        // commit A, then B, then a new A: B is hidden, and the first A is shown while the new
        // instance is never added.
        String fragmentName = fragment.getClass().getSimpleName();
        //存储fragment， fragmentName 主要用于查找fragment
        if (fragmentNames.indexOf(fragmentName) == -1) {
            fragmentTransaction.add(R.id.fl_placeholder, fragment, fragmentName);
            fragmentNames.add(fragmentName);
        } else {
            Fragment tagged = getSupportFragmentManager().findFragmentByTag(fragmentName);
            // Falls back to the passed fragment when no fragment is found under the tag.
            fragmentTransaction.show(tagged != null ? tagged : fragment);
        }
        // Allows a commit after the state has been saved; such a change can be lost if the
        // activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public abstract Fragment firstFragment();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CachUtil.clear();
    }
}

/*
 * Fragment that inflates TestFragmentBinding without attaching it to the container, then shows the
 * back button and the right-hand area of its title bar, which stay hidden until initView runs.
 */
package com.callevex.skit.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.base.BaseFragment;

import binding.TestFragmentBinding;

public class TestFragment extends BaseFragment<TestFragmentBinding> {
    @Override
    public void initView() {
        binding.titleBar.backButton.setVisibility(View.VISIBLE);
        binding.titleBar.rightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public TestFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TestFragmentBinding.inflate(inflater, container, false);
    }
}

package com.ralvato.calftrader.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvato.calftrader.R;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.community.activity.CircleHomeActivity;

/**
 * Tab page whose only action opens the circle home screen from its single text view.
 */
public class CowFragment extends BaseFragment {
    @BindView(R.id.tvcow)
    TextView tvcow;

    @Override
    protected int getLayoutResource() {
        return R.layout.cow_layout;
    }

    @Override
    protected void initView() {

    }

    /**
     * The switch leaves room for more ids in the annotation; an unlisted id does nothing.
     */
    @OnClick({R.id.tvcow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvcow:
                Intent intent = new Intent(getActivity(), CircleHomeActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view reference is cleared by BaseFragment's Unbinder in super.onDestroyView(),
        // so the destroyed view is not kept alive by this fragment.
    }
}

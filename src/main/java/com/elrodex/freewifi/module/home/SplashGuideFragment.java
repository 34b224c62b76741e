/*
 * Runs a three-page introductory pager and reports completion to its host activity when the start
 * button is tapped. initViews inflates the pages into one shared list, which both the page-change
 * listener and GuideViewPagerAdapter read, so the page count and the index of the last page always
 * agree. The start button's visibility follows the selected page. Clicks reach guideDone through
 * the generated view binding and are forwarded only if the host implements
 * OnGuideCompleteListener.
 */
package com.elrodex.freewifi.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalFragment;

import java.util.ArrayList;
import java.util.List;

public class SplashGuideFragment extends BaseNormalFragment {

    public interface OnGuideCompleteListener {
        void onGuideComplete();
    }

    @BindView(R.id.vp_guide)
    public ViewPager vpGuide;
    @BindView(R.id.guide_start)
    public AppCompatTextView guideStart;

    public List<View> guideViews;
    /**
     * Null unless the host activity implements OnGuideCompleteListener. In that case a tap on the
     * start button does nothing.
     */
    public OnGuideCompleteListener listener;

    public GuideViewPagerAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();

        // The listener is read from the activity on every initViews call, so it tracks whichever
        // activity currently hosts the fragment.
        if (getActivity() instanceof OnGuideCompleteListener) {
            listener = (OnGuideCompleteListener) getActivity();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        guideViews = new ArrayList<>();
        // With a null parent, the layout root's own layout params are not applied. ViewPager
        // assigns its own params when the page is added.
        View view1 = inflater.inflate(R.layout.view_guide_1, null);
        View view2 = inflater.inflate(R.layout.view_guide_2, null);
        View view3 = inflater.inflate(R.layout.view_guide_3, null);

        guideViews.add(view1);
        guideViews.add(view2);
        guideViews.add(view3);

        adapter = new GuideViewPagerAdapter(getContext(), guideViews);
        vpGuide.setAdapter(adapter);
        // ViewPager does not call onPageSelected for the initial page 0, so before the first swipe
        // the start button keeps whatever visibility the layout gives it.
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The start button is shown only on the last guide page
                if (position == guideViews.size() - 1) {
                    guideStart.setVisibility(View.VISIBLE);
                } else {
                    guideStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.guide_start)
    public void guideDone() {
        if (listener != null) {
            listener.onGuideComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash_guide;
    }


    /**
     * Serves the prebuilt page views instead of creating new ones. Each position always maps to
     * the same View instance.
     */
    public class GuideViewPagerAdapter extends PagerAdapter {
        public Context context;
        public List<View> pageViews;

        public GuideViewPagerAdapter(Context context, List<View> pageViews) {
            this.context = context;
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same cached instance that instantiateItem added. This lets that view be
            // attached again later without a duplicate parent.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            // The page view itself is the key object, which is why isViewFromObject can use an
            // identity comparison.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

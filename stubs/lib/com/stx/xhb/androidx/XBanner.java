// Replaces XBanner (com.stx.xhb.androidx, not served by any registry). Own code, written from the
// project's callers: a ViewPager of image pages, one per model; the caller's XBannerAdapter fills
// each page's ImageView when it is created.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mViewPager;
    private final List<BaseBannerInfo> mModels = new ArrayList<>();
    private final SparseArray<View> mPages = new SparseArray<>();
    private XBannerAdapter mAdapter;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike XBanner, there is no indicator, no title, no looping and no autoplay; attrs are
        // not read for banner settings.
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                container.addView(page, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mPages.put(position, page);
                load(page, position);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                if (mPages.get(position) == object) {
                    mPages.remove(position);
                }
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt when the data changes.
                return POSITION_NONE;
            }
        });
    }

    /** Shows one page per model, replacing what was shown. */
    public void setBannerData(@NonNull List<? extends BaseBannerInfo> models) {
        mModels.clear();
        mModels.addAll(models);
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    /** Sets who fills the pages, and has it fill those already made. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < mPages.size(); i++) {
            load(mPages.valueAt(i), mPages.keyAt(i));
        }
    }

    private void load(View page, int position) {
        if (mAdapter != null && position < mModels.size()) {
            mAdapter.loadBanner(this, mModels.get(position), page, position);
        }
    }

    /** Turns to the page at this position (if there is one). */
    public void setBannerCurrentItem(int position, boolean smoothScroll) {
        if (position >= 0 && position < mModels.size()) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
    }
}

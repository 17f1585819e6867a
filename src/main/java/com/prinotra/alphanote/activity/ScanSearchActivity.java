/*
 * Activity with a search box above a TabLayout and a ViewPager holding SearchTitleFragment and
 * SearchContentFragment. Pressing the keyboard's search action records a tracking event, hides the
 * keyboard and sends the trimmed query to every fragment through onText. The fragments array is
 * the one list of tabs. The adapter keeps it pointing at the fragment instances the pager really
 * shows, so queries reach visible fragments.
 */
package com.prinotra.alphanote.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.fragment.BaseListenerFragment;
import com.prinotra.alphanote.fragment.SearchContentFragment;
import com.prinotra.alphanote.fragment.SearchTitleFragment;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.TrackEvents;

/**
 * Searches the scans: folder names on this device and the recognised text of images on the
 * server, one tab each.
 */
public class ScanSearchActivity extends LifecycleActivity implements BaseListenerFragment.OnFragmentInteractionListener {
    @BindView(R.id.scan_search_et)
    EditText searchEditText;
    @BindView(R.id.scan_search_tab)
    TabLayout tabLayout;
    @BindView(R.id.scan_search_viewpager)
    ViewPager viewPager;

    /**
     * Array order sets tab order and must match the titles array built in onCreate.
     */
    private final BaseListenerFragment[] fragments = {SearchTitleFragment.newInstance("", ""), SearchContentFragment.newInstance("", "")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_search);
        ButterKnife.bind(this);
        // Titles are indexed by the same position as fragments: index 0 is the title tab, index 1
        // the content tab.
        String[] titles = {getString(R.string.scan_search_title_tab), getString(R.string.scan_search_content_tab)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem is called only when the FragmentManager has no fragment for this
                // position yet.
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreate, the FragmentManager returns the restored fragment rather than
                // calling getItem. Storing the returned item replaces the unused new instance, so
                // onText reaches the fragment on screen.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (BaseListenerFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; any other action returns false so that
            // default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                TrackEvents.trackEvent(this, TrackEvents.SCAN_LIST_SEARCH);
                DensityUtil.hideSoftKeyboard(this);
                // An empty query is still sent, since nothing checks its length; each fragment
                // decides what an empty string means.
                for (BaseListenerFragment fragment : fragments) {
                    fragment.onText(searchEditText.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onUriReceived(Uri replyUri) {
    }

    @OnClick(R.id.scan_search_back_iv)
    public void onViewClicked(View view) {
        finish();
    }
}

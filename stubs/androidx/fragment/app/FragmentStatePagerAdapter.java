// Stand-in for androidx.fragment:fragment FragmentStatePagerAdapter (an AAR): the callers take only its behaviour constants.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;

    FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

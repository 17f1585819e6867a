package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator, which no registry serves: what a MagicIndicator shows and feeds with
 * the pager's moves.
 */
public interface IPagerNavigator {
    /**
     * Lacks the library's onDetachFromMagicIndicator and notifyDataSetChanged.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

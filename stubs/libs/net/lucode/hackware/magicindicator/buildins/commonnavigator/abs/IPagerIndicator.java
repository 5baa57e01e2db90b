// Stand-in for MagicIndicator's IPagerIndicator (not served by any registry): the mark CommonNavigator draws under/behind the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** The titles' bounds, in the indicator's own coordinates, each time the titles are laid out. */
    void onTitleBounds(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}

// Stand-in for MagicIndicator's WrapPagerIndicator (not served by any registry): a filled rounded rect behind the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mVerticalInset;
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // The 6dp inset is fixed in this stub; the library's WrapPagerIndicator lets callers
        // change its vertical padding and corner radius.
        mVerticalInset = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onTitleBounds(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition < 0 || mPosition >= mTitleBounds.size()) {
            return;
        }
        // While swiping, the fill slides from the current title towards the next one.
        Rect current = mTitleBounds.get(mPosition);
        Rect next = mPosition + 1 < mTitleBounds.size() ? mTitleBounds.get(mPosition + 1) : current;
        mRect.left = current.left + (next.left - current.left) * mPositionOffset;
        mRect.right = current.right + (next.right - current.right) * mPositionOffset;
        mRect.top = current.top + mVerticalInset;
        mRect.bottom = current.bottom - mVerticalInset;
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}

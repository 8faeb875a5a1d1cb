/* Small working replacement for the triangle indicator: draws a line along the bottom and a small
 * upward triangle under the centre of the current title, sliding while the pager scrolls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int triangleWidth;
    private final int triangleHeight;
    private int lineHeight;
    private int lineColor = Color.BLACK;
    private List<PositionData> positions;
    private int position;
    private float positionOffset;

    public TriangularPagerIndicator(Context context) {
        super(context);
        triangleWidth = UIUtil.dip2px(context, 14);
        triangleHeight = UIUtil.dip2px(context, 8);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        // Both indices are clamped to the list, so past the last title the triangle stays put,
        // whereas the library extrapolates an imagined title beyond the end and slides toward it.
        float from = positions.get(Math.max(0, Math.min(position, last))).horizontalCenter();
        float to = positions.get(Math.max(0, Math.min(position + 1, last))).horizontalCenter();
        float center = from + (to - from) * positionOffset;
        float base = getHeight() - lineHeight;
        paint.setColor(lineColor);
        canvas.drawRect(0, base, getWidth(), getHeight(), paint);
        path.reset();
        path.moveTo(center - triangleWidth / 2f, base);
        path.lineTo(center + triangleWidth / 2f, base);
        path.lineTo(center, base - triangleHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}

// Stand-in for the wheel/picker library's WheelView (com.contrarywind wheelview), which no registry here serves.
// A plain vertical wheel: it draws the items around the selected one, a drag or a tap above/below the centre moves the
// selection, and the listener gets the new index. Only the members DateTimePickerView calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

import listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType { FILL, WRAP }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private int textXOffset;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6F;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        int count = count();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    /** Moves the selection by the given number of items and tells the listener. */
    private void moveBy(int steps) {
        int count = count();
        if (count == 0 || steps == 0) {
            return;
        }
        int index = currentItem + steps;
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            setCurrentItem(index);
            if (onItemSelectedListener != null) {
                // The listener is told at once on the UI call, whereas the library's wheel reports
                // the selection through a posted callback once the scroll settles.
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (Math.abs(dy) < itemHeight() / 2) {
                    // 点击：中心以上退一项，中心以下进一项
                    float fromCentre = event.getY() - getHeight() / 2F;
                    moveBy(Math.abs(fromCentre) < itemHeight() / 2 ? 0 : (fromCentre < 0 ? -1 : 1));
                } else {
                    moveBy(-Math.round(dy / itemHeight()));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2F;
        float itemHeight = itemHeight();
        if (dividerColor != 0) {
            paint.setColor(dividerColor);
            float left = dividerType == DividerType.FILL ? 0 : getWidth() / 4F;
            float right = getWidth() - left;
            canvas.drawLine(left, centreY - itemHeight / 2, right, centreY - itemHeight / 2, paint);
            canvas.drawLine(left, centreY + itemHeight / 2, right, centreY + itemHeight / 2, paint);
        }
        int count = count();
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2 && count > 0; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            // The label appears only when centerLabel is false and only after the centre item; the
            // library's wheel also draws it, fixed at the centre, when centerLabel is true.
            if (offset == 0 && label != null && !centerLabel) {
                text = text + label;
            }
            paint.setColor(offset == 0 ? textColorCenter : textColorOut);
            float width = paint.measureText(text);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0
                    : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - width
                    : (getWidth() - width) / 2;
            float y = centreY + offset * itemHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(text, x + textXOffset, y, paint);
        }
    }
}

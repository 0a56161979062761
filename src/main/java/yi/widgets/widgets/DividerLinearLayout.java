/*
 * LinearLayout that draws one-pixel lines along any chosen edges. The edge flags and the color are
 * read from XML attributes once in the constructors, which also build the single Paint. onDraw
 * then draws each enabled edge over the layout's own content, before the children are drawn.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solleza.anxian.R;

/**
 * 可在四边绘制分割线的LinearLayout
 */

public class DividerLinearLayout extends LinearLayout {

    private boolean top_line;
    private boolean bottom_line;
    private boolean left_line;
    private boolean right_line;
    private int line_color;
    private Paint linePaint;

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttrs(context, attrs);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttrs(context, attrs);
    }
    /**
     * 解析xml布局文件中的属性
     */
    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerLinearLayout);
        top_line = typedArray.getBoolean(R.styleable.DividerLinearLayout_top_line,false);
        bottom_line = typedArray.getBoolean(R.styleable.DividerLinearLayout_bottom_line,false);
        left_line = typedArray.getBoolean(R.styleable.DividerLinearLayout_left_line,false);
        right_line = typedArray.getBoolean(R.styleable.DividerLinearLayout_right_line,false);
        // Without the attribute, the lines fall back to opaque light gray.
        line_color = typedArray.getColor(R.styleable.DividerLinearLayout_line_color,0xffdddddd);
        // Values are copied into fields first because the TypedArray must be recycled after use.
        typedArray.recycle();
        //-----创建画笔对象------
        linePaint = new Paint();
        linePaint.setColor(line_color);
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setStrokeWidth(1f);//画笔默认宽度
        // Needed because LinearLayout, as a ViewGroup, skips onDraw by default, so no lines would
        // appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (top_line) {
            canvas.drawLine(0, 0, getWidth(), 0, linePaint);
        }if (bottom_line) {
            // The bottom and right lines use size minus one so the 1px stroke stays inside the
            // view. With a height of 100 the line is at y=99, whereas y=100 would fall outside.
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, linePaint);
        }if (left_line) {
            canvas.drawLine(0, 0, 0, getHeight(), linePaint);
        }if (right_line) {
            canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), linePaint);
        }
    }

}

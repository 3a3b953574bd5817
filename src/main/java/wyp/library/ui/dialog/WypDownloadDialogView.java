/*
 * Draws circular progress as a stroked arc centred in the view, starting at twelve o'clock and
 * sweeping clockwise by progress times 360 degrees. The static colour and stroke width go into the
 * paint once in initPaint, so changing them later only affects views built afterwards. onDraw
 * reads radius and strokeWidth again on every draw to size the arc.
 */
package wyp.library.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WypDownloadDialogView extends View {

    public static int paintColor = Color.WHITE;
    public static int radius = 30;
    public static float strokeWidth = 7;

    private float progress = 0f;
    private Paint paint;

    public WypDownloadDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public WypDownloadDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WypDownloadDialogView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getWidth() / 2 is integer division, so a 101-pixel width centres at 50.
        float x = this.getWidth() / 2;
        float y = this.getHeight() / 2;
        // Adds half the stroke so the stroke's inner edge sits at the configured radius: 30 + 7 /
        // 2 = 33.5.
        float radius = (WypDownloadDialogView.radius + strokeWidth / 2);
        // Progress 0 or below draws nothing; 0.25 sweeps 90 degrees from the top to the right.
        if(progress>0){
            RectF oval = new RectF();
            oval.left = (x - radius);
            oval.top = (y - radius);
            oval.right = (x - radius + radius * 2);
            oval.bottom = (y - radius + radius * 2);
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
        super.onDraw(canvas);
    }
}

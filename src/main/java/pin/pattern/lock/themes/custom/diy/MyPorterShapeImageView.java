/*
 * Image view that clips its content to a shape, which paintMaskCanvas draws into the mask of the
 * library's PorterImageView. The shape comes from the siShape attribute at construction or from
 * setShape later. A bitmap shape whose size differs from the mask is scaled uniformly and centred
 * using a reused matrix. Any other drawable, or a bitmap of exactly the mask's size, is stretched
 * over the whole mask. onSizeChanged shrinks the sizes it passes on before the base class uses
 * them.
 */
package pin.pattern.lock.themes.custom.diy;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.mask.PorterImageView;

import pinandpattern.protector.locker.applock.R;

public class MyPorterShapeImageView extends PorterImageView {

    public Drawable shape;
    /**
     * Reused for every scaled draw; drawMatrix points at it only when the current draw computed a
     * scale.
     */
    public Matrix matrix;
    public Matrix drawMatrix;

    public MyPorterShapeImageView(Context context) {
        super(context);
        setup(context, null, 0);
    }

    public MyPorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    public MyPorterShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs, defStyle);
    }

    /**
     * The shape stays null when the view is built without attributes, so nothing is painted into
     * the mask until setShape is called.
     */
    private void setup(Context context, AttributeSet attrs, int defStyle) {
        final int[] ATTRS = new int[]{
                R.attr.siArrowPosition,
                R.attr.siBorderAlpha,
                R.attr.siBorderColor,
                R.attr.siBorderType,
                R.attr.siBorderWidth,
                R.attr.siForeground,
                R.attr.siRadius,
                R.attr.siShape,
                R.attr.siSquare,
                R.attr.siStrokeCap,
                R.attr.siStrokeJoin,
                R.attr.siStrokeMiter,
                R.attr.siTriangleHeight,


        };

        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS, defStyle, 0);
            // Index 7 is siShape, the eighth entry of ATTRS; the other attributes are requested
            // but not read here.
            shape = ta.getDrawable(7);
            ta.recycle();
        }
        matrix = new Matrix();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Halve all sizes until both width and height are at most 200.
        String str ="w : "+w + " h : "+h;
        // E.g. a 500 by 300 view halves to 250 by 150 and then to 125 by 75, so the base class
        // gets 125 by 75, with the old sizes halved twice as well.
        while( w  > 200
                || h >200){
            w /=2;
            h /=2;
            oldw /=2;
            oldh /=2;
        }
        str ="w : "+w + " h : "+h;
        // Exceptions and out-of-memory errors from the base class are printed and then swallowed,
        // so a resize does not crash the view.
        try {
            super.onSizeChanged(w,h,oldw,oldh);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch(OutOfMemoryError e)
        {
            e.printStackTrace();

        }
    }

    @Override
    public void paintMaskCanvas(Canvas c, Paint paint, int w, int h) {
        if(shape !=null && c!= null){

            if(shape instanceof BitmapDrawable){
                // Cleared on every draw so that a matrix from an earlier size is not reused once
                // the sizes match.
                drawMatrix=null;
                int shapeWidth = shape.getIntrinsicWidth();
                int shapeHeight = shape.getIntrinsicHeight();
                if(shapeWidth > 0 && shapeHeight>0 && !(w == shapeWidth && h == shapeHeight)){
                    shape.setBounds(0,0,shapeWidth,shapeHeight);
                    // Scale the shape to fit inside the view and centre it.
                    float scale = Math.min(w / (float) shapeWidth, h / (float) shapeHeight);
                    // E.g. a 100 by 50 shape in a 200 by 200 mask: scale is min(2, 4) = 2, giving
                    // 200 by 100, so dx = 0 and dy = 50.
                    float dx = (w - shapeWidth * scale) * 0.5f;
                    float dy = (h - shapeHeight * scale) * 0.5f;

                    matrix.setScale(scale,scale);
                    // Adding 0.5 before truncating rounds the offsets to whole pixels.
                    matrix.postTranslate((int)(dx+0.5f),(int)(dy+0.5f));
                    drawMatrix = matrix;

                }
                if(drawMatrix != null){
                    // Restoring to the saved count undoes the concat for later drawing, and the
                    // return skips the stretched draw below.
                    int saveCount = c.getSaveCount();
                    c.save();
                    c.concat(matrix);

                    shape.draw(c);
                    c.restoreToCount(saveCount);
                    return;
                }
            }
            // Stretch the shape over the whole canvas.
            shape.setBounds(0,0,w,h);
            shape.draw(c);
        }


    }
    /**
     * Replaces the shape used by later mask draws; this method itself requests no redraw.
     */
    public void setShape(int shapeID)
    {
        shape=this.getResources().getDrawable(shapeID);
    }

}

/*
 * Draws three white connector lines, each starting at a filled dot of 3 dp radius, from
 * coordinates given to the constructor and setters. The setters only store values, so the caller
 * must invalidate the view to redraw, and each extra segment or end dot appears only when a
 * coordinate equals an exact dp offset from its origin. End points stay 0 until their setter is
 * called, so a line runs to the view's top-left corner before then.
 */
package com.jalrario.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

@SuppressLint("DrawAllocation")
public class NodeLineView extends View {

    Context context;
    private int originX, originY;

    private int firstBranchX;

    private int secondOriginX, secondOriginY;
    private int secondBranchX;

    private int thirdOriginX, thirdOriginY;
    private int thirdBranchX;

    private int firstEndX, firstEndY;

    private int secondEndX, secondEndY;

    private int thirdEndX, thirdEndY;

    Paint paint;

    /**
     * 构造函数
     */
    public NodeLineView(Context context, int originX, int originY, int firstBranchX, int secondOriginX, int secondOriginY, int secondBranchX,
                        int thirdOriginX, int thirdOriginY, int thirdBranchX) {
        super(context);

        this.originX = originX;
        this.originY = originY;

        this.firstBranchX = firstBranchX;


        this.secondOriginX = secondOriginX;
        this.secondOriginY = secondOriginY;
        this.secondBranchX = secondBranchX;


        this.thirdOriginX = thirdOriginX;
        this.thirdOriginY = thirdOriginY;
        this.thirdBranchX = thirdBranchX;

        this.context = context;

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // Stroke width 1 sets line thickness in pixels, and FILL makes the dots solid.
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
    }


    public void setFirstPoint(int x, int y) {
        firstEndX = x;
        firstEndY = y;
    }

    public void setFirstBranch(int x) {
        this.firstBranchX = x;
    }

    public void setSecondPoint(int x, int y) {
        this.secondEndX = x;
        this.secondEndY = y;
    }

    public void setSecondBranch(int x) {
        this.secondBranchX = x;
    }

    public void setThirdPoint(int x, int y) {
        this.thirdEndX = x;
        this.thirdEndY = y;
    }

    public void setThirdBranch(int x) {
        this.thirdBranchX = x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //原点
        canvas.drawCircle(originX, originY, AppUtils.dpToPx(context, 3), paint);
        //线终点
        canvas.drawLine(originX, originY, firstEndX, firstEndY, paint);
        // First line: the horizontal branch to firstBranchX is drawn only when firstEndX is
        // exactly originX - 20 dp, and the end dot only when firstBranchX is exactly originX - 70
        // dp, both left of the origin.
        if (firstEndX == (originX - AppUtils.dpToPx(context, 20))) {
            //渐变分支
            canvas.drawLine(firstEndX, firstEndY, firstBranchX, firstEndY, paint);
        }
        //终点圆圈
        if (firstBranchX == (originX - AppUtils.dpToPx(context, 70))) {
            canvas.drawCircle(firstBranchX, firstEndY, AppUtils.dpToPx(context, 2), paint);
        }

        //原点
        canvas.drawCircle(secondOriginX, secondOriginY, AppUtils.dpToPx(context, 3), paint);
        //线终点
        canvas.drawLine(secondOriginX, secondOriginY, secondBranchX, secondOriginY, paint);

        //渐变分支
        if (secondBranchX == (secondOriginX + AppUtils.dpToPx(context, 40))) {
            // The second line runs horizontally first; its slanted part to the end point needs
            // secondBranchX exactly secondOriginX + 40 dp and an end point not left of that
            // branch.
            if (secondEndX >= secondBranchX) {
                canvas.drawLine(secondBranchX, secondOriginY, secondEndX, secondEndY, paint);
            }
        }

        //终点圆圈
        if (secondEndX == (secondOriginX + AppUtils.dpToPx(context, 70))) {
            // The second end dot needs secondEndX exactly secondOriginX + 70 dp.
            canvas.drawCircle(secondEndX, secondEndY, AppUtils.dpToPx(context, 2), paint);
        }

        //原点
        canvas.drawCircle(thirdOriginX, thirdOriginY, AppUtils.dpToPx(context, 3), paint);
        //线终点
        canvas.drawLine(thirdOriginX, thirdOriginY, thirdEndX, thirdEndY, paint);
        //渐变分支
        if (thirdEndX == (thirdOriginX + AppUtils.dpToPx(context, 30))) {
            // The third line mirrors the first to the right: branch when thirdEndX is exactly
            // thirdOriginX + 30 dp, end dot when thirdBranchX is exactly thirdOriginX + 70 dp.
            canvas.drawLine(thirdEndX, thirdEndY, thirdBranchX, thirdEndY, paint);
        }
        //终点圆圈
        if (thirdBranchX == (thirdOriginX + AppUtils.dpToPx(context, 70))) {
            canvas.drawCircle(thirdBranchX, thirdEndY, AppUtils.dpToPx(context, 2), paint);
        }
    }
}

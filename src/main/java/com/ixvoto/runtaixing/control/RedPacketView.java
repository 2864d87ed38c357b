/*
 * Animates a shower of red-packet bitmaps falling down the view and reports taps on them.
 * startRain() builds count packets, each with its own decoded bitmap, then runs a single
 * six-second ValueAnimator whose value is ignored. Each update moves and spins every packet by its
 * rate times the real time since prevTime, wraps the ones that leave the bottom, and invalidates
 * so onDraw() paints them. Taps are matched against the same list, topmost first, and when the run
 * ends the list is cleared and the ItemOnClickInterface listener is told.
 */
package com.ixvoto.runtaixing.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.bean.RedPacket;

import java.util.ArrayList;

public class RedPacketView extends View {
    private ValueAnimator animator;
    private Paint paint;
    /**
     * Wall-clock time of the previous frame in milliseconds; it is reset before every start or
     * resume so the first step does not include idle time.
     */
    private long prevTime;
    private int count;
    private float maxSize;
    private float minSize;
    private int speed;
    /**
     * Measured width, passed to each new packet; packets built before the first measure get 0.
     */
    private int mWidth;

    /**
     * setRedpacketCount() decodes only the first entry.
     */
    private int[] mImgIds = new int[]{
            R.drawable.red_envelopes
    };
    private ArrayList<RedPacket> redpacketlist = new ArrayList<>();
    private OnRedPacketClickListener onRedPacketClickListener;

    /**
     * Without attributes, count, speed and the sizes take the defaults below.
     */
    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPacketStyle);
        // The defaults are 20 packets, speed 20, and sizes from 0.5 to 1.2.
        count = typedArray.getInt(R.styleable.RedPacketStyle_count, 20);
        speed = typedArray.getInt(R.styleable.RedPacketStyle_speed, 20);
        maxSize = typedArray.getFloat(R.styleable.RedPacketStyle_maxSize, 1.2f);
        minSize = typedArray.getFloat(R.styleable.RedPacketStyle_minSize, 0.5f);
        typedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        animator = ValueAnimator.ofFloat(0, 1);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAnimator();
    }

    private void initAnimator() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //水滴下落动画，每次偏移量为速度乘以间隔时间
                long curTime = System.currentTimeMillis();
                // Elapsed time in seconds, so drop.speed acts as a per-second rate: a 16 ms gap
                // with speed 300 moves a packet 4.8 units down.
                float offset = (curTime - prevTime) / 1000f;
                prevTime = curTime;
                for (int i = 0; i < redpacketlist.size(); i++) {
                    RedPacket drop = redpacketlist.get(i);
                    drop.y += drop.speed * offset;
                    if (drop.y > getHeight()) {//雨滴位移到控件以外，重置Y坐标
                        // Placing the packet a full height above the top lets it slide back in
                        // instead of popping into view, and isRealRed is drawn again for the new
                        // pass.
                        drop.y = 0 - drop.height;
                        drop.isRealRed = drop.isRealRedPacket();
                    }
                    drop.rotation += drop.rotationSpeed * offset;//雨滴让水滴旋转
                }
                invalidate();//重绘

            }
        });

        // One linear 6-second run from 0 to 1; the value itself is never read, so the animator
        // only paces the frames.
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(6000L);

        /**
         *  Animation监听器
         */
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the packets first, then notifies the listener given to
                // setItemOnClickInterface().
                stopRainNow();//结束下雨
                itemOnClickInterface.onItemClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    //立即停止动画，并清理资源
    public void stopRainNow() {
        // Clearing before invalidate() makes the next onDraw() paint nothing. cancel() on a
        // running animator also reports onAnimationEnd, so stopping early reaches the end listener
        // too.
        clear();
        invalidate();//重绘
        animator.cancel();//终止动画
    }

    //开始动画
    public void startRain() {
        // Clearing first keeps repeated starts from stacking packets; the new ones use mWidth, so
        // the view should already be measured.
        clear();
        setRedpacketCount(count);
        prevTime = System.currentTimeMillis();//初始化prevTime
        animator.start();
    }

    public void setRedpacketCount(int redpacketCount) {
        if (mImgIds == null || mImgIds.length == 0) {
            return;
        }

        // Appends rather than replaces, and decodes a fresh bitmap for every packet; clear() later
        // hands each packet to recycle().
        for (int i = 0; i < redpacketCount; i++) {
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeResource(getResources(), mImgIds[0]);
            RedPacket packet = new RedPacket(getContext(), bitmap, speed, maxSize, minSize, mWidth);
            redpacketlist.add(packet);
        }
    }

    //暂停下雨
    public void pauseRain() {
        // pause() keeps the packets and the rest of the run; cancel() would end it.
        animator.pause();
    }

    //继续下雨
    public void restartRain() {
        // resume() goes on with the paused run. prevTime is reset so the packets do not jump by
        // the paused time.
        prevTime = System.currentTimeMillis();
        animator.resume();
    }

    private void clear() {
        for (RedPacket drop : redpacketlist) {
            drop.recycle();
        }
        redpacketlist.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < redpacketlist.size(); i++) {
            RedPacket packet = redpacketlist.get(i);
            Matrix matrix = new Matrix();
            // Moves the bitmap centre to the origin, rotates about it, then shifts back so the
            // top-left sits at (x, y); a 100 by 80 packet at (50, 10) turns about (100, 50).
            matrix.setTranslate(-packet.width / 2, -packet.height / 2);
            matrix.postRotate(packet.rotation);
            matrix.postTranslate(packet.width / 2 + packet.x, packet.height / 2 + packet.y);
            canvas.drawBitmap(packet.bitmap, matrix, paint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is acted on, but returning true for every event keeps the whole gesture
        // with this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RedPacket packet = isRedPacketClick(event.getX(), event.getY());
                if (packet != null) {
                    // A tapped packet goes back above the top with a fresh isRealRed, the same
                    // handling as a packet falling off the bottom.
                    packet.y = 0 - packet.height;
                    packet.isRealRed = packet.isRealRedPacket();
                    if (onRedPacketClickListener != null) {
                        onRedPacketClickListener.onRedPacketClickListener(packet);
                    }
                }
                break;
        }
        return true;
    }

    private RedPacket isRedPacketClick(float x, float y) {
        // Scans from the end because onDraw() paints in list order, so later packets lie on top
        // and win an overlapping tap; returns null when nothing is hit.
        for (int i = redpacketlist.size() - 1; i >= 0; i--) {
            if (redpacketlist.get(i).isContains(x, y)) {
                return redpacketlist.get(i);
            }
        }
        return null;
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener onRedPacketClickListener) {
        this.onRedPacketClickListener = onRedPacketClickListener;
    }

    public interface OnRedPacketClickListener {
        void onRedPacketClickListener(RedPacket packet);
    }

    private ItemOnClickInterface itemOnClickInterface;

    public interface ItemOnClickInterface {
        void onItemClick();
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}

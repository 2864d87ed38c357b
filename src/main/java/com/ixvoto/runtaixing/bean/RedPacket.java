package com.ixvoto.runtaixing.bean;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

/**
 * One falling red packet of the red-packet rain (RedPacketView moves and draws it).
 */
public class RedPacket {
    /** Width of a packet at scale 1, in dp. */
    private static final int BASE_WIDTH_DP = 50;
    private static final Random random = new Random();

    public float x, y;
    public float rotation;
    /** Fall speed in px per second. */
    public float speed;
    /** Turn speed in degrees per second. */
    public float rotationSpeed;
    public int width, height;
    public Bitmap bitmap;
    public boolean isRealRed;

    /**
     * @param originalBitmap the art, scaled here (and recycled if a scaled copy is made)
     * @param speed          the mean fall speed, in dp per second
     * @param maxSize        the largest scale
     * @param minSize        the smallest scale
     * @param viewWidth      the rain view's width, within which x is drawn
     */
    public RedPacket(Context context, Bitmap originalBitmap, int speed, float maxSize, float minSize, int viewWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        float scale = minSize + random.nextFloat() * (maxSize - minSize);
        width = Math.max(1, (int) (BASE_WIDTH_DP * density * scale));
        height = Math.max(1, width * originalBitmap.getHeight() / originalBitmap.getWidth());
        bitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        if (bitmap != originalBitmap) {
            originalBitmap.recycle();
        }
        x = random.nextInt(Math.max(1, viewWidth - width));
        // Starts above the top edge, staggered so the packets do not arrive in one row.
        y = -height - random.nextInt(height * 4);
        this.speed = speed * density * (0.5f + random.nextFloat());
        rotation = random.nextInt(60) - 30;
        rotationSpeed = random.nextInt(90) - 45;
        isRealRed = isRealRedPacket();
    }

    /**
     * Draws whether the packet holds a reward: one in three does.
     */
    public boolean isRealRedPacket() {
        return random.nextInt(3) == 0;
    }

    public boolean isContains(float x, float y) {
        return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
    }

    public void recycle() {
        bitmap.recycle();
    }
}

/*
 * Glide bitmap transformation that center-crops the source to the requested size, copies it into a
 * pooled bitmap and strokes a white circle of width 1dp over it. The cache key, equals and
 * hashCode all depend only on borderWidth and borderColor. As a result, Glide treats instances
 * with equal values as the same transformation when caching.
 */
package app.party.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class BorderTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation
{
	public final float borderWidth;
	public final int borderColor;
	public final Paint borderPaint;

	public BorderTransformation()
	{
		super();
		// The 1dp width is converted to pixels once, at construction, using the density at that
		// moment.
		borderWidth = com.blankj.utilcode.util.SizeUtils.dp2px(1.0F);
		borderColor = Color.WHITE;
		borderPaint = new Paint();
		borderPaint.setColor(borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
	{
		// The class-name string is followed by the width and colour. For example, width 3.0f and
		// white (-1) append "3.0-1", so a different width gives a different cache entry.
		byte[] bytes = ("com.zenretix.nearby.party.commercial.gift.board.BorderTransformation" + borderWidth + borderColor).getBytes(com.bumptech.glide.load.Key.CHARSET);
		messageDigest.update(bytes);
	}

	@Override
	public final Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight)
	{
		// The config is read before cropping. A source without a config falls back to ARGB_8888
		// for the pooled output bitmap.
		Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
		toTransform = com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(bitmapPool, toTransform, outWidth, outHeight);
		Bitmap bitmap = bitmapPool.get(toTransform.getWidth(), toTransform.getHeight(), config);
		Canvas canvas = new Canvas(bitmap);
		RectF rectF = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
		canvas.drawBitmap(toTransform, new Rect(0, 0, toTransform.getWidth(), toTransform.getHeight()), rectF, null);
		float centerX = (float) toTransform.getWidth() / 2;
		float centerY = (float) toTransform.getHeight() / 2;
		// Half the stroke is subtracted because the stroke is centred on the path. For example,
		// width 100 with a 3px border gives radius 48.5, so the outer edge lands at 50. The radius
		// depends on width alone.
		float radius = (float) toTransform.getWidth() / 2 - borderWidth / 2;
		canvas.drawCircle(centerX, centerY, radius, borderPaint);
		return bitmap;
	}

	@Override
	public final boolean equals(Object o)
	{
		if(o instanceof BorderTransformation)
		{
			BorderTransformation other = (BorderTransformation) o;
			return borderWidth == other.borderWidth && borderColor == other.borderColor;
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		// Uses only the two fields compared in equals, so instances that are equal hash alike.
		return (int) (borderWidth * 1_000_003F + 1505824162 + borderColor * 1_000_007);
	}
}

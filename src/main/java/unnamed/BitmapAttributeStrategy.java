/*
 * Pools bitmaps by exact width, height and Bitmap.Config. put builds a key from the bitmap's
 * attributes and files the bitmap under it in a GroupedLinkedMap; get builds an equal key from the
 * requested attributes to look one up; removeLast hands eviction to the map. Keys are drawn from a
 * KeyPool instead of being allocated each time, and equality ignores which key object is used, so
 * a freshly drawn key finds bitmaps stored under another.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

/**
 * A strategy that uses width/height of the incoming bitmap and its {@link Bitmap.Config} value to store a bitmap of
 * the same attributes, lookup bitmaps of the same attributes, and remove the last inserted bitmap
 * of the same attributes.
 */
public class BitmapAttributeStrategy implements KeyStrategy
{
	public static String formatBitmap(Bitmap bitmap)
	{
		return formatDimensions(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	}

	public static String formatDimensions(int width, int height, Bitmap.Config config)
	{
		// For width 100, height 50 and ARGB_8888 this yields "[100x50], ARGB_8888"; a null config
		// prints as "null".
		return "[" + width + "x" + height + "], " + config;
	}

	@VisibleForTesting
	public static class KeyPool extends AbstractPool<BitmapKey>
	{

		@Override
		public BitmapKey create()
		{
			return new BitmapKey(this);
		}

		public BitmapKey get(int width, int height, Bitmap.Config config)
		{
			// A key taken from the pool may still hold values from earlier use, so init must
			// overwrite all three fields before the key is used.
			BitmapKey result = get();
			result.init(width, height, config);

			return result;
		}
	}

	@VisibleForTesting
	public static class BitmapKey implements Poolable
	{
		public final KeyPool pool;
		public int width;
		public int height;
		public Bitmap.Config config;

		public BitmapKey(KeyPool pool)
		{
			this.pool = pool;
		}

		@Override
		public void offer()
		{
			// Hands this key back to the pool that created it, which is why each key keeps a final
			// reference to its owner.
			pool.put(this);
		}

		public void init(int width, int height, Bitmap.Config config)
		{
			this.width = width;
			this.height = height;
			this.config = config;
		}

		@Override
		public boolean equals(Object o)
		{
			if (o instanceof BitmapKey) {
				BitmapKey other = (BitmapKey) o;
				// Config is an enum, so reference comparison suffices, and two null configs count
				// as equal.
				return width == other.width && height == other.height && config == other.config;
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			int result = width;
			result = 31 * result + height;
			// For example, 100x50 with a null config gives 31*100+50 = 3150.
			result = 31 * result + (config != null ? config.hashCode() : 0);
			return result;
		}

		@Override
		public String toString()
		{
			return formatDimensions(width, height, config);
		}
	}

	public final KeyPool pool = new KeyPool();
	public final GroupedLinkedMap<BitmapKey, Bitmap> groupedMap = new GroupedLinkedMap<>();

	@Override
	public void put(Bitmap bitmap)
	{
		BitmapKey key = pool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		groupedMap.put(key, bitmap);
	}

	@Override
	public Bitmap get(int width, int height, Bitmap.Config config)
	{
		BitmapKey key = pool.get(width, height, config);
		return groupedMap.get(key);
	}

	@Override
	public Bitmap removeLast()
	{
		return groupedMap.removeLast();
	}

	@Override
	public String logBitmap(Bitmap bitmap)
	{
		return formatBitmap(bitmap);
	}

	@Override
	public String logBitmap(int width, int height, Bitmap.Config config)
	{
		return formatDimensions(width, height, config);
	}

	@Override
	public int getSize(Bitmap bitmap)
	{
		return BitmapUtil.getBitmapSize(bitmap);
	}

	@Override
	public String toString()
	{
		return "AttributeStrategy:\n  " + groupedMap;
	}
}

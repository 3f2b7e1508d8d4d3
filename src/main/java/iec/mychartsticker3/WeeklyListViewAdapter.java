/*
 * Binds a sticker grid whose rows hold three image cells, picking each picture's asset path by
 * page from MainActivity.act and loading it scaled to about a third of the screen width. A tap
 * loads the picture at full size, fits it into a white square with a watermark in the corner and
 * shares it with shareBitmapToApp; a long press vibrates and opens a preview dialog whose button
 * shares the same composed image. After each share, sqlRecord raises the picture's share count in
 * MyChatStickerDataSql and sends an analytics event. The click handlers pass the chosen cell to
 * sqlRecord through bitmapID, and the long press passes the watermark to the dialog through the
 * watermark field.
 */
package iec.mychartsticker3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import iec.getmore.MyListViewAdapter;
import iec.mychartsticker3.elements.MyChatStickerDataSql;
import iec.mychatsticker2.facebook.R;
import iec.sticker.lib.PhotoPreference;
import iec.tools.Func;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class WeeklyListViewAdapter extends MyListViewAdapter
{
	/**
	 * Anti-aliased paint used for every draw onto the share canvas.
	 */
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private AlertDialog myDialog;

	Bitmap bitmap;

	/**
	 * Decoded anew on every tap or long press; the dialog's share button draws the one decoded by
	 * the long press.
	 */
	Bitmap watermark;

	private static long lastClickTime;

	/**
	 * Cell id of the last tapped or long-pressed cell; sqlRecord reads it, so it must be set
	 * before sqlRecord runs.
	 */
	int bitmapID;

	List<String[]> bitmapUrlList;

	/** Index and sticker names of the page that MainActivity.setAdapter built this adapter for. */
	int listViewIndex;

	String[] listPath;

	public WeeklyListViewAdapter(Context context,
								 List<? extends Map<String, ?>> data, int resource, String[] from, int[] to)
	{
		super(context, data, resource, from, to);
	}

	@Override
	protected void bindView(int position, View view)
	{
		// Rows beyond the data are left unbound, and a null row map leaves the row as it was.
		if (mData.size() > position)
		{
			final Map<String, ?> dataSet = mData.get(position);
			if (dataSet == null)
				return;

			for (int i = 0; i < mTo.length; i++)
			{
				View v = view.findViewById(mTo[i]);

				// Only ImageView cells whose key is present are bound; the map value itself is not
				// read, the picture comes from the path arrays.
				if (v != null && v instanceof ImageView && dataSet.containsKey(mFrom[i]))
				{
					// Cells are numbered three per row: cell i=1 of row position=2 gets id
					// 1+2*3=7, the index into the path arrays.
					final int id = i + position * 3;
					Bitmap bitmap = null;
					String path = "";
					// Page 0 reads sqlPath and page 1 newPath; any other page joins its folder
					// from path with the name from listPath. An out-of-range index or absent array
					// is caught and leaves path empty, so the cell is cleared with a null bitmap.
					if (listViewIndex == 0)
					{
						try
						{
							path = MainActivity.act.sqlPath[id];
						}
						catch (Exception e)
						{
							e.printStackTrace();

						}
					}
					else if (listViewIndex == 1)
					{
						try
						{
							path = MainActivity.act.newPath[id];
						}
						catch (Exception e)
						{
							e.printStackTrace();

						}
					}
					else
					{
						path = MainActivity.act.path[listViewIndex] + "/" + listPath[id];
					}
					if (path.length() > 0)
					{
						bitmap = LoadFrameBitmap(path);
					}
					((ImageView) v).setImageBitmap(bitmap);

					v.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String pathshare = "";
							// Records which cell was tapped for sqlRecord; the path lookup below
							// repeats the one used for the thumbnail.
							bitmapID = id;
							Bitmap bitmap = null;
							if (listViewIndex == 0)
							{
								try
								{
									pathshare = MainActivity.act.sqlPath[id];
								}
								catch (Exception e)
								{
									e.printStackTrace();

								}
							}
							else if (listViewIndex == 1)
							{
								try
								{
									pathshare = MainActivity.act.newPath[id];
								}
								catch (Exception e)
								{
									e.printStackTrace();

								}
							}
							else
							{
								pathshare = MainActivity.act.path[listViewIndex] + "/"
											+ listPath[bitmapID];
							}
							if (pathshare.length() > 0)
							{
								bitmap = LoadshareBitmap(pathshare);
							}

							watermark = BitmapFactory.decodeResource(MainActivity.act.getResources(),
									R.drawable.watermark);
							if (bitmap != null)
							{
								// The share image is a white square of 200 px, or 300 px on
								// screens wider than 480 px.
								int photoWidth = 200;
								if (MainActivity.act.width > 480)
								{
									photoWidth = 300;
								}
								Bitmap bigBitmap = Bitmap.createBitmap(photoWidth, photoWidth,
										Config.ARGB_8888);
								float scale = 1.0f;
								// Only a picture larger than the square is shrunk, by its longer
								// side: 400x600 into 300 gives scale 300/600=0.5; smaller pictures
								// keep scale 1.
								if (bitmap.getWidth() > photoWidth || bitmap.getHeight() > photoWidth)
								{
									if (bitmap.getWidth() < bitmap.getHeight())
									{
										scale = (float) photoWidth / bitmap.getHeight();
									}
									else
									{
										scale = (float) photoWidth / bitmap.getWidth();
									}

								}
								Canvas bigCanvas = new Canvas(bigBitmap);
								bigCanvas.drawColor(Color.WHITE);
								bigCanvas.save();
								// The picture is drawn centred and scaled about its own centre,
								// which is the canvas centre: 400x600 on a 300 square is drawn at
								// (-50,-150) with pivot (150,150) and ends up as 200x300 in the
								// middle.
								bigCanvas.scale(scale, scale, (bigBitmap.getWidth() - bitmap.getWidth()) / 2
															  + bitmap.getWidth() / 2, (bigBitmap.getHeight() - bitmap.getHeight()) / 2
																					   + bitmap.getHeight() / 2);
								bigCanvas.drawBitmap(bitmap, (bigBitmap.getWidth() - bitmap.getWidth()) / 2,
										(bigBitmap.getHeight() - bitmap.getHeight()) / 2, paint);
								bigCanvas.restore();

								Func.DeBugSword("watermark1-------------->" + watermark);
								// Drawn after restore, so the watermark is unscaled and sits flush
								// in the bottom-right corner.
								bigCanvas.drawBitmap(watermark, bigBitmap.getWidth() - watermark.getWidth(), bigBitmap.getHeight() - watermark.getHeight(), paint);

								PhotoPreference.shareBitmapToApp(MainActivity.act, MainActivity.hr, MainActivity.SHARE_APP_NAME, bigBitmap);
								// Counted only when a picture was loaded and shared.
								sqlRecord();
							}
						}
					});

					v.setOnLongClickListener(new OnLongClickListener()
					{

						@Override
						public boolean onLongClick(View v)
						{
							Vibrator vibrator = (Vibrator) MainActivity.act.getSystemService(Context.VIBRATOR_SERVICE);
							// Waits 20 ms then vibrates 20 ms; -1 means the pattern does not
							// repeat.
							long[] pattern =
							{20, 20};
							vibrator.vibrate(pattern, -1);

							String pathshare = "";
							bitmapID = id;
							Bitmap bitmap = null;
							if (listViewIndex == 0)
							{
								try
								{
									pathshare = MainActivity.act.sqlPath[id];
								}
								catch (Exception e)
								{
									e.printStackTrace();

								}
							}
							else if (listViewIndex == 1)
							{
								try
								{
									pathshare = MainActivity.act.newPath[id];
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								pathshare = MainActivity.act.path[listViewIndex] + "/"
											+ listPath[bitmapID];
							}
							if (pathshare.length() > 0)
							{
								bitmap = LoadshareBitmap(pathshare);
							}

							watermark = BitmapFactory.decodeResource(MainActivity.act.getResources(),
									R.drawable.watermark);
							// The dialog gets the full-size bitmap, which is null when no path was
							// found.
							dialogView(bitmap);
							return true;
						}
					});
				}
			}
		}
	}

	public Bitmap LoadFrameBitmap(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;

		// Calculate inSampleSize
		int dokuyi_w = MainActivity.act.width / 3;

		InputStream is = Func.getInputStreamByAssets(MainActivity.act, path);

		BitmapFactory.decodeStream(is, null, options);
		Func.closeInputStream(is);
		// inSampleSize is the ceiling of picture width over a third of the screen width: a 720 px
		// screen gives 240, a 500 px picture gives 500/240=2.08, rounded up to 3; BitmapFactory
		// rounds this down to a power of two, so 2 is used.
		if (options.outWidth > dokuyi_w)
		{
			float size = ((float) options.outWidth / dokuyi_w);
			if (size > (int) size)
			{
				size = (int) size + 1;
			}
			options.inSampleSize = (int) size;
		}
		else
		{
			options.inSampleSize = 1;
		}

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		// The bounds pass has read the stream, so the pixels come from a new one.
		is = Func.getInputStreamByAssets(MainActivity.act, path);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		Func.closeInputStream(is);
		return bitmap;
	}

	public Bitmap LoadshareBitmap(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		InputStream is = Func.getInputStreamByAssets(MainActivity.act, path);

		BitmapFactory.decodeStream(is, null, options);
		Func.closeInputStream(is);
		// Shared pictures are decoded at full size; the bounds pass above only reads the size.
		options.inSampleSize = 1;
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		// The bounds pass has read the stream, so the pixels come from a new one.
		is = Func.getInputStreamByAssets(MainActivity.act, path);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		Func.closeInputStream(is);
		return bitmap;
	}

	private void sqlRecord()
	{
		// Creates the shared database helper on the first share if none exists.
		if (MainActivity.mcs_sql_data == null)
			MainActivity.mcs_sql_data = new MyChatStickerDataSql(MainActivity.act);
		String key;
		if (listViewIndex == 0)
		{
			key = MainActivity.act.sqlPath[bitmapID];
		}
		else if (listViewIndex == 1)
		{
			key = MainActivity.act.newPath[bitmapID];
		}
		else
		{
			key = MainActivity.act.path[listViewIndex] + "/" + listPath[bitmapID];
		}

		// Every share sends an analytics event whose label carries the picture key.
		EasyTracker.getTracker().sendEvent("share_operation", MainActivity.act.getPackageName(), "pic_id_"
																								 + key, 1L);
		// A missing row is created with count 1; otherwise the stored count goes up by one. Both
		// store the current time in milliseconds.
		String datas[] = MainActivity.mcs_sql_data.getDataByMainPrpt(key);
		if (datas == null)
		{
			MainActivity.mcs_sql_data.updateDatas(key, new String[]
					{"" + 1, Long.toString(System.currentTimeMillis())});
		}
		else
		{
			int time = 0;
			try
			{
				// A non-numeric stored count throws before time is set, so the count is written as
				// 0.
				time = Integer.parseInt(datas[0]) + 1;
			}
			catch (NumberFormatException e)
			{
			}
			MainActivity.mcs_sql_data.updateDatas(key, new String[]
					{"" + time, Long.toString(System.currentTimeMillis())});
		}
	}

	private void dialogView(final Bitmap bitmap)
	{
		View view = View.inflate(MainActivity.context, R.layout.dialoglayout, null);
		myDialog = new AlertDialog.Builder(MainActivity.act).setView(view).create();
		myDialog.show();
		View v = (View) view.getParent();
		// Walks up the dialog's view parents making each background transparent, so only the
		// inflated layout shows; it stops at the first parent that is not a View.
		while (v != null)
		{
			v.setBackgroundColor(Color.TRANSPARENT);
			if (v.getParent() instanceof View)
			{
				v = (View) v.getParent();
			}
			else
			{
				break;
			}
		}

		Func.DeBugSword("bitmap======>" + bitmap);
		ImageView iv = (ImageView) view.findViewById(R.id.dlimage);
		iv.setImageBitmap(bitmap);

		// The font is loaded from assets on every long press.
		Typeface typeFace = Typeface.createFromAsset(MainActivity.act.getAssets(), "fonts/font_type_1.ttf");
		TextView tv = (TextView) view.findViewById(R.id.dltextView);
		tv.setTypeface(typeFace);

		view.findViewById(R.id.dlexit).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(200);
				scaleAnimation.setFillAfter(true);
				v.startAnimation(scaleAnimation);

				myDialog.dismiss();

			}
		});

		view.findViewById(R.id.dlbutton).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(200);
				scaleAnimation.setFillAfter(true);
				v.startAnimation(scaleAnimation);

				// With no bitmap the share button does nothing and the dialog stays open.
				if (bitmap != null)
				{
					int photoWidth = 200;
					if (MainActivity.act.width > 480)
					{
						photoWidth = 300;
					}
					// Same square, fit and watermark as the tap path, but shared through
					// shareBitmap with the share_tip string and followed by closing the dialog.
					Bitmap bigBitmap = Bitmap.createBitmap(photoWidth, photoWidth, Config.ARGB_8888);
					float scale = 1.0f;
					if (bitmap.getWidth() > photoWidth || bitmap.getHeight() > photoWidth)
					{
						if (bitmap.getWidth() < bitmap.getHeight())
						{
							scale = (float) photoWidth / bitmap.getHeight();
						}
						else
						{
							scale = (float) photoWidth / bitmap.getWidth();
						}

					}
					Canvas bigCanvas = new Canvas(bigBitmap);
					bigCanvas.drawColor(Color.WHITE);

					bigCanvas.save();
					bigCanvas.scale(scale, scale, (bigBitmap.getWidth() - bitmap.getWidth()) / 2 + bitmap.getWidth()
												  / 2, (bigBitmap.getHeight() - bitmap.getHeight()) / 2 + bitmap.getHeight() / 2);
					bigCanvas.drawBitmap(bitmap, (bigBitmap.getWidth() - bitmap.getWidth()) / 2,
							(bigBitmap.getHeight() - bitmap.getHeight()) / 2, paint);
					bigCanvas.restore();

					Func.DeBugSword("watermark1-------------->" + watermark);
					bigCanvas.drawBitmap(watermark, bigBitmap.getWidth() - watermark.getWidth(), bigBitmap.getHeight() - watermark.getHeight(), paint);

					PhotoPreference.shareBitmap(MainActivity.act, MainActivity.hr, bigBitmap, R.string.share_tip);
					sqlRecord();
					myDialog.dismiss();
				}


			}

		});
	}

}

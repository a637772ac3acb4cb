/*
 * Lays out and runs a jigsaw board in which each tile carries a `slot` and a `filledBy` index, and
 * a tile counts as placed when the two are equal. It sends the score, hint and start requests
 * through `ApiConfig.execute`, picking which one from the user's name, device id, `btnType` and
 * the help flags. A hint animates one misplaced tile and sends the tile occupying its slot back to
 * a random spot near the bottom of the board. The decoded `keys` provide the preference key and
 * the request parameter name that `submitScore` uses.
 */
package org.eldatia.mintlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblario.offers.games.JigsawpuzzleCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import unnamed.StringDecoder;

public final class PuzzleBoard extends RelativeLayout
{
	public PuzzleBoard(final Context context)
	{
		super(context);
	}
	
	/**
	 * Tells the callback about type 0, then scrambles the user name joined with the device id
	 * against the string stored under `keys[0]`. It Base64-encodes the UTF-8 bytes of the result
	 * and posts them as parameter `keys[1]`.
	 */
	public final void submitScore()
	{
		((JigsawpuzzleCallback) callback).onTypeChanged(0);
		final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
		final String[] keys = PuzzleBoard.keys;
		final String payload = new StringBuilder().append(new StringBuilder().append(userName).append("").toString()).append(deviceId).toString();
		final String scr = StringCodec.scramble(defaultSharedPreferences.getString(keys[0], null), payload, false);
		final String encoded = Base64.encodeToString(scr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
		final String scrReplace = encoded.replace("", "");
		final HashMap<String, String> params = new HashMap<>();
		params.put(keys[1], scrReplace);
		ApiConfig.execute(getContext(), new JigsawScoreRequest(this, params));
	}
	/**
	 * Keeps the current selection while it is still misplaced; otherwise it picks the first
	 * misplaced tile in list order, and does nothing when every tile is placed.
	 */
	public static void animateNextTile(final PuzzleBoard view)
	{
		if (view.selectedTile == null || view.selectedTile.slot == view.selectedTile.filledBy)
		{
			final ArrayList<StateImageView> list = new ArrayList<>();
			final Iterator<StateImageView> iterator = view.tiles.iterator();
			while (iterator.hasNext())
			{
				StateImageView item = iterator.next();
				if (item.slot != item.filledBy)
				{
					list.add(item);
				}
			}
			if (list.size() == 0)
			{
				return;
			}
			view.selectedTile = list.get(0);
		}
		final StateImageView image = view.selectedTile;
		Animation animation = new MarginAnimation(image);
		animation.setAnimationListener(new AnimationEndListener(view, image));
		// The tile animates for one second, and `AnimationEndListener` receives the finished
		// animation with the board and the tile.
		animation.setDuration(1000L);
		image.startAnimation(animation);
		// The scan starts at index 1, so the tile at index 0 is never the one displaced here.
		int index = 1;
		while (index < view.tiles.size())
		{
			StateImageView tileImage = view.tiles.get(index);
			if (view.tiles.get(index).filledBy != view.selectedTile.slot)
			{
				++index;
			}
			else
			{
				final LayoutParams params = (LayoutParams) tileImage.getLayoutParams();
				// `nextInt` needs a positive bound, so the board must be wider than a piece. For
				// example, a width of 1080 and a piece width of 200 give a left margin from 0 to
				// 879.
				params.leftMargin = new Random().nextInt(view.getWidth() - tileImage.pieceWidth);
				// The tile is parked 270 px above the bottom edge; for example, a height of 1600
				// and a piece height of 200 give a top margin of 1130.
				params.topMargin = view.getHeight() - tileImage.pieceHeight - 270;
				tileImage.setLayoutParams(params);
				// Every tile whose `slot` matches the displaced tile gets `filledBy` -1, which
				// marks that slot as empty.
				for (StateImageView item : view.tiles)
				{
					if (item.slot == tileImage.slot)
					{
						item.filledBy = -1;
					}
				}
				view.selectedTile = null;
				return;
			}
		}
		// The selection is cleared even when no tile occupies the selected slot, so the next call
		// chooses again.
		view.selectedTile = null;
	}
	/**
	 * Button type 1 sends at most one hint request per board, guarded by `helpUsed`, and only
	 * while `helpEnabled` is true. Button type 2 sends a start request each time, and any other
	 * type does nothing.
	 */
	public void getHelp()
	{
	   final int btnType = this.btnType;
	   if (btnType == 1)
	   {
	      if (this.helpEnabled)
	      {
	         if (this.helpUsed)
	         {
	            return;
	         }
	         this.helpUsed = true;
	         ((JigsawpuzzleCallback) this.callback).showDialog(1);
	         ApiConfig.execute(this.getContext(), new JigsawHintRequest(this));
	         return;
	      }
	   }
	   else if (btnType == 2)
	   {
	      ApiConfig.execute(this.getContext(), new JigsawStartRequest(this));
	   }
	}
	public void setBtnType(final int btnType)
	{
	   this.btnType = btnType;
	}
	   public ImageView previewImage;
	   public int level;
	   public ImageView thumbnail;
	   public StateImageView selectedTile;
	   /**
	    * `tiles` is the list that the hint logic scans; a tile's `slot` and `filledBy` decide
	    * whether it is placed.
	    */
	   public boolean busy;
	   public String deviceId;
	   public ArrayList<StateImageView> tiles;
	   public boolean helpEnabled;
	   public PuzzleBoardCallback callback;
	   public boolean helpUsed;
	   public ArrayList<Bitmap> bitmaps;
	   public int btnType;
	   public boolean solved;
	   public int columns;
	   public int pieceWidth, pieceHeight;
	   public int rows;
	   public int hintCount;
	   public String userName;
	   public String sessionToken;
	   public Bitmap background;
	   /**
	    * Two decoded strings: index 0 is the preference key for the scramble input, and index 1 is
	    * the request parameter name used in `submitScore`.
	    */
	   public static final String[] keys;
	static
	{
		// decode the obfuscated key strings
		String[] tempStr = new String[2];
		int charIndex = 0;
		int pos = -1;
		int length = 4;

		while (true)
		{
			int start = pos + 1;
			char[] charArray = android.support.v4.media.session.SegmentChars.slice(start, length, "", start);
			int n4 = 0;
			do
			{
				int r = n4 % 7;
				charArray[n4] = (char) (charArray[n4] ^ (r == 0 ? 96 : r == 1 ? 37 : r == 2 ? 70 : r == 3 ? 91 : r == 4 ? 123 : r == 5 ? 117 : 71));
				n4++;
			}
			while (n4 < charArray.length);
			tempStr[charIndex++] = StringDecoder.fromChars(charArray);
			pos = start + length;
			// Pieces keep being cut while the running position is below 7; each later length is
			// the char at that position.
			if (pos < 7)
			{
				length = "".charAt(pos);
				continue;
			}
			break;
		}
		keys = tempStr;
	}
}

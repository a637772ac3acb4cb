/*
 * Handles the JSON or error reply to an image-puzzle score request and drives the puzzle's game
 * state from it. Every outcome clears `host.started` and `gameRunning`, cancels any countdown
 * timer and hides progress, so the game is not left running after a reply. A success with status 1
 * reports the returned id through the puzzle callback and adds the returned score. Error code -9
 * opens a connection dialog instead. When `DeviceInfo.flowState` is 0, both of these branches
 * return before the shared teardown that shows a toast.
 */
package org.eldatia.mintlib;

import android.widget.Toast;

import com.oblario.offers.games.DialogActionListener;
import com.oblario.offers.games.Imagepuzzle;
import com.oblario.offers.helper.DialogHelper;

import org.json.JSONObject;

import unnamed.ErrorInfo;
import unnamed.StringDecoder;

public final class GameResponseHandler implements JsonCallback
{
   /**
    * Keeps the score request so that both callbacks can reach its `host` view and that view's
    * `holder` callback.
    */
   public GameResponseHandler(ImagePuzzleScoreRequest handler1)
   {
      handler = handler1;
   }

   public final ImagePuzzleScoreRequest handler;
   /**
    * Four decoded strings: indexes 0, 1 and 2 are read as JSON field names (id, score, status),
    * and index 3 is the toast text for a non-success status.
    */
   public static final String[] keys;
   static
   {
      // decode the obfuscated key strings, stored in two segments
      String[] temp = new String[4];
      String data = "";
      int limit = 15;
      int length = 7;
      int pos = -1;
      int index = 0;
      boolean firstSegment = true;
      // Pieces are cut one after another. Each piece's length is the char that follows the
      // previous piece, and once `pos` passes `limit` the second segment starts over with its own
      // first length.
      while (true)
      {
         int start = pos + 1;
         char[] c = data.substring(start, start + length).toCharArray();
         int key = 0;
         do
         {
            int r = key % 7;
            // Each char is XORed with one of seven values chosen by its position modulo 7, so the
            // pattern repeats every seven chars.
            c[key] = (char) (c[key] ^ (r == 0 ? 127 : r == 1 ? 34 : r == 2 ? 109 : r == 3 ? 125 : r == 4 ? 83 : r == 5 ? 117 : 31));
            key++;
         }
         while (key < c.length);
         temp[index++] = StringDecoder.fromChars(c);
         pos = start + length;
         if (pos < limit)
         {
            length = data.charAt(pos);
            continue;
         }
         if (!firstSegment)
         {
            break;
         }
         firstSegment = false;
         data = "";
         limit = 20;
         length = 6;
         pos = -1;
      }
      keys = temp;
   }

   @Override
   public final void onSuccess(final JSONObject json)
   {
      // `flowState` is read once at entry, so a change during the handler does not switch the
      // branch.
      int flowState = DeviceInfo.flowState;
      try
      {
         // `getInt` throws if the status field is missing or not numeric; the catch below then
         // stops the game and shows the exception message.
         int status = json.getInt(keys[2]);
         if (status == 1)
         {
            handler.host.started = false;
            ((Imagepuzzle.PuzzleCallback) handler.host.holder).outer.gameRunning = false;
            if (handler.host.countdownTimer != null)
            {
               handler.host.countdownTimer.cancel();
            }

            String id = json.getString(keys[0]);

            ((Imagepuzzle.PuzzleCallback) handler.host.holder).onGameEvent(1, id);
            // A non-numeric score string makes `parseInt` throw here, after the id has already
            // been reported, and the catch block then runs the teardown.
            handler.host.addScore(Integer.parseInt(json.getString(keys[1])));
            handler.host.showProgress(false);
            if (flowState == 0)
            {
               return;
            }
         }

         handler.host.started = false;
         ((Imagepuzzle.PuzzleCallback) handler.host.holder).outer.gameRunning = false;
         if (handler.host.countdownTimer != null)
         {
            handler.host.countdownTimer.cancel();
         }

         Toast.makeText(handler.host.getContext(), keys[3], Toast.LENGTH_LONG).show();
         handler.host.showProgress(false);
      }
      catch (final Exception e)
      {
         handler.host.started = false;
         ((Imagepuzzle.PuzzleCallback) handler.host.holder).outer.gameRunning = false;
         if (handler.host.countdownTimer != null)
         {
            handler.host.countdownTimer.cancel();
         }
         Toast.makeText(handler.host.getContext(), ErrorInfo.newBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
         handler.host.showProgress(false);
      }
   }

   @Override
   public final void onError(final int code, final String message)
   {
      int flowState = DeviceInfo.flowState;
      if (code == -9)
      {
         final Imagepuzzle.PuzzleCallback holder = (Imagepuzzle.PuzzleCallback) handler.host.holder;
         final Imagepuzzle puzzle = holder.outer;
         // The returned dialog is stored back into `helpDialog`, so the next call can pass the
         // existing instance to the helper.
         puzzle.helpDialog = DialogHelper.showConnectionDialog(puzzle.helpDialog, puzzle, new DialogActionListener(holder, 2));
         if (flowState == 0)
         {
            return;
         }
      }
      handler.host.started = false;
      ((Imagepuzzle.PuzzleCallback) handler.host.holder).outer.gameRunning = false;
      if (handler.host.countdownTimer != null)
      {
         handler.host.countdownTimer.cancel();
      }
      // The server's message is shown as given, with no prefix.
      Toast.makeText(handler.host.getContext(), message, Toast.LENGTH_LONG).show();
      handler.host.showProgress(false);
   }
}

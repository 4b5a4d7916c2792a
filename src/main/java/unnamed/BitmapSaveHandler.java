/*
 * Writes raw pixel buffers to JPEG files (quality 90) on this handler's looper thread: a message
 * with what 0 carries width in arg1, height in arg2 and a BitmapTask supplying the buffer and
 * target file; other messages are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;

public class BitmapSaveHandler extends Handler {
  public BitmapSaveHandler(Looper looper) {
    super(looper);
  }

  @Override public void handleMessage(Message msg) {
    if (msg.what == 0) {
      BitmapTask task = (BitmapTask) msg.obj;
      Bitmap bitmap = Bitmap.createBitmap(msg.arg1, msg.arg2, Bitmap.Config.ARGB_8888);
      ((Buffer) task.buffer).position(0);
      // The buffer is rewound first because copyPixelsFromBuffer reads from its current position;
      // it must hold width*height*4 ARGB_8888 bytes, e.g. 1,228,800 for 640x480.
      bitmap.copyPixelsFromBuffer(task.buffer);
      BufferedOutputStream buffer = null;
      try {
        buffer = new BufferedOutputStream(new FileOutputStream(task.file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, buffer);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } finally {
        if (buffer != null) {
          try {
            buffer.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      bitmap.recycle();
    }
  }
}

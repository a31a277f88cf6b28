/*
 * Static helpers and state for levels: the scene that the shared DetachListener queues detach work
 * on, the editor's output level file, and a stream-to-text reader. setScene must run before the
 * listener's entity callback fires, because that callback reads scene directly.
 */
package com.bratatia.ninjabees.assets;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class LevelIo {

  static org.andengine.c.c.e scene;

  private static org.andengine.c.e.b_2 listener = new DetachListener();

  static public File getEditorOutputFile(Context context) {
    String absolutePath = org.andengine.e.a_2.a(context, "/editor/output.lvl");
    File file = new File(absolutePath);
    return file;
  }

  static public String readText(InputStream is) throws IOException {
    StringBuffer fileContents = new StringBuffer("");
    byte[] buffer = new byte[1024];
    int n;
    // Reads until read returns -1, decoding each chunk of up to 1024 bytes with the default
    // charset; an empty stream yields an empty string, and the stream is left open for the caller.
    while ((n = is.read(buffer)) != -1) {
      fileContents.append(new String(buffer, 0, n));
    }
    return fileContents.toString();
  }

  public static org.andengine.c.e.b_2 getListener() {
    return listener;
  }
  
  public static void setScene(org.andengine.c.c.e s) {
    scene = s;
  }
}

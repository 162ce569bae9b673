// Stand-in for the chat view library's user interface (a chat user): what a message row shows of its sender.
package a.a.a.a.d;

import android.graphics.Bitmap;

public interface a_2 {

    Bitmap getIcon();

    String getId();

    String getName();
}

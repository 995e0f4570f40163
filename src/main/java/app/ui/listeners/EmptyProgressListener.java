/*
 * Progress listener that ignores every update; the constructor argument is not kept.
 */
package app.ui.listeners;

import d.h.DataListener;
import d.h.Progress;

public class EmptyProgressListener implements DataListener {
   public EmptyProgressListener(FrameClickListener listener) {
   }

   @Override
   public void onProgress(Progress progress) {
   }
}

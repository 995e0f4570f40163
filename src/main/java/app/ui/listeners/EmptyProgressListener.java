package app.ui.listeners;

import d.h.d_2;

/**
 * Progress updates are ignored on purpose.
 */
public class EmptyProgressListener implements d_2 {
   public EmptyProgressListener(FrameClickListener listener) {
   }

   @Override
   public void a(d.h.i_2 progress) {
   }
}

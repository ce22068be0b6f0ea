/*
 * On firing, sends its reader's handler (if set) a message whose what is the reader's viewNo, then
 * cancels the message timer and clears messagePending.
 */
package app.pageview;

import android.os.Message;

import java.util.TimerTask;

class MessageTask extends TimerTask {
	final PageRenderer renderer;

	MessageTask(PageRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {

		if (renderer.reader.handler != null) {
			Message msg = new Message();
			msg.what = renderer.reader.viewNo;
			renderer.reader.handler.sendMessage(msg);
		}
		renderer.reader.messageTimer.cancel();
		renderer.reader.messagePending = false;
	}
}

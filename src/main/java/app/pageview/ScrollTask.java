/*
 * One-shot timer task that scrolls the renderer to the stored position, rounded half up to whole
 * pixels, then cancels the scroll timer and ends the animation.
 */
package app.pageview;

import java.util.TimerTask;

class ScrollTask extends TimerTask {
	final PageRenderer renderer;
	final float x;
	final float y;

	ScrollTask(PageRenderer renderer, float x, float y) {
		this.renderer = renderer;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		renderer.scrollTo((int) (x + 0.5), (int) (y + 0.5), false);
		renderer.reader.scrollTimer.cancel();
		renderer.reader.animating = false;
	}
}

package ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener that reports clicks on the right compound drawable of a
 * TextView.
 */

public abstract class DrawableClickListener implements View.OnTouchListener {

	/**
	 * Handles a click on a drawable.
	 * 
	 * @param event
	 *            The touch event from
	 *            {@link android.view.View.OnTouchListener#onTouch(View, MotionEvent)}
	 *            .
	 * @return {@code true} if you handled the drawable click.
	 */
	public abstract boolean onDrawableClick(MotionEvent event);

	/** This is width for the clickable space of the drawable */
	private int touchSlop = 10;

	/**
	 * Stays null when the view has no right drawable, and then onTouch always returns false.
	 */
	Drawable drawable;

	/**
	 * <p>Instanciates a new drawable touch listener.</p>
	 * 
	 * @param textView the view whose right compound drawable is watched
	 */
	public DrawableClickListener(TextView textView) {
		// Compound drawables come in the order left, top, right, bottom, so index 2 is the right
		// one. It is read only once, so drawables set later are not seen.
		Drawable[] drawables = textView.getCompoundDrawables();
		if (drawables != null && drawables.length == 4) {      	
			drawable = drawables[2];
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press is tested, so the click is reported on ACTION_DOWN, not on release.
		if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			Rect bounds = drawable.getBounds();

			// The touch must fall on the right drawable, widened by the touch slop.
			if (x >= (v.getRight() - bounds.width() - 30) && x <= (v.getRight() + touchSlop) && y >= ( 0 - touchSlop)
					&& y <= (v.getHeight() + touchSlop)) {
				// The subclass result decides whether the touch is consumed. Touches outside the
				// area return false and pass on to the view.
				return onDrawableClick(event);
			}
		}

		return false;
	}

}

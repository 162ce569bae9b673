/*
 * Draws a dimmed layer over an activity with a clear circle around one target view, plus a ring
 * and a line leading to a heading and a subheading, and handles the taps and back key that close
 * it. The setters fill in its fields before show runs. Both target and circleShape must be set
 * before the first layout or draw, because onLayout and onDraw call circleShape.update, which
 * re-reads the target's position on each pass. show reveals the overlay, onLayout puts the texts
 * on the opposite half of the screen from the circle, onDraw paints the mask, and dismiss records
 * the usage id and detaches the view.
 */
package app.intro.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.intro.view.prefs.IntroPrefs;
import app.intro.view.shape.CircleShape;
import app.intro.view.target.IntroTarget;

/**
 * A full-screen hint over an activity: the mask colour everywhere but a clear circle around the
 * target, a line from the circle to a heading and a subheading. A tap in the circle dismisses it
 * (and clicks the target when performClick is set); back and other touches dismiss it when
 * allowed. Dismissed, it leaves its parent and stores true for its usage id in prefs.
 */
public class IntroOverlay extends FrameLayout {

    /**
     * This is the view that performClick clicks; the circle is located through circleShape's own
     * target.
     */
    public IntroTarget target;
    public CircleShape circleShape;
    /**
     * Ten dp in pixels, computed once in the constructor.
     */
    public int padding;
    public boolean dismissOnBackPress;
    public boolean dismissOnTouch;
    public boolean performClick;
    public boolean revealAnimationEnabled;
    /**
     * ShowIntroTask checks this before calling show; the overlay itself never reads it.
     */
    public boolean ready;
    public IntroPrefs prefs;
    /**
     * Preference key written as true on dismiss, so it must be set before dismiss runs.
     */
    public String usageId;
    public Handler handler = new Handler(Looper.getMainLooper());
    public long introAnimationDuration;
    public long fadingTextDuration;
    public long lineAnimationDuration;
    /**
     * The default mask is black at alpha 220 of 255, so the activity shows faintly through it.
     */
    public int maskColor = Color.argb(220, 0, 0, 0);
    public int lineColor = Color.WHITE;
    public float density;
    public LinearLayout texts;
    public TextView headingTv;
    public TextView subHeadingTv;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public IntroOverlay(Activity activity) {
        super(activity);
        density = activity.getResources().getDisplayMetrics().density;
        padding = (int) (10 * density);
        prefs = new IntroPrefs(activity);
        // A ViewGroup skips onDraw by default; without this call the mask, ring and line would
        // never be drawn.
        setWillNotDraw(false);
        // The overlay stays invisible, though attached, until show runs.
        setVisibility(INVISIBLE);
        texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        // The 24 dp side padding keeps the texts off the screen edges while the row spans the full
        // width.
        texts.setPadding((int) (24 * density), 0, (int) (24 * density), 0);
        headingTv = new TextView(activity);
        subHeadingTv = new TextView(activity);
        headingTv.setGravity(Gravity.CENTER_HORIZONTAL);
        subHeadingTv.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.addView(headingTv);
        texts.addView(subHeadingTv);
        // The MATCH_PARENT width lets onLayout give the texts the overlay's whole width. The
        // WRAP_CONTENT height supplies the measured height that onLayout subtracts.
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // The settings ViewProfileActivity makes.
    public static void setMaskColor(IntroOverlay overlay, int color) { overlay.maskColor = color; }
    public void setIntroAnimationDuration(long duration) { introAnimationDuration = duration; }
    public void setRevealAnimationEnabled(boolean enabled) { revealAnimationEnabled = enabled; }
    public void setPerformClick(boolean performClick) { this.performClick = performClick; }
    public void setFadingTextDuration(long duration) { fadingTextDuration = duration; }
    public void setLineAnimationDuration(long duration) { lineAnimationDuration = duration; }
    public void setHeadingTvColor(int color) { headingTv.setTextColor(color); }
    public void setHeadingTvSize(int sp) { headingTv.setTextSize(sp); }
    public void setHeadingTvText(String text) { headingTv.setText(text); }
    public void setSubHeadingTvColor(int color) { subHeadingTv.setTextColor(color); }
    public void setSubHeadingTvSize(int sp) { subHeadingTv.setTextSize(sp); }
    public void setSubHeadingTvText(String text) { subHeadingTv.setText(text); }
    public void setTargetView(IntroTarget target) { this.target = target; }
    public void setLineAndArcColor(int color) { lineColor = color; }
    public void setDismissOnTouch(boolean dismiss) { dismissOnTouch = dismiss; }
    public void setDismissOnBackPress(boolean dismiss) { dismissOnBackPress = dismiss; }
    public void setUsageId(String usageId) { this.usageId = usageId; }
    public void setCircleShape(CircleShape circleShape) { this.circleShape = circleShape; }
    public void setReady(boolean ready) { this.ready = ready; }

    /** Makes the overlay visible, fading in the mask and then the texts, and takes the focus for back. */
    public void show() {
        setVisibility(VISIBLE);
        // The overlay needs focus for dispatchKeyEvent to receive the back key.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestLayout();
        // Without the reveal flag, the overlay and the texts appear at once at full alpha.
        if (revealAnimationEnabled) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(introAnimationDuration);
            texts.setAlpha(0f);
            // The texts start fading in only after the mask's fade has finished, because their
            // start delay equals the mask's duration.
            texts.animate().alpha(1f).setStartDelay(introAnimationDuration).setDuration(fadingTextDuration);
        }
    }

    public void dismiss() {
        // commit writes synchronously, so the flag is stored before the view leaves its parent.
        prefs.preferences.edit().putBoolean(usageId, true).commit();
        // A second dismiss finds no parent and only rewrites the flag.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Puts the texts above the circle when it is in the lower half, else below it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshes the circle first, because the text position depends on its centre and radius.
        circleShape.update(this);
        int gap = (int) (48 * density);
        int height = texts.getMeasuredHeight();
        // Example at density 2 in a 2000 px tall overlay with texts 200 px tall: a circle at y
        // 1500 with radius 60 gives 1500 - 60 - 96 - 200 = 1144, so the texts end 96 px above the
        // circle. A circle at exactly y 1000 is not in the lower half, so the texts go below it,
        // starting at 1156.
        int y = circleShape.y > getHeight() / 2 ? circleShape.y - circleShape.radius - gap - height
                : circleShape.y + circleShape.radius + gap;
        texts.layout(0, y, getWidth(), y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circleShape.update(this);
        int x = circleShape.x;
        int y = circleShape.y;
        int r = circleShape.radius;
        path.reset();
        // Under even-odd filling, the circle's area lies inside both the rectangle and the circle
        // contours, so it stays unpainted and forms the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(x, y, r, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(lineColor);
        canvas.drawCircle(x, y, r, paint);
        // Picks the side from the laid-out texts. The line runs from the circle's top edge up to
        // the bottom of the texts, or from its bottom edge down to the top of the texts.
        boolean above = texts.getTop() < y;
        canvas.drawLine(x, above ? y - r : y + r, x, above ? texts.getBottom() : texts.getTop(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release acts, so one tap dismisses once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (circleShape.contains(event.getX(), event.getY())) {
                // dismiss runs before the optional click, so the overlay is already removed when
                // the target reacts. A tap inside the circle dismisses even when dismissOnTouch is
                // false.
                dismiss();
                if (performClick) {
                    target.view.performClick();
                }
            } else if (dismissOnTouch) {
                dismiss();
            }
        }
        // Every touch is consumed, so nothing beneath receives input while the overlay is up, even
        // when a touch does not dismiss it.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && dismissOnBackPress) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            // Both the down and the up of back are consumed, so the activity does not also handle
            // back; dismissal happens on the up.
            return true;
        }
        // Other keys, and back when dismissOnBackPress is false, go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }
}

package app.intro.view;

import android.app.Activity;

/** Shows a ready overlay once its activity is up, unless the activity is finishing. */
public class ShowIntroTask implements Runnable {

    public IntroOverlay overlay;
    public Activity activity;

    public ShowIntroTask(IntroOverlay overlay, Activity activity) {
        this.overlay = overlay;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (overlay.ready && !activity.isFinishing()) {
            overlay.show();
        }
    }
}

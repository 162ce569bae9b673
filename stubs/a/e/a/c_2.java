// Stand-in for a rating-dialog library's dialog (a.e.a.c_2) and its builder: counts sessions on the
// phone and, on a session it is due, asks for 1 to 5 stars. At or over the threshold it opens this
// app's store page; under it, it asks for feedback and hands the text to the builder's listener.
package a.e.a;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class c_2 extends Dialog {
    private static final String SESSIONS_KEY = "rating_dialog_sessions";
    private final a_2 builder;
    private final RatingBar ratingBar;
    private final EditText feedback;
    private final Button submit;

    public c_2(Context context, a_2 builder) {
        super(context);
        this.builder = builder;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("How would you rate this app?");
        layout.addView(title);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        feedback = new EditText(context);
        feedback.setHint("Tell us what we can improve");
        feedback.setVisibility(View.GONE);
        layout.addView(feedback);
        submit = new Button(context);
        submit.setText("Submit");
        submit.setVisibility(View.GONE);
        layout.addView(submit);
        setContentView(layout);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= builder.n) {
                openStorePage();
                dismiss();
            } else {
                feedback.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(v -> {
            builder.l.a(feedback.getText().toString());
            dismiss();
        });
    }

    /** With m set, counts this session and shows the dialog only on every m-th one; unset, shows it every time. */
    @Override
    public void show() {
        if (builder.m > 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            int sessions = prefs.getInt(SESSIONS_KEY, 0) + 1;
            prefs.edit().putInt(SESSIONS_KEY, sessions).apply();
            if (sessions % builder.m != 0) {
                return;
            }
        }
        super.show();
    }

    private void openStorePage() {
        Context context = getContext();
        String pkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        }
        context.startActivity(intent);
    }

    public static class a_2 {
        public final Context context;
        /** Star threshold: at or over it the store page opens, under it feedback is asked. */
        public float n;
        /** Show on every m-th session; 0 (unset) shows every time. */
        public int m;
        /** Receives the feedback text. */
        public a_3 l;

        public a_2(Context context) {
            this.context = context;
        }

        public interface a_3 {
            void a(String text);
        }
    }
}

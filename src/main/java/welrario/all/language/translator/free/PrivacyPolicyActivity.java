/*
 * Builds the privacy policy screen in code: a padded TextView holds the policy string, and a
 * ScrollView wrapping it becomes the whole content view.
 */
package welrario.all.language.translator.free;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        // Padding is given in pixels, not dp, so it stays 48 on every density.
        policy.setPadding(48, 48, 48, 48);
        policy.setText(R.string.privacy_policy_text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}

package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common supertype of the app's screens. Callers only use the Activity API through it.
 */
public class BaseActivity extends AppCompatActivity {
}

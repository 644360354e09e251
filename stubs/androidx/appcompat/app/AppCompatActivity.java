/*
 * Stand-in for AppCompat's AppCompatActivity: MainActivity's base.
 */
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;

public class AppCompatActivity extends ComponentActivity {
}
